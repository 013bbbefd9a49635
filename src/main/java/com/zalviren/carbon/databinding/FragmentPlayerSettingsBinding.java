/*
 * Binds the fragment_player_settings layout, a FrameLayout root holding a MultiStateFrameLayout
 * plus the caption and tts controls. For each of the two there is a LinearLayout, a SwitchCompat,
 * a RelativeLayout and a TextView. inflate builds the tree and passes its root to bind, which
 * checks for nine children by id and throws naming the first missing one. The root appears twice
 * in the result, as rootView and as framePlayerSettingsOuter.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentPlayerSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, assigned by casting the root in bind; it is never searched for, so no
   * missing id can be reported for it.
   */
  @NonNull
  public final FrameLayout framePlayerSettingsOuter;

  @NonNull
  public final LinearLayout linearCc;

  @NonNull
  public final LinearLayout linearTts;

  @NonNull
  public final MultiStateFrameLayout msflPlayerSettings;

  @NonNull
  public final RelativeLayout relativeCaptionLanguage;

  @NonNull
  public final RelativeLayout relativeTtsLanguage;

  @NonNull
  public final SwitchCompat switchCaptions;

  @NonNull
  public final SwitchCompat switchTts;

  @NonNull
  public final TextView textCaptionLanguage;

  @NonNull
  public final TextView textTtsLanguage;

  /**
   * Private; bind is the only caller and passes views it has already checked, so every field is
   * non-null.
   */
  private FragmentPlayerSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framePlayerSettingsOuter, @NonNull LinearLayout linearCc,
      @NonNull LinearLayout linearTts, @NonNull MultiStateFrameLayout msflPlayerSettings,
      @NonNull RelativeLayout relativeCaptionLanguage, @NonNull RelativeLayout relativeTtsLanguage,
      @NonNull SwitchCompat switchCaptions, @NonNull SwitchCompat switchTts,
      @NonNull TextView textCaptionLanguage, @NonNull TextView textTtsLanguage) {
    this.rootView = rootView;
    this.framePlayerSettingsOuter = framePlayerSettingsOuter;
    this.linearCc = linearCc;
    this.linearTts = linearTts;
    this.msflPlayerSettings = msflPlayerSettings;
    this.relativeCaptionLanguage = relativeCaptionLanguage;
    this.relativeTtsLanguage = relativeTtsLanguage;
    this.switchCaptions = switchCaptions;
    this.switchTts = switchTts;
    this.textCaptionLanguage = textCaptionLanguage;
    this.textTtsLanguage = textTtsLanguage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation gets the parent for layout params only; attaching is done by addView when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static FragmentPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that isn't a FrameLayout throws
      // ClassCastException even when all children exist.
      FrameLayout framePlayerSettingsOuter = (FrameLayout) rootView;

      // Ids are tried in field order. If, for example, both switch_captions and switch_tts are
      // missing, the message names switch_captions, since the block exits at the first null.
      id = R.id.linear_cc;
      LinearLayout linearCc = ViewBindings.findChildViewById(rootView, id);
      if (linearCc == null) {
        break missingId;
      }

      id = R.id.linear_tts;
      LinearLayout linearTts = ViewBindings.findChildViewById(rootView, id);
      if (linearTts == null) {
        break missingId;
      }

      id = R.id.msfl_player_settings;
      MultiStateFrameLayout msflPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (msflPlayerSettings == null) {
        break missingId;
      }

      id = R.id.relative_caption_language;
      RelativeLayout relativeCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (relativeCaptionLanguage == null) {
        break missingId;
      }

      id = R.id.relative_tts_language;
      RelativeLayout relativeTtsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (relativeTtsLanguage == null) {
        break missingId;
      }

      id = R.id.switch_captions;
      SwitchCompat switchCaptions = ViewBindings.findChildViewById(rootView, id);
      if (switchCaptions == null) {
        break missingId;
      }

      id = R.id.switch_tts;
      SwitchCompat switchTts = ViewBindings.findChildViewById(rootView, id);
      if (switchTts == null) {
        break missingId;
      }

      id = R.id.text_caption_language;
      TextView textCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textCaptionLanguage == null) {
        break missingId;
      }

      id = R.id.text_tts_language;
      TextView textTtsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textTtsLanguage == null) {
        break missingId;
      }

      return new FragmentPlayerSettingsBinding((FrameLayout) rootView, framePlayerSettingsOuter,
          linearCc, linearTts, msflPlayerSettings, relativeCaptionLanguage, relativeTtsLanguage,
          switchCaptions, switchTts, textCaptionLanguage, textTtsLanguage);
    }
    // Turns the id of the failed lookup into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

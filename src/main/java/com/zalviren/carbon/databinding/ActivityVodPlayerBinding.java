/*
 * Holds typed references to the views of the activity_vod_player layout, so callers reach each
 * control without their own findViewById calls. Callers get an instance from inflate, which
 * inflates the layout and then hands its root to bind, or from bind directly on an
 * already-inflated root. bind looks up every child id in a fixed order and either builds the
 * binding with all references set, or throws as soon as one id has no view. Fields are final and
 * assigned once in the private constructor, so a binding always reflects the view tree it was
 * built from.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Fields are public and final; each is set only through bind, which checks every lookup for null
 * first, so none of them is null on a built instance.
 */
public final class ActivityVodPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FrameLayout frameCcCtaRoot;

  @NonNull
  public final FrameLayout frameCcCtaRootLandscapeEnd;

  @NonNull
  public final FrameLayout frameCcCtaRootLandscapeStart;

  @NonNull
  public final FrameLayout frameErrorLayer;

  @NonNull
  public final FrameLayout frameLandscapeCaptionNest;

  @NonNull
  public final FrameLayout frameMute;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout framePlayerOuter;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCast;

  @NonNull
  public final ImageView imageCcSettings;

  @NonNull
  public final ImageView imageCcShow;

  @NonNull
  public final ImageView imageCcShowLandscape;

  @NonNull
  public final ImageView imageCcShowMore;

  @NonNull
  public final ImageView imageCcTts;

  @NonNull
  public final ImageView imageMute;

  @NonNull
  public final ImageView imageMuteLandscape;

  @NonNull
  public final ImageView imageMuteSheet;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final LinearLayout linearCcCtaNest;

  @NonNull
  public final LinearLayout linearCcCtaNestLandscape;

  @NonNull
  public final LinearLayout linearDuration;

  @NonNull
  public final LinearLayout linearSwipeMoreNest;

  /**
   * Its type comes from an external library; bind only looks it up and casts it the same way as
   * the other views.
   */
  @NonNull
  public final MultiStateFrameLayout msflVodPlayer;

  @NonNull
  public final RelativeLayout relativeCcSettingsRoot;

  @NonNull
  public final RelativeLayout relativeCcTtsRoot;

  @NonNull
  public final RelativeLayout relativePlayerNest;

  @NonNull
  public final RelativeLayout relativePlayerRoot;

  /**
   * Declared as LinearLayout; bind assigns the view found under relative_seekbar to this type, so
   * changing that view's class in the layout needs a matching change here.
   */
  @NonNull
  public final LinearLayout relativeSeekbar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SurfaceView surfaceViewVodPlayer;

  @NonNull
  public final TextView textCc;

  @NonNull
  public final TextView textCcLandscape;

  @NonNull
  public final TextView textCcShowMore;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textPlayerError;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout viewPlayerToolbar;

  @NonNull
  public final FrameLayout viewPlayerToolbarNest;

  @NonNull
  public final RelativeLayout viewPlayerToolsRoot;

  @NonNull
  public final FrameLayout viewTouchClick;

  /**
   * Private so that bind is the only way to build an instance; it stores the arguments without
   * checking them, relying on bind to have rejected nulls. Argument order must match the call in
   * bind exactly, since many parameters share a type and a swap would still compile.
   */
  private ActivityVodPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull FrameLayout frameCcCtaRoot, @NonNull FrameLayout frameCcCtaRootLandscapeEnd,
      @NonNull FrameLayout frameCcCtaRootLandscapeStart, @NonNull FrameLayout frameErrorLayer,
      @NonNull FrameLayout frameLandscapeCaptionNest, @NonNull FrameLayout frameMute,
      @NonNull FrameLayout framePlayerOuter, @NonNull ImageView imageBack,
      @NonNull ImageView imageCast, @NonNull ImageView imageCcSettings,
      @NonNull ImageView imageCcShow, @NonNull ImageView imageCcShowLandscape,
      @NonNull ImageView imageCcShowMore, @NonNull ImageView imageCcTts, @NonNull ImageView imageMute,
      @NonNull ImageView imageMuteLandscape, @NonNull ImageView imageMuteSheet,
      @NonNull ImageView imagePlayPause, @NonNull ImageView imageRefresh,
      @NonNull LinearLayout linearCcCtaNest, @NonNull LinearLayout linearCcCtaNestLandscape,
      @NonNull LinearLayout linearDuration, @NonNull LinearLayout linearSwipeMoreNest,
      @NonNull MultiStateFrameLayout msflVodPlayer,
      @NonNull RelativeLayout relativeCcSettingsRoot, @NonNull RelativeLayout relativeCcTtsRoot,
      @NonNull RelativeLayout relativePlayerNest, @NonNull RelativeLayout relativePlayerRoot,
      @NonNull LinearLayout relativeSeekbar, @NonNull SeekBar seekbar,
      @NonNull SurfaceView surfaceViewVodPlayer, @NonNull TextView textCc,
      @NonNull TextView textCcLandscape, @NonNull TextView textCcShowMore,
      @NonNull TextView textDuration, @NonNull TextView textPlayerError,
      @NonNull TextView textProgress, @NonNull TextView textSeparator, @NonNull TextView textTitle,
      @NonNull RelativeLayout viewPlayerToolbar, @NonNull FrameLayout viewPlayerToolbarNest,
      @NonNull RelativeLayout viewPlayerToolsRoot, @NonNull FrameLayout viewTouchClick) {
    // Plain assignment; no view is copied or re-parented, so the fields point into the live view
    // tree.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.frameCcCtaRoot = frameCcCtaRoot;
    this.frameCcCtaRootLandscapeEnd = frameCcCtaRootLandscapeEnd;
    this.frameCcCtaRootLandscapeStart = frameCcCtaRootLandscapeStart;
    this.frameErrorLayer = frameErrorLayer;
    this.frameLandscapeCaptionNest = frameLandscapeCaptionNest;
    this.frameMute = frameMute;
    this.framePlayerOuter = framePlayerOuter;
    this.imageBack = imageBack;
    this.imageCast = imageCast;
    this.imageCcSettings = imageCcSettings;
    this.imageCcShow = imageCcShow;
    this.imageCcShowLandscape = imageCcShowLandscape;
    this.imageCcShowMore = imageCcShowMore;
    this.imageCcTts = imageCcTts;
    this.imageMute = imageMute;
    this.imageMuteLandscape = imageMuteLandscape;
    this.imageMuteSheet = imageMuteSheet;
    this.imagePlayPause = imagePlayPause;
    this.imageRefresh = imageRefresh;
    this.linearCcCtaNest = linearCcCtaNest;
    this.linearCcCtaNestLandscape = linearCcCtaNestLandscape;
    this.linearDuration = linearDuration;
    this.linearSwipeMoreNest = linearSwipeMoreNest;
    this.msflVodPlayer = msflVodPlayer;
    this.relativeCcSettingsRoot = relativeCcSettingsRoot;
    this.relativeCcTtsRoot = relativeCcTtsRoot;
    this.relativePlayerNest = relativePlayerNest;
    this.relativePlayerRoot = relativePlayerRoot;
    this.relativeSeekbar = relativeSeekbar;
    this.seekbar = seekbar;
    this.surfaceViewVodPlayer = surfaceViewVodPlayer;
    this.textCc = textCc;
    this.textCcLandscape = textCcLandscape;
    this.textCcShowMore = textCcShowMore;
    this.textDuration = textDuration;
    this.textPlayerError = textPlayerError;
    this.textProgress = textProgress;
    this.textSeparator = textSeparator;
    this.textTitle = textTitle;
    this.viewPlayerToolbar = viewPlayerToolbar;
    this.viewPlayerToolbarNest = viewPlayerToolbarNest;
    this.viewPlayerToolsRoot = viewPlayerToolsRoot;
    this.viewTouchClick = viewTouchClick;
  }

  /**
   * Satisfies ViewBinding; returns the inflated root, typed as FrameLayout because bind casts the
   * root to that class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent; the caller must add getRoot() to a view tree or set it as content itself.
   */
  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's own root rather than parent, while parent still
    // supplies layout params for that root. Attaching is then done by the addView below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already-inflated tree, such as one created by the inflate methods
   * above. rootView must be a FrameLayout holding every listed id below it; otherwise bind throws
   * NullPointerException naming the first missing id, or ClassCastException if a found view or the
   * root has another class.
   */
  @NonNull
  public static ActivityVodPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A return at its end is the only way out other than break, and a break skips to the lines
    // after the block, where id is the one assigned just before the failed lookup. Example: if
    // bottom_sheet and frame_cc_cta_root are found but frame_cc_cta_root_landscape_end is not, id
    // holds R.id.frame_cc_cta_root_landscape_end when the block ends.
    missingId: {
      id = R.id.bottom_sheet;
      // Each assignment casts the result to the declared type, so a view of a different class
      // under this id throws ClassCastException here instead of being reported as missing.
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.frame_cc_cta_root;
      FrameLayout frameCcCtaRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameCcCtaRoot == null) {
        break missingId;
      }

      id = R.id.frame_cc_cta_root_landscape_end;
      FrameLayout frameCcCtaRootLandscapeEnd = ViewBindings.findChildViewById(rootView, id);
      if (frameCcCtaRootLandscapeEnd == null) {
        break missingId;
      }

      id = R.id.frame_cc_cta_root_landscape_start;
      FrameLayout frameCcCtaRootLandscapeStart = ViewBindings.findChildViewById(rootView, id);
      if (frameCcCtaRootLandscapeStart == null) {
        break missingId;
      }

      id = R.id.frame_error_layer;
      FrameLayout frameErrorLayer = ViewBindings.findChildViewById(rootView, id);
      if (frameErrorLayer == null) {
        break missingId;
      }

      id = R.id.frame_landscape_caption_nest;
      FrameLayout frameLandscapeCaptionNest = ViewBindings.findChildViewById(rootView, id);
      if (frameLandscapeCaptionNest == null) {
        break missingId;
      }

      id = R.id.frame_mute;
      FrameLayout frameMute = ViewBindings.findChildViewById(rootView, id);
      if (frameMute == null) {
        break missingId;
      }

      // framePlayerOuter needs no lookup because it is the root itself. The cast runs after the
      // first seven lookups, so a root of another class fails only once those views have been
      // found.
      FrameLayout framePlayerOuter = (FrameLayout) rootView;

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_cast;
      ImageView imageCast = ViewBindings.findChildViewById(rootView, id);
      if (imageCast == null) {
        break missingId;
      }

      id = R.id.image_cc_settings;
      ImageView imageCcSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageCcSettings == null) {
        break missingId;
      }

      id = R.id.image_cc_show;
      ImageView imageCcShow = ViewBindings.findChildViewById(rootView, id);
      if (imageCcShow == null) {
        break missingId;
      }

      id = R.id.image_cc_show_landscape;
      ImageView imageCcShowLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageCcShowLandscape == null) {
        break missingId;
      }

      id = R.id.image_cc_show_more;
      ImageView imageCcShowMore = ViewBindings.findChildViewById(rootView, id);
      if (imageCcShowMore == null) {
        break missingId;
      }

      id = R.id.image_cc_tts;
      ImageView imageCcTts = ViewBindings.findChildViewById(rootView, id);
      if (imageCcTts == null) {
        break missingId;
      }

      id = R.id.image_mute;
      ImageView imageMute = ViewBindings.findChildViewById(rootView, id);
      if (imageMute == null) {
        break missingId;
      }

      id = R.id.image_mute_landscape;
      ImageView imageMuteLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imageMuteLandscape == null) {
        break missingId;
      }

      id = R.id.image_mute_sheet;
      ImageView imageMuteSheet = ViewBindings.findChildViewById(rootView, id);
      if (imageMuteSheet == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.image_refresh;
      ImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.linear_cc_cta_nest;
      LinearLayout linearCcCtaNest = ViewBindings.findChildViewById(rootView, id);
      if (linearCcCtaNest == null) {
        break missingId;
      }

      id = R.id.linear_cc_cta_nest_landscape;
      LinearLayout linearCcCtaNestLandscape = ViewBindings.findChildViewById(rootView, id);
      if (linearCcCtaNestLandscape == null) {
        break missingId;
      }

      id = R.id.linear_duration;
      LinearLayout linearDuration = ViewBindings.findChildViewById(rootView, id);
      if (linearDuration == null) {
        break missingId;
      }

      id = R.id.linear_swipe_more_nest;
      LinearLayout linearSwipeMoreNest = ViewBindings.findChildViewById(rootView, id);
      if (linearSwipeMoreNest == null) {
        break missingId;
      }

      id = R.id.msfl_vod_player;
      MultiStateFrameLayout msflVodPlayer = ViewBindings.findChildViewById(rootView, id);
      if (msflVodPlayer == null) {
        break missingId;
      }

      id = R.id.relative_cc_settings_root;
      RelativeLayout relativeCcSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (relativeCcSettingsRoot == null) {
        break missingId;
      }

      id = R.id.relative_cc_tts_root;
      RelativeLayout relativeCcTtsRoot = ViewBindings.findChildViewById(rootView, id);
      if (relativeCcTtsRoot == null) {
        break missingId;
      }

      id = R.id.relative_player_nest;
      RelativeLayout relativePlayerNest = ViewBindings.findChildViewById(rootView, id);
      if (relativePlayerNest == null) {
        break missingId;
      }

      id = R.id.relative_player_root;
      RelativeLayout relativePlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (relativePlayerRoot == null) {
        break missingId;
      }

      id = R.id.relative_seekbar;
      LinearLayout relativeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeSeekbar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.surfaceView_vod_player;
      SurfaceView surfaceViewVodPlayer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewVodPlayer == null) {
        break missingId;
      }

      id = R.id.text_cc;
      TextView textCc = ViewBindings.findChildViewById(rootView, id);
      if (textCc == null) {
        break missingId;
      }

      id = R.id.text_cc_landscape;
      TextView textCcLandscape = ViewBindings.findChildViewById(rootView, id);
      if (textCcLandscape == null) {
        break missingId;
      }

      id = R.id.text_cc_show_more;
      TextView textCcShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textCcShowMore == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_player_error;
      TextView textPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerError == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_separator;
      TextView textSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_player_toolbar;
      RelativeLayout viewPlayerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerToolbar == null) {
        break missingId;
      }

      id = R.id.view_player_toolbar_nest;
      FrameLayout viewPlayerToolbarNest = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerToolbarNest == null) {
        break missingId;
      }

      id = R.id.view_player_tools_root;
      RelativeLayout viewPlayerToolsRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerToolsRoot == null) {
        break missingId;
      }

      id = R.id.view_touch_click;
      FrameLayout viewTouchClick = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchClick == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; arguments are passed positionally in the
      // constructor's order, with rootView cast again for the rootView parameter and
      // framePlayerOuter carrying that same object.
      return new ActivityVodPlayerBinding((FrameLayout) rootView, bottomSheet, frameCcCtaRoot,
          frameCcCtaRootLandscapeEnd, frameCcCtaRootLandscapeStart, frameErrorLayer,
          frameLandscapeCaptionNest, frameMute, framePlayerOuter, imageBack, imageCast,
          imageCcSettings, imageCcShow, imageCcShowLandscape, imageCcShowMore, imageCcTts, imageMute,
          imageMuteLandscape, imageMuteSheet, imagePlayPause, imageRefresh, linearCcCtaNest,
          linearCcCtaNestLandscape, linearDuration, linearSwipeMoreNest, msflVodPlayer,
          relativeCcSettingsRoot, relativeCcTtsRoot, relativePlayerNest, relativePlayerRoot,
          relativeSeekbar, seekbar, surfaceViewVodPlayer, textCc, textCcLandscape, textCcShowMore,
          textDuration, textPlayerError, textProgress, textSeparator, textTitle, viewPlayerToolbar,
          viewPlayerToolbarNest, viewPlayerToolsRoot, viewTouchClick);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/seekbar when seekbar is missing; it throws Resources.NotFoundException if the id does not
    // resolve in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_live_stream_detail layout to typed fields, with the included stream-detail
 * rows exposed as a nested LayoutStreamDetailRowsBinding. The FrameLayout root is exposed both by
 * getRoot and as frameLiveStreamDetailOuter. The MultiStateFrameLayout here is a child found by
 * id, not the root. bind resolves seven children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads only create the
 * view tree and pass it to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLiveStreamDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLiveStreamDetailOuter;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final ImageView imageLiveStream;

  /**
   * A nested binding built from the view with id layoutStreamDetailRows. Its inner views are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutStreamDetailRowsBinding layoutStreamDetailRows;

  @NonNull
  public final LinearLayout linearLiveStreamNest;

  /**
   * This MultiStateFrameLayout is a descendant found by id, so getRoot returns a FrameLayout
   * instead.
   */
  @NonNull
  public final MultiStateFrameLayout msflLiveStreamDetail;

  @NonNull
  public final RelativeLayout relativeButtonLiveStream;

  @NonNull
  public final TextView textLiveStream;

  private FragmentLiveStreamDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLiveStreamDetailOuter, @NonNull ImageView imageChevronEnd,
      @NonNull ImageView imageLiveStream,
      @NonNull LayoutStreamDetailRowsBinding layoutStreamDetailRows,
      @NonNull LinearLayout linearLiveStreamNest,
      @NonNull MultiStateFrameLayout msflLiveStreamDetail,
      @NonNull RelativeLayout relativeButtonLiveStream, @NonNull TextView textLiveStream) {
    this.rootView = rootView;
    this.frameLiveStreamDetailOuter = frameLiveStreamDetailOuter;
    this.imageChevronEnd = imageChevronEnd;
    this.imageLiveStream = imageLiveStream;
    this.layoutStreamDetailRows = layoutStreamDetailRows;
    this.linearLiveStreamNest = linearLiveStreamNest;
    this.msflLiveStreamDetail = msflLiveStreamDetail;
    this.relativeButtonLiveStream = relativeButtonLiveStream;
    this.textLiveStream = textLiveStream;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_stream_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is first assigned before the first lookup, so every break leaves it holding a real id.
    // For example, a missing image_live_stream leaves that id for the message.
    missingId: {
      // Cast before any lookup, because findChildViewById only searches children. A
      // non-FrameLayout root throws ClassCastException here, before any id is assigned.
      FrameLayout frameLiveStreamDetailOuter = (FrameLayout) rootView;

      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.image_live_stream;
      ImageView imageLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (imageLiveStream == null) {
        break missingId;
      }

      id = R.id.layoutStreamDetailRows;
      // Fetched as a plain View and wrapped by LayoutStreamDetailRowsBinding.bind before the
      // remaining lookups run. If a later view is missing, that nested binding is simply discarded
      // when the exception is thrown.
      View layoutStreamDetailRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamDetailRows == null) {
        break missingId;
      }
      LayoutStreamDetailRowsBinding binding_layoutStreamDetailRows = LayoutStreamDetailRowsBinding.bind(layoutStreamDetailRows);

      id = R.id.linear_live_stream_nest;
      LinearLayout linearLiveStreamNest = ViewBindings.findChildViewById(rootView, id);
      if (linearLiveStreamNest == null) {
        break missingId;
      }

      id = R.id.msfl_live_stream_detail;
      MultiStateFrameLayout msflLiveStreamDetail = ViewBindings.findChildViewById(rootView, id);
      if (msflLiveStreamDetail == null) {
        break missingId;
      }

      id = R.id.relative_button_live_stream;
      RelativeLayout relativeButtonLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtonLiveStream == null) {
        break missingId;
      }

      id = R.id.text_live_stream;
      TextView textLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (textLiveStream == null) {
        break missingId;
      }

      return new FragmentLiveStreamDetailBinding((FrameLayout) rootView, frameLiveStreamDetailOuter,
          imageChevronEnd, imageLiveStream, binding_layoutStreamDetailRows, linearLiveStreamNest,
          msflLiveStreamDetail, relativeButtonLiveStream, textLiveStream);
    }
    // Converts the failing id into its package:type/entry name, so the message shows, for example,
    // the text_live_stream id name when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_stream_session_item tree, a FrameLayout root with two required TextViews. These
 * use the same ID names as the session detail binding but are looked up in this layout's own root.
 * The inflate overloads inflate the layout and delegate to bind. bind checks both children in
 * order before calling the private constructor.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutStreamSessionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textJoinLiveStream;

  @NonNull
  public final TextView textViewRecording;

  @NonNull
  public static LayoutStreamSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView rather than by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stream_session_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private LayoutStreamSessionItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textJoinLiveStream, @NonNull TextView textViewRecording) {
    this.rootView = rootView;
    this.textJoinLiveStream = textJoinLiveStream;
    this.textViewRecording = textViewRecording;
  }

  @NonNull
  public static LayoutStreamSessionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If text_join_live_stream is missing, the break happens before text_view_recording is looked
    // up, so only the first absent ID is ever reported.
    missingId: {
      id = R.id.text_join_live_stream;
      TextView textJoinLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (textJoinLiveStream == null) {
        break missingId;
      }

      id = R.id.text_view_recording;
      TextView textViewRecording = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecording == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; binding a view of any other type throws
      // ClassCastException.
      return new LayoutStreamSessionItemBinding((FrameLayout) rootView, textJoinLiveStream,
          textViewRecording);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name, for example of the package:id/text_view_recording
    // form, instead of the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_stream_session_detail tree, whose root is a FlexboxLayout holding three
 * required TextViews. Callers get either a fully populated binding or an exception naming a
 * missing ID. Both inflate overloads inflate the layout and delegate to bind. bind is the only
 * code that reaches the private constructor, so the public fields are always set from views found
 * under the root.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutStreamSessionDetailBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final TextView textJoinLiveStream;

  @NonNull
  public final TextView textViewRecording;

  @NonNull
  public final TextView textWatchOnDesktop;

  @NonNull
  public static LayoutStreamSessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamSessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below attaches only when requested,
    // and only after the tree has been fully inflated.
    View root = inflater.inflate(R.layout.layout_stream_session_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FlexboxLayout getRoot() {
    return rootView;
  }

  private LayoutStreamSessionDetailBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView textJoinLiveStream, @NonNull TextView textViewRecording,
      @NonNull TextView textWatchOnDesktop) {
    this.rootView = rootView;
    this.textJoinLiveStream = textJoinLiveStream;
    this.textViewRecording = textViewRecording;
    this.textWatchOnDesktop = textWatchOnDesktop;
  }

  @NonNull
  public static LayoutStreamSessionDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in field order: join live stream, then view recording, then watch on desktop. If
    // the first two exist and the third is absent, id ends as R.id.text_watch_on_desktop and the
    // exception names it.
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

      id = R.id.text_watch_on_desktop;
      TextView textWatchOnDesktop = ViewBindings.findChildViewById(rootView, id);
      if (textWatchOnDesktop == null) {
        break missingId;
      }

      // The root must be a FlexboxLayout; bind casts it without checking and throws
      // ClassCastException for any other root type.
      return new LayoutStreamSessionDetailBinding((FlexboxLayout) rootView, textJoinLiveStream,
          textViewRecording, textWatchOnDesktop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Absent children are reported as NullPointerException with the resource name appended, not as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

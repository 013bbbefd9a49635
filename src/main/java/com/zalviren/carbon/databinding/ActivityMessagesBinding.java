package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of R.layout.activity_messages: a LinearLayout root with two required child
 * views.
 */
public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMessages;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMessagesActivity;

  /**
   * Inflates a new instance of {@link ActivityMessagesBinding}, but does not attach to a parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityMessagesBinding}.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityMessagesBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityMessagesBinding}.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root, never the parent.
    View view = inflater.inflate(R.layout.activity_messages, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityMessagesBinding}.
   */
  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. Because id is set before each lookup, it names the
    // view that failed.
    missingId: {
      // When both views are absent, frame_messages is the one reported, since it is checked first.
      id = R.id.frame_messages;
      FrameLayout frameMessages = ViewBindings.findChildViewById(rootView, id);
      if (frameMessages == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_messages_activity;
      MultiStateFrameLayout multiStateFrameLayoutMessagesActivity =
          ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutMessagesActivity == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityMessagesBinding((LinearLayout) rootView, frameMessages,
          multiStateFrameLayoutMessagesActivity);
    }
    // This is reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameMessages,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutMessagesActivity) {
    this.rootView = rootView;
    this.frameMessages = frameMessages;
    this.multiStateFrameLayoutMessagesActivity = multiStateFrameLayoutMessagesActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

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
 * Holds the views of R.layout.activity_conversation: a LinearLayout root with two required child
 * views.
 */
public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameConversation;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutConversation;

  /**
   * Inflates a new instance of {@link ActivityConversationBinding}, but does not attach to a
   * parent.
   * @param inflater LayoutInflater used to inflate the instance.
   * @return A new instance of {@link ActivityConversationBinding}.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityConversationBinding}.
   * @param inflater LayoutInflater used to inflate the instance.
   * @param parent The parent to which the new instance is attached, if attachToParent is
   * true.
   * @param attachToParent Whether the new instance should be attached to the parent.
   * @return A new instance of {@link ActivityConversationBinding}.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root, never the parent.
    View view = inflater.inflate(R.layout.activity_conversation, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view to a new instance of the binding class.
   * @param rootView The root view provided.
   * @return A new instance of {@link ActivityConversationBinding}.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. Because id is set before each lookup, it holds the
    // ID that failed.
    missingId: {
      // When several views are absent, the lookup order decides which ID is reported.
      id = R.id.frame_conversation;
      FrameLayout frameConversation = ViewBindings.findChildViewById(rootView, id);
      if (frameConversation == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_conversation;
      MultiStateFrameLayout multiStateFrameLayoutConversation =
          ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutConversation == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityConversationBinding((LinearLayout) rootView, frameConversation,
          multiStateFrameLayoutConversation);
    }
    // This is reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityConversationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameConversation,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutConversation) {
    this.rootView = rootView;
    this.frameConversation = frameConversation;
    this.multiStateFrameLayoutConversation = multiStateFrameLayoutConversation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

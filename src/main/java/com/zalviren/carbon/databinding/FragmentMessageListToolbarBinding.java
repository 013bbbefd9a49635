/*
 * Binds fragment_message_list_toolbar, a FrameLayout root that holds a chat message list, a
 * message input and a MultiStateFrameLayout. bind takes the root as frameMessageListOuter without
 * a lookup. It then requires message_input, message_list and multiStateFrameLayout_message_list in
 * that order, throwing for the first one not found. inflate creates the tree from XML and
 * delegates to bind.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public final class FragmentMessageListToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMessageListOuter;

  /**
   * Typed as chatkit's MessageInput; a view with this id of another class makes bind fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MessageInput messageInput;

  @NonNull
  public final MessagesList messageList;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMessageList;

  private FragmentMessageListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMessageListOuter, @NonNull MessageInput messageInput,
      @NonNull MessagesList messageList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutMessageList) {
    this.rootView = rootView;
    this.frameMessageListOuter = frameMessageListOuter;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.multiStateFrameLayoutMessageList = multiStateFrameLayoutMessageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately so that the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_message_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root fills the outer-frame field directly, so that field can never be the one reported
      // missing.
      FrameLayout frameMessageListOuter = (FrameLayout) rootView;

      // If both message views are absent, only message_input is named, because it is checked
      // first.
      id = R.id.message_input;
      MessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.message_list;
      MessagesList messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_message_list;
      MultiStateFrameLayout multiStateFrameLayoutMessageList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutMessageList == null) {
        break missingId;
      }

      return new FragmentMessageListToolbarBinding((FrameLayout) rootView, frameMessageListOuter,
          messageInput, messageList, multiStateFrameLayoutMessageList);
    }
    // id holds whichever lookup last failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

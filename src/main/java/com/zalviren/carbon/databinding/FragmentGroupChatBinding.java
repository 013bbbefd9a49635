/*
 * Binds the fragment_group_chat layout into typed fields for its required views, including a
 * CountedMessageInput from the chatkit library and a RecyclerView. Callers can inflate through
 * either inflate method or bind an existing view. bind checks five child ids in order and throws a
 * NullPointerException naming the first missing one. The root is stored twice, as the private root
 * and as frameOuterGroupChat.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.CountedMessageInput;

public final class FragmentGroupChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabScrollBottom;

  /**
   * The same object as the root: bind fills it with a cast of rootView, not a lookup.
   */
  @NonNull
  public final FrameLayout frameOuterGroupChat;

  @NonNull
  public final LinearLayout linearSendMessage;

  @NonNull
  public final CountedMessageInput message;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutGroupChat;

  @NonNull
  public final RecyclerView recyclerGroupChat;

  private FragmentGroupChatBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabScrollBottom, @NonNull FrameLayout frameOuterGroupChat,
      @NonNull LinearLayout linearSendMessage, @NonNull CountedMessageInput message,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutGroupChat,
      @NonNull RecyclerView recyclerGroupChat) {
    this.rootView = rootView;
    this.fabScrollBottom = fabScrollBottom;
    this.frameOuterGroupChat = frameOuterGroupChat;
    this.linearSendMessage = linearSendMessage;
    this.message = message;
    this.multiStateFrameLayoutGroupChat = multiStateFrameLayoutGroupChat;
    this.recyclerGroupChat = recyclerGroupChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; the manual add below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id naming the failed view. For example, if
    // message is missing, the fabScrollBottom and linearSendMessage checks pass, id is
    // R.id.message at the break, and the remaining ids are not checked.
    missingId: {
      id = R.id.fabScrollBottom;
      FloatingActionButton fabScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollBottom == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, outside the missing-id
      // path.
      FrameLayout frameOuterGroupChat = (FrameLayout) rootView;

      id = R.id.linearSendMessage;
      LinearLayout linearSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearSendMessage == null) {
        break missingId;
      }

      id = R.id.message;
      CountedMessageInput message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_group_chat;
      MultiStateFrameLayout multiStateFrameLayoutGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutGroupChat == null) {
        break missingId;
      }

      id = R.id.recyclerGroupChat;
      RecyclerView recyclerGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroupChat == null) {
        break missingId;
      }

      return new FragmentGroupChatBinding((FrameLayout) rootView, fabScrollBottom,
          frameOuterGroupChat, linearSendMessage, message, multiStateFrameLayoutGroupChat,
          recyclerGroupChat);
    }
    // getResourceName converts the stored id to its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

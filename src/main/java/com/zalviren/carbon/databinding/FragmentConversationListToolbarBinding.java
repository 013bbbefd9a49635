/*
 * Binds the fragment_conversation_list_toolbar layout into typed fields for a chatkit dialogs
 * list, a floating add button, the outer frame and a multi-state container. inflate builds the
 * tree and calls bind, which checks each child id in turn. bind throws NullPointerException naming
 * the first id that is absent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.dialogs.DialogsList;

public final class FragmentConversationListToolbarBinding implements ViewBinding {
  /**
   * This is the same object as frameDialogsOuter, because bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is typed as chatkit's DialogsList, so the view under dialog_list must be that class,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final DialogsList dialogList;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FrameLayout frameDialogsOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutDialogs;

  private FragmentConversationListToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull DialogsList dialogList, @NonNull FloatingActionButton fabAdd,
      @NonNull FrameLayout frameDialogsOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutDialogs) {
    this.rootView = rootView;
    this.dialogList = dialogList;
    this.fabAdd = fabAdd;
    this.frameDialogsOuter = frameDialogsOuter;
    this.multiStateFrameLayoutDialogs = multiStateFrameLayoutDialogs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentConversationListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_conversation_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first two lookups run before the root cast, so a missing dialog_list or fab_add is
    // reported by name even for a root of another type.
    missingId: {
      id = R.id.dialog_list;
      DialogsList dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // The outer frame is the root itself and needs no lookup.
      FrameLayout frameDialogsOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_dialogs;
      MultiStateFrameLayout multiStateFrameLayoutDialogs = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutDialogs == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as frameDialogsOuter.
      return new FragmentConversationListToolbarBinding((FrameLayout) rootView, dialogList, fabAdd,
          frameDialogsOuter, multiStateFrameLayoutDialogs);
    }
    // Resolves the failing id to a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the Q&A list layout, under a RelativeLayout root, to a RecyclerView list, a
 * MultiStateFrameLayout, a CountedMessageInput inside its LinearLayout container, and an
 * anonymous-posting SwitchCompat with its FrameLayout and LinearLayout wrappers. The inflate
 * overloads build the view tree and hand it to bind, which finds each child by ID and uses the
 * root itself for one field. An instance is created only when all seven lookups succeed; the first
 * missing ID ends bind with an exception instead.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.CountedMessageInput;

public final class FragmentQAListBinding implements ViewBinding {
  /**
   * Holds the same object as multiStateFrameLayoutCustomDetailList, because bind passes rootView
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameAnonymous;

  @NonNull
  public final LinearLayout linearAnonymous;

  @NonNull
  public final LinearLayout linearMessageInput;

  @NonNull
  public final CountedMessageInput messageInput;

  @NonNull
  public final MultiStateFrameLayout msflQAList;

  /**
   * Despite its name this is the RelativeLayout root itself, assigned by casting rootView in bind
   * rather than found by ID.
   */
  @NonNull
  public final RelativeLayout multiStateFrameLayoutCustomDetailList;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwitchCompat switchAnonymous;

  private FragmentQAListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameAnonymous, @NonNull LinearLayout linearAnonymous,
      @NonNull LinearLayout linearMessageInput, @NonNull CountedMessageInput messageInput,
      @NonNull MultiStateFrameLayout msflQAList,
      @NonNull RelativeLayout multiStateFrameLayoutCustomDetailList,
      @NonNull RecyclerView recyclerList, @NonNull SwitchCompat switchAnonymous) {
    this.rootView = rootView;
    this.frameAnonymous = frameAnonymous;
    this.linearAnonymous = linearAnonymous;
    this.linearMessageInput = linearMessageInput;
    this.messageInput = messageInput;
    this.msflQAList = msflQAList;
    this.multiStateFrameLayoutCustomDetailList = multiStateFrameLayoutCustomDetailList;
    this.recyclerList = recyclerList;
    this.switchAnonymous = switchAnonymous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQAListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to derive layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is left
    // to the optional addView below.
    View root = inflater.inflate(R.layout.fragment_q_a_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that view's ID.
    // Order matters only for reporting: if both message_input and recycler_list are missing,
    // message_input is named.
    missingId: {
      id = R.id.frame_anonymous;
      FrameLayout frameAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (frameAnonymous == null) {
        break missingId;
      }

      id = R.id.linear_anonymous;
      LinearLayout linearAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (linearAnonymous == null) {
        break missingId;
      }

      id = R.id.linear_message_input;
      LinearLayout linearMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (linearMessageInput == null) {
        break missingId;
      }

      id = R.id.message_input;
      CountedMessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.msfl_q_a_list;
      MultiStateFrameLayout msflQAList = ViewBindings.findChildViewById(rootView, id);
      if (msflQAList == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root's own view is obtained by
      // casting, which throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout multiStateFrameLayoutCustomDetailList = (RelativeLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.switch_anonymous;
      SwitchCompat switchAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (switchAnonymous == null) {
        break missingId;
      }

      return new FragmentQAListBinding((RelativeLayout) rootView, frameAnonymous, linearAnonymous,
          linearMessageInput, messageInput, msflQAList, multiStateFrameLayoutCustomDetailList,
          recyclerList, switchAnonymous);
    }
    // getResourceName converts the ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

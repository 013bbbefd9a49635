/*
 * Binds the layout_stream_detail_rows tree, a LinearLayout root holding four required TextViews,
 * so callers can use the fields instead of repeated ID lookups. Each inflate path inflates the
 * layout and hands the result to bind. bind looks up the four children in a fixed order and builds
 * the binding only when all of them are present. getRoot returns the same root that bind cast and
 * stored.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutStreamDetailRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textButtonChat;

  @NonNull
  public final TextView textButtonCustomTab;

  @NonNull
  public final TextView textButtonPolling;

  @NonNull
  public final TextView textButtonQA;

  @NonNull
  public static LayoutStreamDetailRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no parent is available to turn the root's XML layout
    // attributes into LayoutParams. The root is also left detached, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamDetailRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView, so callers that attach must
    // supply the container.
    View root = inflater.inflate(R.layout.layout_stream_detail_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutStreamDetailRowsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textButtonChat, @NonNull TextView textButtonCustomTab,
      @NonNull TextView textButtonPolling, @NonNull TextView textButtonQA) {
    this.rootView = rootView;
    this.textButtonChat = textButtonChat;
    this.textButtonCustomTab = textButtonCustomTab;
    this.textButtonPolling = textButtonPolling;
    this.textButtonQA = textButtonQA;
  }

  @NonNull
  public static LayoutStreamDetailRowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the child that
    // failed.
    missingId: {
      id = R.id.text_button_chat;
      TextView textButtonChat = ViewBindings.findChildViewById(rootView, id);
      if (textButtonChat == null) {
        break missingId;
      }

      id = R.id.text_button_custom_tab;
      TextView textButtonCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCustomTab == null) {
        break missingId;
      }

      id = R.id.text_button_polling;
      TextView textButtonPolling = ViewBindings.findChildViewById(rootView, id);
      if (textButtonPolling == null) {
        break missingId;
      }

      // For example, if the chat, custom tab and polling children exist but this one does not, the
      // break leaves id equal to R.id.text_button_q_a. The exception then names that ID.
      id = R.id.text_button_q_a;
      TextView textButtonQA = ViewBindings.findChildViewById(rootView, id);
      if (textButtonQA == null) {
        break missingId;
      }

      return new LayoutStreamDetailRowsBinding((LinearLayout) rootView, textButtonChat,
          textButtonCustomTab, textButtonPolling, textButtonQA);
    }
    // getResourceName turns the integer ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_past_event_list layout, whose root is itself a MultiStateFrameLayout, to
 * typed fields for that root, the event RecyclerView and the list title. inflate builds the tree
 * and hands it to bind, which checks for the two child views and throws if either is absent.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentPastEventListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for it, so
   * it can never be reported missing.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventList;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final TextView textListTitle;

  private FragmentPastEventListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventList,
      @NonNull RecyclerView recyclerEventList, @NonNull TextView textListTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutEventList = multiStateFrameLayoutEventList;
    this.recyclerEventList = recyclerEventList;
    this.textListTitle = textListTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below via addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_past_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastEventListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Cast, not looked up, so it takes no id; a root of another type throws ClassCastException
      // here before any child search.
      MultiStateFrameLayout multiStateFrameLayoutEventList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_event_list;
      RecyclerView recyclerEventList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventList == null) {
        break missingId;
      }

      id = R.id.text_list_title;
      TextView textListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textListTitle == null) {
        break missingId;
      }

      return new FragmentPastEventListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutEventList, recyclerEventList, textListTitle);
    }
    // Resolves the id left by the failed lookup, recycler first and then title, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

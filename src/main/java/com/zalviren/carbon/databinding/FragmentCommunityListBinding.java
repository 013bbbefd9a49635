/*
 * Binds the fragment_community_list layout to typed fields: a MultiStateFrameLayout root holding a
 * RatioLayout, a RecyclerView and a title TextView. The inflate overloads load the layout and pass
 * the root to bind. bind casts the root and looks up the three children in order, and returns a
 * binding only when all three are found.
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
import com.drarerex.frame.provider.widget.RatioLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCommunityListBinding implements ViewBinding {
  /**
   * Same object as multiStateFrameLayoutEventList; getRoot returns it.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventList;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RecyclerView recyclerEventList;

  @NonNull
  public final TextView textListTitle;

  /**
   * Private; bind calls it only after all three child lookups succeed, so no field is ever null.
   */
  private FragmentCommunityListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventList,
      @NonNull RatioLayout ratioLayout, @NonNull RecyclerView recyclerEventList,
      @NonNull TextView textListTitle) {
    this.rootView = rootView;
    this.multiStateFrameLayoutEventList = multiStateFrameLayoutEventList;
    this.ratioLayout = ratioLayout;
    this.recyclerEventList = recyclerEventList;
    this.textListTitle = textListTitle;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root for bind, and parent only supplies
    // layout params. The manual addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in the order ratio_layout, recycler_event_list, text_list_title. With
    // ratio_layout present but recycler_event_list absent, id is left at recycler_event_list when
    // the break jumps out, and the text_list_title lookup is skipped.
    missingId: {
      // The root is cast, not looked up, because findChildViewById does not match the root itself;
      // a root of another type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutEventList = (MultiStateFrameLayout) rootView;

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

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

      return new FragmentCommunityListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutEventList, ratioLayout, recyclerEventList, textListTitle);
    }
    // getResourceName converts the first missing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

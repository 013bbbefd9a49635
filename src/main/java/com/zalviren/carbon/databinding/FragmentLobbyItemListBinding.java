/*
 * Binds the fragment_lobby_item_list layout to typed fields: the root FrameLayout, reused as
 * frameItemList, plus a MultiStateFrameLayout, a RecyclerView and two TextViews found by id
 * beneath it. inflate creates the root and passes it to bind, the only caller of the private
 * constructor, so a built instance always has all five public fields set.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameItemList;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutItemList;

  @NonNull
  public final RecyclerView recyclerItemList;

  @NonNull
  public final TextView textShowMore;

  @NonNull
  public final TextView textTitle;

  private FragmentLobbyItemListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameItemList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutItemList,
      @NonNull RecyclerView recyclerItemList, @NonNull TextView textShowMore,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameItemList = frameItemList;
    this.multiStateFrameLayoutItemList = multiStateFrameLayoutItemList;
    this.recyclerItemList = recyclerItemList;
    this.textShowMore = textShowMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without parent layout params and
   * returned detached.
   */
  @NonNull
  public static FragmentLobbyItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false stops the inflater from attaching; the flag below decides, and true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_lobby_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyItemListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      // Root cast, with no lookup and no id; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout frameItemList = (FrameLayout) rootView;

      // Lookups run in this order and stop at the first absent id, e.g. with text_show_more and
      // text_title both missing, only text_show_more is reported.
      id = R.id.multiStateFrameLayout_item_list;
      MultiStateFrameLayout multiStateFrameLayoutItemList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutItemList == null) {
        break missingId;
      }

      id = R.id.recycler_item_list;
      RecyclerView recyclerItemList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemList == null) {
        break missingId;
      }

      id = R.id.text_show_more;
      TextView textShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textShowMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentLobbyItemListBinding((FrameLayout) rootView, frameItemList,
          multiStateFrameLayoutItemList, recyclerItemList, textShowMore, textTitle);
    }
    // getResourceName gives the full name of the id left by the failed lookup, such as one ending
    // in "id/text_title", which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

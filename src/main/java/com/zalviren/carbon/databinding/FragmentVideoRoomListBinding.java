/*
 * Binds the video room list screen: a back image, title text, search view, room list RecyclerView
 * and two MultiStateFrameLayout containers, all found under a FrameLayout root. Callers inflate
 * the layout through either inflate overload or call bind on a view they already have. Both paths
 * end in bind, which looks up six children in a fixed order and stops at the first one absent. The
 * outer frame field and getRoot return the same view, since bind uses the root for both.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentVideoRoomListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of rootView; bind assigns the cast root to it.
   */
  @NonNull
  public final FrameLayout frameVideoRoomListOuter;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutVideoRoomList;

  /**
   * Looked up separately from multiStateFrameLayoutVideoRoomList; bind treats both as required and
   * does not check how they nest.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutVideoRoomListInner;

  @NonNull
  public final RecyclerView recyclerVideoRoomList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textVideoRoomListTitle;

  private FragmentVideoRoomListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameVideoRoomListOuter, @NonNull ImageView imageBack,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutVideoRoomList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutVideoRoomListInner,
      @NonNull RecyclerView recyclerVideoRoomList, @NonNull SearchView searchView,
      @NonNull TextView textVideoRoomListTitle) {
    this.rootView = rootView;
    this.frameVideoRoomListOuter = frameVideoRoomListOuter;
    this.imageBack = imageBack;
    this.multiStateFrameLayoutVideoRoomList = multiStateFrameLayoutVideoRoomList;
    this.multiStateFrameLayoutVideoRoomListInner = multiStateFrameLayoutVideoRoomListInner;
    this.recyclerVideoRoomList = recyclerVideoRoomList;
    this.searchView = searchView;
    this.textVideoRoomListTitle = textVideoRoomListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root stays the FrameLayout that bind expects; when parent
    // is given, it only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_video_room_list, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRoomListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast happens first, so a root of another type fails with ClassCastException rather
      // than the missing-view error.
      FrameLayout frameVideoRoomListOuter = (FrameLayout) rootView;

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_video_room_list;
      MultiStateFrameLayout multiStateFrameLayoutVideoRoomList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutVideoRoomList == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_video_room_list_inner;
      MultiStateFrameLayout multiStateFrameLayoutVideoRoomListInner = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutVideoRoomListInner == null) {
        break missingId;
      }

      id = R.id.recycler_video_room_list;
      RecyclerView recyclerVideoRoomList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideoRoomList == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The field type is the AppCompat SearchView; a framework SearchView under this id would
      // fail the assignment with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_video_room_list_title;
      TextView textVideoRoomListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoRoomListTitle == null) {
        break missingId;
      }

      return new FragmentVideoRoomListBinding((FrameLayout) rootView, frameVideoRoomListOuter,
          imageBack, multiStateFrameLayoutVideoRoomList, multiStateFrameLayoutVideoRoomListInner,
          recyclerVideoRoomList, searchView, textVideoRoomListTitle);
    }
    // Reports only the first missing id in check order: image_back, the two multi-state layouts,
    // the list, the search view, then the title. If image_back and search_view are both absent,
    // the message names image_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

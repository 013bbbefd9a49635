/*
 * Gives typed access to the views of the fragment_lobby_live_stream_list layout so callers need no
 * lookups of their own. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child by id, reuses the root itself (cast to FrameLayout) for one field, and
 * only then builds the instance with its final fields. The first child that cannot be found stops
 * binding with a NullPointerException that names that child's resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyLiveStreamListBinding implements ViewBinding {
  /**
   * This is the same object as frameLiveStreamList, because bind passes the root view into both
   * slots, so getRoot() and that field return one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLiveStreamList;

  /**
   * This view is not found by id. It is the layout root cast to FrameLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final FrameLayout frameLiveStreamList;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutLiveStreamList;

  @NonNull
  public final RecyclerView recyclerLiveStreamList;

  @NonNull
  public final TextView textShowMore;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that each child view exists.
   */
  private FragmentLobbyLiveStreamListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLiveStreamList, @NonNull FrameLayout frameLiveStreamList,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutLiveStreamList,
      @NonNull RecyclerView recyclerLiveStreamList, @NonNull TextView textShowMore,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.constraintLiveStreamList = constraintLiveStreamList;
    this.frameLiveStreamList = frameLiveStreamList;
    this.multiStateFrameLayoutLiveStreamList = multiStateFrameLayoutLiveStreamList;
    this.recyclerLiveStreamList = recyclerLiveStreamList;
    this.textShowMore = textShowMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout params from XML are not applied and the view
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentLobbyLiveStreamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyLiveStreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from a
    // container. Attachment is done separately so that root is always the inflated layout and
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_lobby_live_stream_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLobbyLiveStreamListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order below. If both recycler_live_stream_list and text_title are
    // absent, the exception names recycler_live_stream_list.
    missingId: {
      id = R.id.constraint_live_stream_list;
      // findChildViewById searches only the descendants of rootView, not rootView itself. Views on
      // the root are therefore taken by casting instead.
      ConstraintLayout constraintLiveStreamList = ViewBindings.findChildViewById(rootView, id);
      if (constraintLiveStreamList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, before any
      // later child is checked.
      FrameLayout frameLiveStreamList = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_live_stream_list;
      MultiStateFrameLayout multiStateFrameLayoutLiveStreamList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutLiveStreamList == null) {
        break missingId;
      }

      id = R.id.recycler_live_stream_list;
      RecyclerView recyclerLiveStreamList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLiveStreamList == null) {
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

      return new FragmentLobbyLiveStreamListBinding((FrameLayout) rootView, constraintLiveStreamList,
          frameLiveStreamList, multiStateFrameLayoutLiveStreamList, recyclerLiveStreamList,
          textShowMore, textTitle);
    }
    // Control reaches this line only by breaking out of the block. getResourceName turns the int
    // id into a readable name such as com.zalviren.carbon:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

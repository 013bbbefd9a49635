/*
 * Holds typed references to the views of the wall post detail layout, so callers reach each view
 * through a field instead of repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or call bind on a root view they already have.
 * bind looks up each required child by id in a fixed order and wraps the two included layouts in
 * their own bindings. It then builds the instance through the private constructor, so every public
 * field is set once and is final. A missing view stops the lookups and throws an exception that
 * names the id that failed.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentWallPostDetailBinding implements ViewBinding {
  /**
   * Same object as frameWallPostDetailOuter: bind casts the one root view for both fields, so both
   * refer to the view that getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editCommentInput;

  @NonNull
  public final FrameLayout frameCommentList;

  @NonNull
  public final FrameLayout frameWallPostDetailOuter;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final ImageView imageLineLike;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutWallPostDetail;

  @NonNull
  public final NestedScrollView nestedScrollWallPostDetail;

  @NonNull
  public final RelativeLayout relativeEditInput;

  @NonNull
  public final RelativeLayout relativeLikeLine;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPostDetail;

  @NonNull
  public final TextView textLineLikeCount;

  @NonNull
  public final TextView textLoadNewComments;

  @NonNull
  public final TextView textSendComment;

  /**
   * Holds the nested binding for the included toolbar layout rather than a plain View; reach the
   * toolbar's inner views through that binding's fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDivider;

  /**
   * Holds the nested binding for the included post item layout, built from the view found under
   * the id view_post.
   */
  @NonNull
  public final ItemWallPostBinding viewPost;

  private FragmentWallPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editCommentInput, @NonNull FrameLayout frameCommentList,
      @NonNull FrameLayout frameWallPostDetailOuter, @NonNull ImageView imageChevronEnd,
      @NonNull ImageView imageLineLike,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutWallPostDetail,
      @NonNull NestedScrollView nestedScrollWallPostDetail, @NonNull RelativeLayout relativeEditInput,
      @NonNull RelativeLayout relativeLikeLine, @NonNull SwipeRefreshLayout swipeRefreshPostDetail,
      @NonNull TextView textLineLikeCount, @NonNull TextView textLoadNewComments,
      @NonNull TextView textSendComment, @NonNull LayoutToolbarBinding toolbar,
      @NonNull View viewBottomDivider, @NonNull View viewDivider, @NonNull ItemWallPostBinding viewPost) {
    this.rootView = rootView;
    this.editCommentInput = editCommentInput;
    this.frameCommentList = frameCommentList;
    this.frameWallPostDetailOuter = frameWallPostDetailOuter;
    this.imageChevronEnd = imageChevronEnd;
    this.imageLineLike = imageLineLike;
    this.multiStateFrameLayoutWallPostDetail = multiStateFrameLayoutWallPostDetail;
    this.nestedScrollWallPostDetail = nestedScrollWallPostDetail;
    this.relativeEditInput = relativeEditInput;
    this.relativeLikeLine = relativeLikeLine;
    this.swipeRefreshPostDetail = swipeRefreshPostDetail;
    this.textLineLikeCount = textLineLikeCount;
    this.textLoadNewComments = textLoadNewComments;
    this.textSendComment = textSendComment;
    this.toolbar = toolbar;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDivider = viewDivider;
    this.viewPost = viewPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent only supplies layout params
    // for the root; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wall_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below. id is set before
    // each lookup, so after a break it holds the id that was not found; because lookups run in
    // this order, only the first missing view is reported.
    missingId: {
      id = R.id.edit_comment_input;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no descendant has the id.
      EditText editCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (editCommentInput == null) {
        break missingId;
      }

      id = R.id.frame_comment_list;
      FrameLayout frameCommentList = ViewBindings.findChildViewById(rootView, id);
      if (frameCommentList == null) {
        break missingId;
      }

      // The root gets no id lookup but a direct cast, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error, and id is left unchanged.
      FrameLayout frameWallPostDetailOuter = (FrameLayout) rootView;

      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.image_line_like;
      ImageView imageLineLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLineLike == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_wall_post_detail;
      MultiStateFrameLayout multiStateFrameLayoutWallPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutWallPostDetail == null) {
        break missingId;
      }

      id = R.id.nested_scroll_wall_post_detail;
      NestedScrollView nestedScrollWallPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollWallPostDetail == null) {
        break missingId;
      }

      id = R.id.relative_edit_input;
      RelativeLayout relativeEditInput = ViewBindings.findChildViewById(rootView, id);
      if (relativeEditInput == null) {
        break missingId;
      }

      id = R.id.relative_like_line;
      RelativeLayout relativeLikeLine = ViewBindings.findChildViewById(rootView, id);
      if (relativeLikeLine == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_post_detail;
      SwipeRefreshLayout swipeRefreshPostDetail = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPostDetail == null) {
        break missingId;
      }

      id = R.id.text_line_like_count;
      TextView textLineLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLineLikeCount == null) {
        break missingId;
      }

      id = R.id.text_load_new_comments;
      TextView textLoadNewComments = ViewBindings.findChildViewById(rootView, id);
      if (textLoadNewComments == null) {
        break missingId;
      }

      id = R.id.text_send_comment;
      TextView textSendComment = ViewBindings.findChildViewById(rootView, id);
      if (textSendComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view found under the include's id goes to LayoutToolbarBinding.bind, and the
      // constructor receives the returned binding, not the raw view.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_post;
      View viewPost = ViewBindings.findChildViewById(rootView, id);
      if (viewPost == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the raw view_post view is bound with ItemWallPostBinding.bind
      // before it reaches the constructor.
      ItemWallPostBinding binding_viewPost = ItemWallPostBinding.bind(viewPost);

      return new FragmentWallPostDetailBinding((FrameLayout) rootView, editCommentInput,
          frameCommentList, frameWallPostDetailOuter, imageChevronEnd, imageLineLike,
          multiStateFrameLayoutWallPostDetail, nestedScrollWallPostDetail, relativeEditInput,
          relativeLikeLine, swipeRefreshPostDetail, textLineLikeCount, textLoadNewComments,
          textSendComment, binding_toolbar, viewBottomDivider, viewDivider, binding_viewPost);
    }
    // Reached only through a break. Example: if edit_comment_input and frame_comment_list are
    // found but image_chevron_end is not, id still holds R.id.image_chevron_end, and the message
    // ends with its full resource name, of the form package:id/image_chevron_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

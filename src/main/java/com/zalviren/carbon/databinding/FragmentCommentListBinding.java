/*
 * Binds the fragment_comment_list layout to typed fields: its MultiStateFrameLayout root, a top
 * ProgressBar and a RecyclerView. The inflate overloads load the layout and hand the root to bind.
 * bind casts the root, checks both children in a fixed order and builds the binding only when both
 * exist.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCommentListBinding implements ViewBinding {
  /**
   * Same object as multiStateFrameLayoutCommentList; getRoot returns this one.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutCommentList;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final RecyclerView recyclerCommentList;

  private FragmentCommentListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutCommentList,
      @NonNull ProgressBar progressTop, @NonNull RecyclerView recyclerCommentList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutCommentList = multiStateFrameLayoutCommentList;
    this.progressTop = progressTop;
    this.recyclerCommentList = recyclerCommentList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects. parent only
    // shapes its layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // progress_top is checked before recycler_comment_list, so if both are missing the exception
    // names progress_top; id records whichever lookup failed first.
    missingId: {
      // Cast rather than looked up, since findChildViewById searches only descendants; a root of
      // another type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutCommentList = (MultiStateFrameLayout) rootView;

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.recycler_comment_list;
      RecyclerView recyclerCommentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommentList == null) {
        break missingId;
      }

      return new FragmentCommentListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutCommentList, progressTop, recyclerCommentList);
    }
    // Reached only after a failed lookup; the id's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the account-list layout variant that adds a title section. bind finds the title's
 * container and wraps it in LayoutTitleBinding, takes the root as the state layout, then finds the
 * RecyclerView. A missing view stops the lookups and turns into a NullPointerException naming that
 * view's ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAccountListUserBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * A nested binding for the title section rather than a plain view.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAccountList;

  @NonNull
  public final RecyclerView recyclerAccountList;

  private FragmentAccountListUserBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAccountList,
      @NonNull RecyclerView recyclerAccountList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.multiStateFrameLayoutAccountList = multiStateFrameLayoutAccountList;
    this.recyclerAccountList = recyclerAccountList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountListUserBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutTitle;
      // Fetched as a plain View because its own children are reached through the nested binding.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so anything it throws propagates out of this
      // call before recycler_account_list is checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      // Cast rather than looked up because this ID is on the root, which child lookup does not
      // search.
      MultiStateFrameLayout multiStateFrameLayoutAccountList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_account_list;
      RecyclerView recyclerAccountList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAccountList == null) {
        break missingId;
      }

      return new FragmentAccountListUserBinding((MultiStateFrameLayout) rootView,
          binding_layoutTitle, multiStateFrameLayoutAccountList, recyclerAccountList);
    }
    // Reached only by a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the account-list layout, whose root is a MultiStateFrameLayout holding a RecyclerView;
 * inflate creates the tree and bind pulls out the list, throwing if it is absent.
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

public final class FragmentAccountListBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  /**
   * Same object as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAccountList;

  @NonNull
  public final RecyclerView recyclerAccountList;

  private FragmentAccountListBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAccountList,
      @NonNull RecyclerView recyclerAccountList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutAccountList = multiStateFrameLayoutAccountList;
    this.recyclerAccountList = recyclerAccountList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is this view, so it is cast, not searched for; any other root type throws
      // ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutAccountList = (MultiStateFrameLayout) rootView;

      // This is the only lookup, so a failing bind can only report recycler_account_list.
      id = R.id.recycler_account_list;
      RecyclerView recyclerAccountList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAccountList == null) {
        break missingId;
      }

      return new FragmentAccountListBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutAccountList, recyclerAccountList);
    }
    // Reached only through the break above, with id still naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shaker result layout, whose root is a MultiStateFrameLayout holding one required
 * RecyclerView. inflate creates the tree and passes it to bind. bind resolves the list by id or
 * throws naming it, so callers always receive both views.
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

public final class FragmentShakerResultBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutShakerList;

  @NonNull
  public final RecyclerView recyclerShakerList;

  private FragmentShakerResultBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutShakerList,
      @NonNull RecyclerView recyclerShakerList) {
    this.rootView = rootView;
    this.multiStateFrameLayoutShakerList = multiStateFrameLayoutShakerList;
    this.recyclerShakerList = recyclerShakerList;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShakerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShakerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing the parent lets the inflater derive layout params for it, while attaching is left to
    // the check below. That check dereferences parent, so attachToRoot true requires one.
    View root = inflater.inflate(R.layout.fragment_shaker_result, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShakerResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as the state layout field, so both references point to one view. Any
      // other root type throws ClassCastException.
      MultiStateFrameLayout multiStateFrameLayoutShakerList = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_shaker_list;
      // A null result means the recycler id is absent under the root. The break then carries that
      // id to the throw.
      RecyclerView recyclerShakerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShakerList == null) {
        break missingId;
      }

      return new FragmentShakerResultBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutShakerList, recyclerShakerList);
    }
    // The id still holds R.id.recycler_shaker_list here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

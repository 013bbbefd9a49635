/*
 * Gives typed access to the views of the fragment_map_list layout. Inflation passes the root to
 * bind, which finds the state layout and the list by id and then wraps them with the root. A
 * missing child stops binding with a NullPointerException that names its resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentMapListBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot(), because no public field exposes it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout msflMapList;

  @NonNull
  public final RecyclerView recyclerMapList;

  private FragmentMapListBinding(@NonNull FrameLayout rootView,
      @NonNull MultiStateFrameLayout msflMapList, @NonNull RecyclerView recyclerMapList) {
    this.rootView = rootView;
    this.msflMapList = msflMapList;
    this.recyclerMapList = recyclerMapList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * msfl_map_list is checked before recycler_map_list, so if both are absent, msfl_map_list is the
   * one named.
   */
  @NonNull
  public static FragmentMapListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.msfl_map_list;
      MultiStateFrameLayout msflMapList = ViewBindings.findChildViewById(rootView, id);
      if (msflMapList == null) {
        break missingId;
      }

      id = R.id.recycler_map_list;
      RecyclerView recyclerMapList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMapList == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root of the wrong type therefore
      // shows up as ClassCastException only when both children exist.
      return new FragmentMapListBinding((FrameLayout) rootView, msflMapList, recyclerMapList);
    }
    // The failed id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

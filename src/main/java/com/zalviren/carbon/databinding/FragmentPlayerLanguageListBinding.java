/*
 * Gives typed access to the fragment_player_language_list layout, a LinearLayout holding an
 * included toolbar, a MultiStateFrameLayout, a RecyclerView and a SearchViewFrame. inflate builds
 * the tree and passes its root to bind. bind finds the four children by id, wraps the toolbar in
 * its own LayoutToolbarBinding, and creates the binding only once all of them are present.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.drarerex.frame.view.helper.SearchViewFrame;

public final class FragmentPlayerLanguageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included toolbar layout, built in bind from the view found under the
   * layoutToolbar id.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final MultiStateFrameLayout msflPlayerLanguage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SearchViewFrame searchView;

  private FragmentPlayerLanguageListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull MultiStateFrameLayout msflPlayerLanguage, @NonNull RecyclerView recyclerList,
      @NonNull SearchViewFrame searchView) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.msflPlayerLanguage = msflPlayerLanguage;
    this.recyclerList = recyclerList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; addView runs here when attachToParent
   * is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentPlayerLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_language_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in the order toolbar, state layout, list, search view, and the first one
   * absent is the id named in the exception.
   */
  @NonNull
  public static FragmentPlayerLanguageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside LayoutToolbarBinding.bind
      // surfaces before the later ids are checked.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.msfl_player_language;
      MultiStateFrameLayout msflPlayerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (msflPlayerLanguage == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchViewFrame searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentPlayerLanguageListBinding((LinearLayout) rootView, binding_layoutToolbar,
          msflPlayerLanguage, recyclerList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

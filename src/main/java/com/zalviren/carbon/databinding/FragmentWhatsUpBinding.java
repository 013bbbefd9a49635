/*
 * Binds the whats-up layout, whose root is a MultiStateFrameLayout holding a RecyclerView. Both
 * inflate methods pass the inflated root to bind, which casts the root, finds the RecyclerView by
 * id, and throws naming recycler_whats_up if that view is absent.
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

public final class FragmentWhatsUpBinding implements ViewBinding {
  /**
   * The same object as multiStateFrameLayoutWhatsUp: bind uses the cast root for both.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutWhatsUp;

  @NonNull
  public final RecyclerView recyclerWhatsUp;

  private FragmentWhatsUpBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutWhatsUp,
      @NonNull RecyclerView recyclerWhatsUp) {
    this.rootView = rootView;
    this.multiStateFrameLayoutWhatsUp = multiStateFrameLayoutWhatsUp;
    this.recyclerWhatsUp = recyclerWhatsUp;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added by hand only when asked; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root of the wrong type throws
      // ClassCastException, not the missing-view error.
      MultiStateFrameLayout multiStateFrameLayoutWhatsUp = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_whats_up;
      RecyclerView recyclerWhatsUp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWhatsUp == null) {
        break missingId;
      }

      return new FragmentWhatsUpBinding((MultiStateFrameLayout) rootView,
          multiStateFrameLayoutWhatsUp, recyclerWhatsUp);
    }
    // recycler_whats_up is the only id looked up, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

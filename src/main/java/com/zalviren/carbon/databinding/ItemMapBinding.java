/*
 * Wraps the item_map layout by inflating it or taking an already inflated root, finding its one
 * required TextView by id, and keeping both in final fields so callers can reach the views without
 * their own lookups. Both inflate overloads end in bind, the one place where the lookup and its
 * failure are handled.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMapName;

  private ItemMapBinding(@NonNull LinearLayout rootView, @NonNull TextView textMapName) {
    this.rootView = rootView;
    this.textMapName = textMapName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build the root's layout params from the
    // parent without adding the root to it. Attaching happens separately through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapBinding bind(@NonNull View rootView) {
    // On a missing child view, the exception names the first id not found.
    int id;
    missingId: {
      id = R.id.text_map_name;
      TextView textMapName = ViewBindings.findChildViewById(rootView, id);
      if (textMapName == null) {
        break missingId;
      }

      // Reached only after the TextView was found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemMapBinding((LinearLayout) rootView, textMapName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

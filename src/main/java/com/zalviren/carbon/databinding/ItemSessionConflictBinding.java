/*
 * Binds the item_session_conflict layout, rooted at a ConstraintLayout, to its two text views.
 * Inflation and binding of an existing view meet in bind, which finds both children by ID. It
 * returns the binding or throws for the first one missing.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemSessionConflictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSessionDate;

  @NonNull
  public final TextView textSessionName;

  private ItemSessionConflictBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSessionDate, @NonNull TextView textSessionName) {
    this.rootView = rootView;
    this.textSessionDate = textSessionDate;
    this.textSessionName = textSessionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionConflictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // These IDs are camelCase in the resources, unlike the others in this package, so an error
      // message names textSessionDate rather than an underscored form.
      id = R.id.textSessionDate;
      TextView textSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (textSessionDate == null) {
        break missingId;
      }

      id = R.id.textSessionName;
      TextView textSessionName = ViewBindings.findChildViewById(rootView, id);
      if (textSessionName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException
      // instead of the missing-view error.
      return new ItemSessionConflictBinding((ConstraintLayout) rootView, textSessionDate,
          textSessionName);
    }
    // Only reached through a break, so id names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the consent action item layout so callers reach its badge and icon image views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind, which finds both children once and stores them with the root in an immutable instance.
 * bind can also be called on a tree inflated elsewhere.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutConsentActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageConsentBadge;

  @NonNull
  public final ImageView imageConsentIcon;

  private LayoutConsentActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageConsentBadge, @NonNull ImageView imageConsentIcon) {
    this.rootView = rootView;
    this.imageConsentBadge = imageConsentBadge;
    this.imageConsentIcon = imageConsentIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsentActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsentActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. Attaching is done separately below, so the returned root is always the inflated
    // layout itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_consent_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsentActionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_consent_badge;
      // findChildViewById returns null when no descendant of rootView has this id, which sends
      // control to the throw below.
      ImageView imageConsentBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageConsentBadge == null) {
        break missingId;
      }

      id = R.id.image_consent_icon;
      ImageView imageConsentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageConsentIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new LayoutConsentActionItemBinding((ConstraintLayout) rootView, imageConsentBadge,
          imageConsentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

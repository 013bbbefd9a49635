/*
 * Binds the item_component layout to typed fields: a FrameLayout root holding an image, a linear
 * container and two text views. Callers either use an inflate overload, which builds the tree and
 * passes it to bind, or call bind on a tree they already hold. bind resolves all four children
 * before the private constructor runs, so an instance never has an unset view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageComponent;

  @NonNull
  public final LinearLayout linearComponent;

  @NonNull
  public final TextView textComponentTitle;

  @NonNull
  public final TextView textNotificationBadge;

  private ItemComponentBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageComponent,
      @NonNull LinearLayout linearComponent, @NonNull TextView textComponentTitle,
      @NonNull TextView textNotificationBadge) {
    this.rootView = rootView;
    this.imageComponent = imageComponent;
    this.linearComponent = linearComponent;
    this.textComponentTitle = textComponentTitle;
    this.textNotificationBadge = textNotificationBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params, and the branch
    // below adds the root, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first missing
    // view, and the ids after it are never searched.
    missingId: {
      id = R.id.image_component;
      ImageView imageComponent = ViewBindings.findChildViewById(rootView, id);
      if (imageComponent == null) {
        break missingId;
      }

      id = R.id.linear_component;
      LinearLayout linearComponent = ViewBindings.findChildViewById(rootView, id);
      if (linearComponent == null) {
        break missingId;
      }

      id = R.id.text_component_title;
      TextView textComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textComponentTitle == null) {
        break missingId;
      }

      id = R.id.text_notification_badge;
      TextView textNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationBadge == null) {
        break missingId;
      }

      return new ItemComponentBinding((FrameLayout) rootView, imageComponent, linearComponent,
          textComponentTitle, textNotificationBadge);
    }
    // For example, if linear_component is absent, the image lookup succeeds, id holds
    // R.id.linear_component, and getResourceName returns a package:type/entry name ending in
    // id/linear_component.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

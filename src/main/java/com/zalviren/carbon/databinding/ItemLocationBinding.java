/*
 * Binds the item_location layout, a RelativeLayout row with a location icon, a name and a trailing
 * chevron image. The inflate overloads create the tree from that resource, and bind resolves the
 * three children by id. bind throws with the resource name of the first child it cannot find. A
 * returned binding therefore holds non-null references the caller can populate.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemLocationBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout, under which all three fields were
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final ImageView imageLocationIcon;

  @NonNull
  public final TextView textName;

  private ItemLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChevronEnd, @NonNull ImageView imageLocationIcon,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageChevronEnd = imageChevronEnd;
    this.imageLocationIcon = imageLocationIcon;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add the root to a container and give it
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide LayoutParams without being modified.
    // The explicit addView below then depends on parent being non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go image_chevron_end, image_location_icon, then text_name. A null exits the block
    // with id still set to that view's id. For example, a layout lacking image_location_icon stops
    // there and text_name is never searched.
    missingId: {
      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.image_location_icon;
      ImageView imageLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationIcon == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. Another root type throws
      // ClassCastException after the children are found.
      return new ItemLocationBinding((RelativeLayout) rootView, imageChevronEnd, imageLocationIcon,
          textName);
    }
    // Reached only via a break. Converts the remembered id into a package:id/entry name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

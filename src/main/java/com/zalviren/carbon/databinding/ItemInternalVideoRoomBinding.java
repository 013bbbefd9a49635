/*
 * Binds the internal video room row: a RelativeLayout root with an icon, a name, a description and
 * an end chevron image. inflate produces the row from its layout and hands it to bind. bind finds
 * the four children by id in order and throws a NullPointerException naming the first one missing,
 * so a returned binding has all its fields set.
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

public final class ItemInternalVideoRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChevronEnd;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public static ItemInternalVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternalVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_internal_video_room, parent, false);
    // Attaching by hand after inflation keeps root as the inflated row passed to bind; a null
    // parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type, narrower than the View declared by ViewBinding, so callers
    // can use layout-specific methods without a cast.
    return rootView;
  }

  private ItemInternalVideoRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChevronEnd, @NonNull ImageView imageIcon,
      @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageChevronEnd = imageChevronEnd;
    this.imageIcon = imageIcon;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @NonNull
  public static ItemInternalVideoRoomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error reported below.
    int id;
    // Lookups go in this order: chevron, icon, description, name. With only text_name missing, the
    // first three succeed and the error names text_name.
    missingId: {
      id = R.id.image_chevron_end;
      ImageView imageChevronEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChevronEnd == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // A root other than RelativeLayout fails this cast even after all four children were found.
      return new ItemInternalVideoRoomBinding((RelativeLayout) rootView, imageChevronEnd,
          imageIcon, textDescription, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

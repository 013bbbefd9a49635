/*
 * Gives typed access to the RelativeLayout root and six child views of the item_shaker_sponsor
 * layout. The inflate overloads create the layout, optionally add it to a parent, and pass the
 * root to bind. bind looks up image_favorite, image_icon, linear_item_end, text_category,
 * text_info and text_name in that order, stops at the first that is absent and throws with its
 * resource name. Only when all six are found is an instance built, and its fields never change
 * afterwards.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemShakerSponsorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout linearItemEnd;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  /**
   * Reached only from bind once all six lookups have succeeded.
   */
  private ItemShakerSponsorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFavorite, @NonNull ImageView imageIcon,
      @NonNull LinearLayout linearItemEnd, @NonNull TextView textCategory,
      @NonNull TextView textInfo, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageFavorite = imageFavorite;
    this.imageIcon = imageIcon;
    this.linearItemEnd = linearItemEnd;
    this.textCategory = textCategory;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShakerSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShakerSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means bind gets the layout's own root,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_shaker_sponsor, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShakerSponsorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If image_icon and text_name were both missing, id would hold image_icon when the break
    // leaves this block, so only that one is reported.
    missingId: {
      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.linear_item_end;
      LinearLayout linearItemEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearItemEnd == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root handed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemShakerSponsorBinding((RelativeLayout) rootView, imageFavorite, imageIcon,
          linearItemEnd, textCategory, textInfo, textName);
    }
    // The id is turned into its package:type/entry name so the message names the missing view,
    // such as com.zalviren.carbon:id/text_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

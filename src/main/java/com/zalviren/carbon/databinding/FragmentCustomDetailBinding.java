/*
 * Binds the views of the fragment_custom_detail layout to typed fields: a FrameLayout root holding
 * text, image, rating and list views and two included sub-layouts. inflate builds the view tree
 * and passes it to bind. bind resolves each required child by id in a fixed order and wraps each
 * included layout in its own binding object. Only then does it call the private constructor;
 * otherwise a NullPointerException carries the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.RatingRowView;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentCustomDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DescriptionView descriptionView;

  /**
   * This field holds the same object as rootView, since bind obtains it by casting the root, not
   * by a lookup.
   */
  @NonNull
  public final FrameLayout frameCustomDetailOuter;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final TextView itemName;

  /**
   * This field holds a nested binding for an included layout rather than a plain view; bind builds
   * it from the included root, so the views inside that layout are reached through this object.
   */
  @NonNull
  public final LayoutSponsorActionsBinding layoutSponsorActions;

  @NonNull
  public final LayoutSponsorDetailRowsBinding layoutSponsorDetailRows;

  @NonNull
  public final LinearLayout linearCustomDetailInner;

  @NonNull
  public final LinearLayout linearItemDescription;

  @NonNull
  public final LinearLayout linearItemInfo;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutCustomDetail;

  @NonNull
  public final RatingRowView ratingView;

  @NonNull
  public final RecyclerView recyclerTrackList;

  /**
   * The constructor is private, so instances come only from bind after all twelve lookups have
   * passed; it stores references without checking them.
   */
  private FragmentCustomDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DescriptionView descriptionView, @NonNull FrameLayout frameCustomDetailOuter,
      @NonNull ImageView imageItem, @NonNull TextView itemInfo, @NonNull TextView itemName,
      @NonNull LayoutSponsorActionsBinding layoutSponsorActions,
      @NonNull LayoutSponsorDetailRowsBinding layoutSponsorDetailRows,
      @NonNull LinearLayout linearCustomDetailInner, @NonNull LinearLayout linearItemDescription,
      @NonNull LinearLayout linearItemInfo,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutCustomDetail,
      @NonNull RatingRowView ratingView, @NonNull RecyclerView recyclerTrackList) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.frameCustomDetailOuter = frameCustomDetailOuter;
    this.imageItem = imageItem;
    this.itemInfo = itemInfo;
    this.itemName = itemName;
    this.layoutSponsorActions = layoutSponsorActions;
    this.layoutSponsorDetailRows = layoutSponsorDetailRows;
    this.linearCustomDetailInner = linearCustomDetailInner;
    this.linearItemDescription = linearItemDescription;
    this.linearItemInfo = linearItemInfo;
    this.multiStateFrameLayoutCustomDetail = multiStateFrameLayoutCustomDetail;
    this.ratingView = ratingView;
    this.recyclerTrackList = recyclerTrackList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root instead of parent, while parent still
    // supplies its layout params; attaching, if asked for, happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_custom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so on a break it names the lookup that found nothing.
    missingId: {
      id = R.id.description_view;
      // description_view is checked before the root is cast, so when it is missing the
      // NullPointerException is thrown even if the root also has the wrong type.
      DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // findChildViewById does not match rootView itself, so the outer frame comes from a cast,
      // which throws ClassCastException if the root is not a FrameLayout.
      FrameLayout frameCustomDetailOuter = (FrameLayout) rootView;

      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.layoutSponsorActions;
      // The included layout is found as a plain View and then passed to
      // LayoutSponsorActionsBinding.bind, which resolves the views inside it; this method never
      // searches those inner ids itself.
      View layoutSponsorActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsorActions == null) {
        break missingId;
      }
      LayoutSponsorActionsBinding binding_layoutSponsorActions = LayoutSponsorActionsBinding.bind(layoutSponsorActions);

      id = R.id.layoutSponsorDetailRows;
      View layoutSponsorDetailRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsorDetailRows == null) {
        break missingId;
      }
      // The second included layout goes through the same two steps, after the first has already
      // been bound.
      LayoutSponsorDetailRowsBinding binding_layoutSponsorDetailRows = LayoutSponsorDetailRowsBinding.bind(layoutSponsorDetailRows);

      id = R.id.linear_custom_detail_inner;
      LinearLayout linearCustomDetailInner = ViewBindings.findChildViewById(rootView, id);
      if (linearCustomDetailInner == null) {
        break missingId;
      }

      id = R.id.linear_item_description;
      LinearLayout linearItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearItemDescription == null) {
        break missingId;
      }

      id = R.id.linear_item_info;
      LinearLayout linearItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearItemInfo == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_custom_detail;
      MultiStateFrameLayout multiStateFrameLayoutCustomDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutCustomDetail == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RatingRowView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.recycler_track_list;
      RecyclerView recyclerTrackList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrackList == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed; the nested bindings, not the raw
      // included views, are what get stored.
      return new FragmentCustomDetailBinding((FrameLayout) rootView, descriptionView,
          frameCustomDetailOuter, imageItem, itemInfo, itemName, binding_layoutSponsorActions,
          binding_layoutSponsorDetailRows, linearCustomDetailInner, linearItemDescription,
          linearItemInfo, multiStateFrameLayoutCustomDetail, ratingView, recyclerTrackList);
    }
    // If item_name is the first id not found, id still holds R.id.item_name here, and its full
    // resource name, package:type/entry, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

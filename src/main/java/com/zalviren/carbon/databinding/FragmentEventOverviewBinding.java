/*
 * Binds the fragment_event_overview layout, a FrameLayout root holding a join button, a location
 * card with a map, header and small images, title, date and place texts, a description view, two
 * guidelines, a divider, a nested toolbar binding and a MultiStateFrameLayout. inflate builds the
 * tree and passes it to bind, which looks the children up one by one in a fixed order. The first
 * child not found stops the lookups and produces an exception naming it; otherwise every field is
 * filled and the constructor only stores them.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.gms.maps.MapView;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentEventOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonJoin;

  @NonNull
  public final CardView cardLocationContainer;

  @NonNull
  public final DescriptionView descriptionView;

  /**
   * start and end are constraint guidelines found like any other child, so the layout must contain
   * both or bind throws.
   */
  @NonNull
  public final Guideline end;

  /**
   * Same object as rootView, filled by a cast in bind instead of a lookup.
   */
  @NonNull
  public final FrameLayout frameEventOverviewOuter;

  @NonNull
  public final ImageView imageEventHeader;

  @NonNull
  public final ImageView imageEventSmall;

  @NonNull
  public final LinearLayout imageEventSmallContainer;

  @NonNull
  public final ImageView imageLocationIcon;

  @NonNull
  public final LinearLayout linearJoinContainer;

  /**
   * Held like any other view here; this binding does nothing to the map beyond storing it.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Unlike the list layouts, this state layout is a child of the root, not the root itself, so
   * bind searches for it.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventOverview;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textEventDate;

  @NonNull
  public final TextView textEventPlaceAddress;

  @NonNull
  public final TextView textEventPlaceName;

  @NonNull
  public final TextView textEventTitle;

  /**
   * Kept as a LayoutToolbarBinding, so toolbar children are reached through it rather than through
   * a plain View.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the arguments only; every check happens in bind before this is called.
   */
  private FragmentEventOverviewBinding(@NonNull FrameLayout rootView, @NonNull Button buttonJoin,
      @NonNull CardView cardLocationContainer, @NonNull DescriptionView descriptionView,
      @NonNull Guideline end, @NonNull FrameLayout frameEventOverviewOuter,
      @NonNull ImageView imageEventHeader, @NonNull ImageView imageEventSmall,
      @NonNull LinearLayout imageEventSmallContainer, @NonNull ImageView imageLocationIcon,
      @NonNull LinearLayout linearJoinContainer, @NonNull MapView mapView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventOverview, @NonNull Guideline start,
      @NonNull TextView textEventDate, @NonNull TextView textEventPlaceAddress,
      @NonNull TextView textEventPlaceName, @NonNull TextView textEventTitle,
      @NonNull LayoutToolbarBinding toolbar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.cardLocationContainer = cardLocationContainer;
    this.descriptionView = descriptionView;
    this.end = end;
    this.frameEventOverviewOuter = frameEventOverviewOuter;
    this.imageEventHeader = imageEventHeader;
    this.imageEventSmall = imageEventSmall;
    this.imageEventSmallContainer = imageEventSmallContainer;
    this.imageLocationIcon = imageLocationIcon;
    this.linearJoinContainer = linearJoinContainer;
    this.mapView = mapView;
    this.multiStateFrameLayoutEventOverview = multiStateFrameLayoutEventOverview;
    this.start = start;
    this.textEventDate = textEventDate;
    this.textEventPlaceAddress = textEventPlaceAddress;
    this.textEventPlaceName = textEventPlaceName;
    this.textEventTitle = textEventTitle;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false; with true, parent.addView runs and
    // needs a real parent.
    View root = inflater.inflate(R.layout.fragment_event_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventOverviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Each step writes id before its search, so a break at any point leaves id naming exactly
      // the view that was absent.
      id = R.id.button_join;
      Button buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.card_location_container;
      CardView cardLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardLocationContainer == null) {
        break missingId;
      }

      id = R.id.description_view;
      DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // For example, if button_join, card_location_container and description_view are found but
      // end is not, the break leaves id at R.id.end, the exception names end, and no later views
      // are searched.
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // The root is not searched for; it is cast, and a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout frameEventOverviewOuter = (FrameLayout) rootView;

      id = R.id.image_event_header;
      ImageView imageEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageEventHeader == null) {
        break missingId;
      }

      id = R.id.image_event_small;
      ImageView imageEventSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageEventSmall == null) {
        break missingId;
      }

      id = R.id.image_event_small_container;
      LinearLayout imageEventSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageEventSmallContainer == null) {
        break missingId;
      }

      id = R.id.image_location_icon;
      ImageView imageLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationIcon == null) {
        break missingId;
      }

      id = R.id.linear_join_container;
      LinearLayout linearJoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearJoinContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_event_overview;
      MultiStateFrameLayout multiStateFrameLayoutEventOverview = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutEventOverview == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.text_event_date;
      TextView textEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventDate == null) {
        break missingId;
      }

      id = R.id.text_event_place_address;
      TextView textEventPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textEventPlaceAddress == null) {
        break missingId;
      }

      id = R.id.text_event_place_name;
      TextView textEventPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (textEventPlaceName == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only the nested binding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is confirmed present, so the nested bind receives a
      // non-null view.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so no field of the result is null.
      return new FragmentEventOverviewBinding((FrameLayout) rootView, buttonJoin,
          cardLocationContainer, descriptionView, end, frameEventOverviewOuter, imageEventHeader,
          imageEventSmall, imageEventSmallContainer, imageLocationIcon, linearJoinContainer, mapView,
          multiStateFrameLayoutEventOverview, start, textEventDate, textEventPlaceAddress,
          textEventPlaceName, textEventTitle, binding_toolbar, viewDivider);
    }
    // The resource name gives the full package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

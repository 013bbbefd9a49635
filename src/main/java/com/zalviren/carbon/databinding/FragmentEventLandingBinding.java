/*
 * Binds the event landing layout, holding its FrameLayout root and twelve children. Eleven of them
 * are found by ID, and the outer frame is the root itself. Both inflate overloads end in bind,
 * which checks the children in a fixed order and throws at the first one missing. The private
 * constructor receives only views that were found, so every field of an instance is non-null.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentEventLandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameBannerList;

  @NonNull
  public final FrameLayout frameBannerNest;

  @NonNull
  public final FrameLayout frameComponentList;

  /**
   * Same object as rootView: bind assigns the root view itself here rather than looking up a
   * child.
   */
  @NonNull
  public final FrameLayout frameEventLandingOuter;

  @NonNull
  public final FrameLayout frameWhatsUp;

  @NonNull
  public final ImageView imageEventHeader;

  @NonNull
  public final ImageView imageEventSmall;

  /**
   * The two MultiStateFrameLayout fields are found under distinct IDs, and both must be present
   * for bind to succeed.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventLanding;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutEventLandingInner;

  @NonNull
  public final TextView textEventDate;

  @NonNull
  public final TextView textEventTitle;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewPopupAnchor;

  /**
   * Private; only bind constructs instances, after every lookup has returned a non-null view.
   */
  private FragmentEventLandingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameBannerList, @NonNull FrameLayout frameBannerNest,
      @NonNull FrameLayout frameComponentList, @NonNull FrameLayout frameEventLandingOuter,
      @NonNull FrameLayout frameWhatsUp, @NonNull ImageView imageEventHeader,
      @NonNull ImageView imageEventSmall,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventLanding,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutEventLandingInner,
      @NonNull TextView textEventDate, @NonNull TextView textEventTitle,
      @NonNull View viewPopupAnchor) {
    this.rootView = rootView;
    this.frameBannerList = frameBannerList;
    this.frameBannerNest = frameBannerNest;
    this.frameComponentList = frameComponentList;
    this.frameEventLandingOuter = frameEventLandingOuter;
    this.frameWhatsUp = frameWhatsUp;
    this.imageEventHeader = imageEventHeader;
    this.imageEventSmall = imageEventSmall;
    this.multiStateFrameLayoutEventLanding = multiStateFrameLayoutEventLanding;
    this.multiStateFrameLayoutEventLandingInner = multiStateFrameLayoutEventLandingInner;
    this.textEventDate = textEventDate;
    this.textEventTitle = textEventTitle;
    this.viewPopupAnchor = viewPopupAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not the parent; the parent, if
    // any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_event_landing, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventLandingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource ID.
    int id;
    missingId: {
      // id is assigned before each lookup so the failure path can name it. If frame_banner_nest
      // and text_event_date are both absent, frame_banner_nest is reported because it is checked
      // first.
      id = R.id.frame_banner_list;
      FrameLayout frameBannerList = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerList == null) {
        break missingId;
      }

      id = R.id.frame_banner_nest;
      FrameLayout frameBannerNest = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerNest == null) {
        break missingId;
      }

      id = R.id.frame_component_list;
      FrameLayout frameComponentList = ViewBindings.findChildViewById(rootView, id);
      if (frameComponentList == null) {
        break missingId;
      }

      // The outer frame is the root itself, taken by cast, so it needs no null check. id still
      // holds frame_component_list, but no break can happen before the next assignment.
      FrameLayout frameEventLandingOuter = (FrameLayout) rootView;

      id = R.id.frame_whats_up;
      FrameLayout frameWhatsUp = ViewBindings.findChildViewById(rootView, id);
      if (frameWhatsUp == null) {
        break missingId;
      }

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

      id = R.id.multiStateFrameLayout_event_landing;
      // The lookup's generic return type is inferred from the declared variable, so a child of
      // another class with this ID fails with ClassCastException instead of returning null.
      MultiStateFrameLayout multiStateFrameLayoutEventLanding =
          ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutEventLanding == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_event_landing_inner;
      MultiStateFrameLayout multiStateFrameLayoutEventLandingInner =
          ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutEventLandingInner == null) {
        break missingId;
      }

      id = R.id.text_event_date;
      TextView textEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventDate == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      id = R.id.view_popup_anchor;
      View viewPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupAnchor == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different type would already have failed at the earlier
      // cast that set the outer frame.
      return new FragmentEventLandingBinding((FrameLayout) rootView, frameBannerList,
          frameBannerNest, frameComponentList, frameEventLandingOuter, frameWhatsUp, imageEventHeader,
          imageEventSmall, multiStateFrameLayoutEventLanding, multiStateFrameLayoutEventLandingInner,
          textEventDate, textEventTitle, viewPopupAnchor);
    }
    // Converts the ID that failed to its full resource name, which the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

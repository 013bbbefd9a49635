/*
 * Wraps the view tree inflated from fragment_rating_detail and gives typed, non-null references to
 * ten of its children, among them a compose container, a review text field, an anonymous-rating
 * switch and two top-bar text views. Callers get an instance from inflate, which inflates the
 * layout, optionally attaches it and then delegates to bind, or they call bind directly on a tree
 * that is already inflated. bind resolves the children by id in a fixed order and either builds
 * the binding or throws naming the id it failed on. The instance holds only these final
 * references.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentRatingDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout root must be of that type or binding ends in ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeRatingContainer;

  @NonNull
  public final EditText editReview;

  @NonNull
  public final LinearLayout linearRateAnonymously;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearReview;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutRatingDetail;

  @NonNull
  public final RelativeLayout relativeTopBar;

  @NonNull
  public final SwitchMaterial switchRateAnonymously;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textSubmit;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private FragmentRatingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeRatingContainer, @NonNull EditText editReview,
      @NonNull LinearLayout linearRateAnonymously, @NonNull LinearLayout linearRating,
      @NonNull LinearLayout linearReview,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutRatingDetail,
      @NonNull RelativeLayout relativeTopBar, @NonNull SwitchMaterial switchRateAnonymously,
      @NonNull TextView textBack, @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.composeRatingContainer = composeRatingContainer;
    this.editReview = editReview;
    this.linearRateAnonymously = linearRateAnonymously;
    this.linearRating = linearRating;
    this.linearReview = linearReview;
    this.multiStateFrameLayoutRatingDetail = multiStateFrameLayoutRatingDetail;
    this.relativeTopBar = relativeTopBar;
    this.switchRateAnonymously = switchRateAnonymously;
    this.textBack = textBack;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to place.
   */
  @NonNull
  public static FragmentRatingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching
    // stays false here because with true the inflater returns the parent, and bind must receive
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_rating_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    // Lookups run from compose_rating_container to text_submit, so when several ids are absent
    // only the first in this order is reported.
    missingId: {
      id = R.id.compose_rating_container;
      ComposeView composeRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeRatingContainer == null) {
        break missingId;
      }

      id = R.id.edit_review;
      EditText editReview = ViewBindings.findChildViewById(rootView, id);
      if (editReview == null) {
        break missingId;
      }

      id = R.id.linear_rate_anonymously;
      LinearLayout linearRateAnonymously = ViewBindings.findChildViewById(rootView, id);
      if (linearRateAnonymously == null) {
        break missingId;
      }

      id = R.id.linear_rating;
      LinearLayout linearRating = ViewBindings.findChildViewById(rootView, id);
      if (linearRating == null) {
        break missingId;
      }

      id = R.id.linear_review;
      LinearLayout linearReview = ViewBindings.findChildViewById(rootView, id);
      if (linearReview == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_rating_detail;
      MultiStateFrameLayout multiStateFrameLayoutRatingDetail = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutRatingDetail == null) {
        break missingId;
      }

      id = R.id.relative_top_bar;
      RelativeLayout relativeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeTopBar == null) {
        break missingId;
      }

      id = R.id.switch_rate_anonymously;
      SwitchMaterial switchRateAnonymously = ViewBindings.findChildViewById(rootView, id);
      if (switchRateAnonymously == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // All ten children were found at this point, so the binding never holds a null field.
      return new FragmentRatingDetailBinding((RelativeLayout) rootView, composeRatingContainer,
          editReview, linearRateAnonymously, linearRating, linearReview,
          multiStateFrameLayoutRatingDetail, relativeTopBar, switchRateAnonymously, textBack,
          textSubmit);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // it into the package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

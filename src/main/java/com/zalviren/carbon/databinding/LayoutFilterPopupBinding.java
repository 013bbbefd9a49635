/*
 * Wraps the filter popup layout, exposing nine views: the favorites containers and radio button,
 * the inner filters container, the cancel and done text, and several labels. inflate builds the
 * tree from R.layout.layout_filter_popup and passes it to bind, which searches for each required
 * child in a fixed order. The first absent view stops the search and raises an exception naming
 * it. Only when all nine are found is the immutable binding created, with the root cast to
 * LinearLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutFilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintNestFavorites;

  @NonNull
  public final LinearLayout linearInnerFilters;

  @NonNull
  public final AppCompatRadioButton radioFavorites;

  @NonNull
  public final RelativeLayout relativeFavorites;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textFavorites;

  @NonNull
  public final TextView textItemCount;

  @NonNull
  public final TextView textTitleFavorites;

  private LayoutFilterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintNestFavorites, @NonNull LinearLayout linearInnerFilters,
      @NonNull AppCompatRadioButton radioFavorites, @NonNull RelativeLayout relativeFavorites,
      @NonNull TextView textCancel, @NonNull TextView textDone, @NonNull TextView textFavorites,
      @NonNull TextView textItemCount, @NonNull TextView textTitleFavorites) {
    this.rootView = rootView;
    this.constraintNestFavorites = constraintNestFavorites;
    this.linearInnerFilters = linearInnerFilters;
    this.radioFavorites = radioFavorites;
    this.relativeFavorites = relativeFavorites;
    this.textCancel = textCancel;
    this.textDone = textDone;
    this.textFavorites = textFavorites;
    this.textItemCount = textItemCount;
    this.textTitleFavorites = textTitleFavorites;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the resulting root has no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater compute layout params from it
    // without adding the view, so attaching depends only on attachToParent below.
    View root = inflater.inflate(R.layout.layout_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nine lookups run top to bottom in this fixed order. For example, if text_cancel is
      // missing, the first four views are found, id becomes R.id.text_cancel, the break fires, and
      // text_done onward are never searched.
      id = R.id.constraint_nest_favorites;
      ConstraintLayout constraintNestFavorites = ViewBindings.findChildViewById(rootView, id);
      if (constraintNestFavorites == null) {
        break missingId;
      }

      id = R.id.linear_inner_filters;
      // findChildViewById searches below rootView, so these views may sit at any depth inside the
      // popup, including inside the favorites containers found above.
      LinearLayout linearInnerFilters = ViewBindings.findChildViewById(rootView, id);
      if (linearInnerFilters == null) {
        break missingId;
      }

      id = R.id.radio_favorites;
      AppCompatRadioButton radioFavorites = ViewBindings.findChildViewById(rootView, id);
      if (radioFavorites == null) {
        break missingId;
      }

      id = R.id.relative_favorites;
      RelativeLayout relativeFavorites = ViewBindings.findChildViewById(rootView, id);
      if (relativeFavorites == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_done;
      TextView textDone = ViewBindings.findChildViewById(rootView, id);
      if (textDone == null) {
        break missingId;
      }

      id = R.id.text_favorites;
      TextView textFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textFavorites == null) {
        break missingId;
      }

      id = R.id.text_item_count;
      TextView textItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textItemCount == null) {
        break missingId;
      }

      id = R.id.text_title_favorites;
      TextView textTitleFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFavorites == null) {
        break missingId;
      }

      // All nine references are non-null here, matching the @NonNull fields; the root cast
      // requires a LinearLayout root element.
      return new LayoutFilterPopupBinding((LinearLayout) rootView, constraintNestFavorites,
          linearInnerFilters, radioFavorites, relativeFavorites, textCancel, textDone, textFavorites,
          textItemCount, textTitleFavorites);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

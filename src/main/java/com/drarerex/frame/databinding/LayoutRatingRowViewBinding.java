/*
 * Wraps the rating row layout in a typed holder. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind fetches the Compose container and the two text views
 * by id and stores them with the root. relativeRateView is the root LinearLayout itself, not a
 * child. Any missing child makes bind throw, so a returned binding always has every field set.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

public final class LayoutRatingRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeRatingContainer;

  @NonNull
  public final LinearLayout relativeRateView;

  @NonNull
  public final TextView textRateNow;

  @NonNull
  public final TextView textRatingCount;

  private LayoutRatingRowViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeRatingContainer, @NonNull LinearLayout relativeRateView,
      @NonNull TextView textRateNow, @NonNull TextView textRatingCount) {
    this.rootView = rootView;
    this.composeRatingContainer = composeRatingContainer;
    this.relativeRateView = relativeRateView;
    this.textRateNow = textRateNow;
    this.textRatingCount = textRatingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, as in the no-connection binding, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rating_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingRowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so breaking out names the first absent view. Lookups
    // run in the order compose container, rate-now text, count text: a layout lacking only
    // text_rate_now reports that id and never looks up text_rating_count.
    missingId: {
      id = R.id.compose_rating_container;
      ComposeView composeRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeRatingContainer == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      LinearLayout relativeRateView = (LinearLayout) rootView;

      id = R.id.text_rate_now;
      TextView textRateNow = ViewBindings.findChildViewById(rootView, id);
      if (textRateNow == null) {
        break missingId;
      }

      id = R.id.text_rating_count;
      TextView textRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textRatingCount == null) {
        break missingId;
      }

      return new LayoutRatingRowViewBinding((LinearLayout) rootView, composeRatingContainer,
          relativeRateView, textRateNow, textRatingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

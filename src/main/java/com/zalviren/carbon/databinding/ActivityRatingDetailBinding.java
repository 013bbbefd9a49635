/*
 * Wraps the activity_rating_detail layout so callers reach its views through typed fields instead
 * of repeated lookups. A caller either inflates the layout or passes an already inflated root to
 * bind, and both paths end in bind. bind looks up one child by ID and reuses the root itself for
 * the second field, so linearRatingDetail and getRoot return the same LinearLayout.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ActivityRatingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameRatingDetail;

  @NonNull
  public final LinearLayout linearRatingDetail;

  private ActivityRatingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameRatingDetail, @NonNull LinearLayout linearRatingDetail) {
    this.rootView = rootView;
    this.frameRatingDetail = frameRatingDetail;
    this.linearRatingDetail = linearRatingDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means the inflated view itself is returned,
    // not the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_rating_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still set, so the lines after it
    // can name the missing view.
    missingId: {
      id = R.id.frame_rating_detail;
      FrameLayout frameRatingDetail = ViewBindings.findChildViewById(rootView, id);
      if (frameRatingDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout linearRatingDetail = (LinearLayout) rootView;

      return new ActivityRatingDetailBinding((LinearLayout) rootView, frameRatingDetail,
          linearRatingDetail);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

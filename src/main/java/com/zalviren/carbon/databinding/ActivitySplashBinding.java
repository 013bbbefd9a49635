/*
 * Binds the activity_splash layout, whose root is a MultiStateFrameLayout holding an
 * AppCompatImageView. Callers get an instance from inflate or from bind. inflate delegates to bind
 * once the view tree exists. bind requires image_splash to be present under the root and throws
 * otherwise. multiStateFrameLayoutSplash and getRoot both return the root view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageSplash;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSplash;

  private ActivitySplashBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull AppCompatImageView imageSplash,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSplash) {
    this.rootView = rootView;
    this.imageSplash = imageSplash;
    this.multiStateFrameLayoutSplash = multiStateFrameLayoutSplash;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attachment, if requested, happens through
    // addView so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Holding the ID in a variable outside the labelled block keeps it available for the error
      // message after a break.
      id = R.id.image_splash;
      AppCompatImageView imageSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      // The root is reused as this field, so the layout's root must be a MultiStateFrameLayout or
      // the cast fails.
      MultiStateFrameLayout multiStateFrameLayoutSplash = (MultiStateFrameLayout) rootView;

      return new ActivitySplashBinding((MultiStateFrameLayout) rootView, imageSplash,
          multiStateFrameLayoutSplash);
    }
    // Reached only when image_splash was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

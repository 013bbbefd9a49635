/*
 * Wraps the activity_image_zoom layout in a binding: inflate creates the view tree and bind
 * resolves the close button and the zoomable photo view by id. The root is cast to FrameLayout. A
 * missing child raises a NullPointerException naming its resource id, so callers never see a
 * half-filled binding.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the views of activity_image_zoom: imageClose, photoViewImage. Every field is set once in
 * the constructor and is never null.
 */
public final class ActivityImageZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final PhotoView photoViewImage;

  private ActivityImageZoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageClose,
      @NonNull PhotoView photoViewImage) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.photoViewImage = photoViewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation and addView runs afterwards only when asked, so bind always
    // gets the inflated root. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageZoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a break leaves it pointing at the child that was missing, e.g.
    // photo_view_image if the PhotoView is absent.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.photo_view_image;
      PhotoView photoViewImage = ViewBindings.findChildViewById(rootView, id);
      if (photoViewImage == null) {
        break missingId;
      }

      return new ActivityImageZoomBinding((FrameLayout) rootView, imageClose, photoViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

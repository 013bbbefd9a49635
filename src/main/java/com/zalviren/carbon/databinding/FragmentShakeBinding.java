/*
 * Wraps the inflated shake layout, exposing its root frame and three required child views as final
 * fields. Both inflate overloads build the view tree and hand it to bind. bind looks up each child
 * by id and throws if one is absent, so any returned binding holds every view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentShakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameShakeOuter;

  @NonNull
  public final ImageView imageShake;

  @NonNull
  public final RelativeLayout relativelayoutShakeOuter;

  @NonNull
  public final TextView textShake;

  private FragmentShakeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameShakeOuter, @NonNull ImageView imageShake,
      @NonNull RelativeLayout relativelayoutShakeOuter, @NonNull TextView textShake) {
    this.rootView = rootView;
    this.frameShakeOuter = frameShakeOuter;
    this.imageShake = imageShake;
    this.relativelayoutShakeOuter = relativelayoutShakeOuter;
    this.textShake = textShake;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed with attach set to false so the inflater builds layout params for that
    // container without adding the view. The view is added just below only when attachToRoot is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shake, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShakeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is itself the outer frame, so getRoot and frameShakeOuter return the same view. A
      // root of another type throws ClassCastException here.
      FrameLayout frameShakeOuter = (FrameLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was not found.
      // For example, if only the text view is absent, control reaches the throw with id equal to
      // R.id.text_shake.
      id = R.id.image_shake;
      ImageView imageShake = ViewBindings.findChildViewById(rootView, id);
      if (imageShake == null) {
        break missingId;
      }

      id = R.id.relativelayout_shake_outer;
      RelativeLayout relativelayoutShakeOuter = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutShakeOuter == null) {
        break missingId;
      }

      id = R.id.text_shake;
      TextView textShake = ViewBindings.findChildViewById(rootView, id);
      if (textShake == null) {
        break missingId;
      }

      return new FragmentShakeBinding((FrameLayout) rootView, frameShakeOuter, imageShake,
          relativelayoutShakeOuter, textShake);
    }
    // Converts the numeric id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

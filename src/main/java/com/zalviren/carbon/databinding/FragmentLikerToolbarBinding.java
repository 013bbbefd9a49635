/*
 * Binds the fragment_liker_toolbar layout, a FrameLayout root that holds a frame_liker_list child,
 * to typed fields. bind requires only that one child. frameLikerToolbarOuter is the root itself,
 * so it and getRoot return the same view.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentLikerToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child that bind looks up. If it is absent, bind throws a NullPointerException
   * naming frame_liker_list.
   */
  @NonNull
  public final FrameLayout frameLikerList;

  @NonNull
  public final FrameLayout frameLikerToolbarOuter;

  private FragmentLikerToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLikerList, @NonNull FrameLayout frameLikerToolbarOuter) {
    this.rootView = rootView;
    this.frameLikerList = frameLikerList;
    this.frameLikerToolbarOuter = frameLikerToolbarOuter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_liker_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikerToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block exists so that the single failed lookup can skip construction and fall through to
    // the throw with id set.
    missingId: {
      id = R.id.frame_liker_list;
      FrameLayout frameLikerList = ViewBindings.findChildViewById(rootView, id);
      if (frameLikerList == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById never matches the root itself. A root that is not
      // a FrameLayout throws ClassCastException here.
      FrameLayout frameLikerToolbarOuter = (FrameLayout) rootView;

      return new FragmentLikerToolbarBinding((FrameLayout) rootView, frameLikerList,
          frameLikerToolbarOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds typed access to the activity_frame_webview layout: inflate creates the views and passes
 * the root to bind. bind finds image_back and then webview_frame, casts the root to FrameLayout
 * and returns the binding. If either child is absent, bind throws instead of returning a partial
 * binding.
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
import com.drarerex.frame.provider.widget.FrameWebView;

/**
 * Holds the views of activity_frame_webview: imageBack, webviewFrame. Every field is set once in
 * the constructor and is never null.
 */
public final class ActivityFrameWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final FrameWebView webviewFrame;

  private ActivityFrameWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBack,
      @NonNull FrameWebView webviewFrame) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent here rather than by the inflater, so the value returned is
    // always the layout's root and not the parent. A null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_frame_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first child that can't be found stops the block;
    // id then names that child in the exception message.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.webview_frame;
      FrameWebView webviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrame == null) {
        break missingId;
      }

      return new ActivityFrameWebviewBinding((FrameLayout) rootView, imageBack, webviewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

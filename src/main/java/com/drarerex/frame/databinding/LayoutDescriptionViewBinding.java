/*
 * Binds the layout_description_view layout to a TextView and a LollipopFixWebView found under its
 * FrameLayout root; inflate delegates to bind, which reports the first missing child by resource
 * name.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.widget.LollipopFixWebView;

public final class LayoutDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textOverview;

  @NonNull
  public final LollipopFixWebView webOverview;

  private LayoutDescriptionViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textOverview, @NonNull LollipopFixWebView webOverview) {
    this.rootView = rootView;
    this.textOverview = textOverview;
    this.webOverview = webOverview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_overview is looked up first, so when both views are missing the message names
      // text_overview.
      id = R.id.text_overview;
      TextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
        break missingId;
      }
      id = R.id.web_overview;
      // findChildViewById returns whatever type the caller asks for, so a view of another class
      // under web_overview throws ClassCastException here rather than yielding null.
      LollipopFixWebView webOverview = ViewBindings.findChildViewById(rootView, id);
      if (webOverview == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups succeed.
      return new LayoutDescriptionViewBinding((FrameLayout) rootView, textOverview, webOverview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

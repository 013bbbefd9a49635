/*
 * Binds the fragment_web_view layout, exposing its outer frame, multi-state frame, nested toolbar
 * binding and web view as final fields; both inflate overloads end in bind, which checks each
 * required child and calls the private constructor.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.widget.LollipopFixWebView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final FrameLayout frameWebViewOuter;

  @NonNull
  public final MultiStateFrameLayout msflWebView;

  /**
   * A nested binding, built by passing the found toolbar view to LayoutToolbarBinding.bind.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final LollipopFixWebView webView;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameWebViewOuter, @NonNull MultiStateFrameLayout msflWebView,
      @NonNull LayoutToolbarBinding toolbar, @NonNull LollipopFixWebView webView) {
    this.rootView = rootView;
    this.frameWebViewOuter = frameWebViewOuter;
    this.msflWebView = msflWebView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params while attaching stays in this
    // method; a true flag needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out of this block still holding the
    // failed id; lookups run in order, so only the first missing view is reported.
    missingId: {
      FrameLayout frameWebViewOuter = (FrameLayout) rootView;
      id = R.id.msfl_web_view;
      MultiStateFrameLayout msflWebView = ViewBindings.findChildViewById(rootView, id);
      if (msflWebView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);
      id = R.id.webView;
      LollipopFixWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((FrameLayout) rootView, frameWebViewOuter, msflWebView,
          binding_toolbar, webView);
    }
    // getResourceName turns the int id into a name of the form package:id/toolbar for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

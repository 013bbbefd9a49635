/*
 * Gives typed access to the views of the fragment_map_detail_toolbar layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind takes the root as the outer frame, then finds
 * the state layout, spinner and web view by id. The first one missing stops binding with a
 * NullPointerException that names its resource.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.LollipopFixWebView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentMapDetailToolbarBinding implements ViewBinding {
  /**
   * This is the same object as frameMapToolbarOuter, because the root view fills both slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMapToolbarOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutMap;

  @NonNull
  public final Spinner spinnerMaps;

  /**
   * The lookup result is assigned to this type. A view with id webView_map of another class would
   * therefore fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LollipopFixWebView webViewMap;

  private FragmentMapDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameMapToolbarOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutMap, @NonNull Spinner spinnerMaps,
      @NonNull LollipopFixWebView webViewMap) {
    this.rootView = rootView;
    this.frameMapToolbarOuter = frameMapToolbarOuter;
    this.multiStateFrameLayoutMap = multiStateFrameLayoutMap;
    this.spinnerMaps = spinnerMaps;
    this.webViewMap = webViewMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. The root is added to it by hand so that the inflated
   * layout, not the parent, is what gets bound.
   */
  @NonNull
  public static FragmentMapDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapDetailToolbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order matters for the message. If both spinner_maps and webView_map are absent,
    // spinner_maps is reported.
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException first.
      FrameLayout frameMapToolbarOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_map;
      MultiStateFrameLayout multiStateFrameLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutMap == null) {
        break missingId;
      }

      id = R.id.spinner_maps;
      Spinner spinnerMaps = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMaps == null) {
        break missingId;
      }

      id = R.id.webView_map;
      LollipopFixWebView webViewMap = ViewBindings.findChildViewById(rootView, id);
      if (webViewMap == null) {
        break missingId;
      }

      return new FragmentMapDetailToolbarBinding((FrameLayout) rootView, frameMapToolbarOuter,
          multiStateFrameLayoutMap, spinnerMaps, webViewMap);
    }
    // The failed id is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

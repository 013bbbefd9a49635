/*
 * Holds the views of the fragment_settings layout: a ComposeView child and the
 * MultiStateFrameLayout root. bind finds the ComposeView by id and throws a NullPointerException
 * with its resource name if it is absent. It casts the root for both the private root field and
 * multiStateFrameLayoutSettings.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as getRoot's result; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSettings;

  private FragmentSettingsBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSettings) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.multiStateFrameLayoutSettings = multiStateFrameLayoutSettings;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported after the block.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast comes after the only lookup, so a root of another type throws ClassCastException
      // once compose_view is found. It has no id to report because the root cannot be absent.
      MultiStateFrameLayout multiStateFrameLayoutSettings = (MultiStateFrameLayout) rootView;

      return new FragmentSettingsBinding((MultiStateFrameLayout) rootView, composeView,
          multiStateFrameLayoutSettings);
    }
    // id can only be R.id.compose_view here, since that lookup is the sole way to break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

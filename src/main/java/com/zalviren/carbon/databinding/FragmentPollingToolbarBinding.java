/*
 * Binds the fragment_polling_toolbar layout, a LinearLayout root with one required FrameLayout
 * child, frame_polling_list. inflate builds the tree and passes its root to bind, which throws if
 * that child is absent.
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

public final class FragmentPollingToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framePollingList;

  private FragmentPollingToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framePollingList) {
    this.rootView = rootView;
    this.framePollingList = framePollingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView attaches when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_polling_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollingToolbarBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be frame_polling_list when the labeled block is left
    // early; otherwise the block returns.
    int id;
    missingId: {
      id = R.id.frame_polling_list;
      FrameLayout framePollingList = ViewBindings.findChildViewById(rootView, id);
      if (framePollingList == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type.
      return new FragmentPollingToolbarBinding((LinearLayout) rootView, framePollingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

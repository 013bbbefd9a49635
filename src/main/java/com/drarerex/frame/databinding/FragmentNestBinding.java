/*
 * Wraps the fragment_nest layout, whose root is itself the MultiStateFrameLayout. bind resolves
 * only the fragment container by id and reuses the root for the multi-state field. If the
 * container is missing, bind throws a NullPointerException naming frame_fragment_nest; a root of
 * another type fails the cast.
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
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Holds the views of fragment_nest: frameFragmentNest, multiStateFrameLayoutNest. Every field is
 * set once in the constructor and is never null.
 */
public final class FragmentNestBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameLayout frameFragmentNest;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutNest;

  private FragmentNestBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameLayout frameFragmentNest,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutNest) {
    this.rootView = rootView;
    this.frameFragmentNest = frameFragmentNest;
    this.multiStateFrameLayoutNest = multiStateFrameLayoutNest;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent afterwards only when
    // attachToParent is true; parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_nest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_fragment_nest;
      FrameLayout frameFragmentNest = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentNest == null) {
        break missingId;
      }

      // No lookup is needed here, because the multi-state field and the root are the same view;
      // the only id this block can fail on is the container's.
      MultiStateFrameLayout multiStateFrameLayoutNest = (MultiStateFrameLayout) rootView;

      return new FragmentNestBinding((MultiStateFrameLayout) rootView, frameFragmentNest,
          multiStateFrameLayoutNest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_learn_more layout, whose root is a LinearLayout, to typed fields, including a
 * nested LayoutToolbarBinding for an included toolbar. Both inflate overloads end in bind. bind
 * looks up each child in turn and throws a NullPointerException naming the first id it cannot
 * find. Only when every lookup succeeds is the binding built.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLearnMoreContainer;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutLearnMore;

  /**
   * This is the binding of the included toolbar layout, built in bind from the view with id
   * toolbar. The raw view itself is not exposed.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private FragmentLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLearnMoreContainer,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutLearnMore,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.linearLearnMoreContainer = linearLearnMoreContainer;
    this.multiStateFrameLayoutLearnMore = multiStateFrameLayoutLearnMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLearnMoreContainer;
      LinearLayout linearLearnMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLearnMoreContainer == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayoutLearnMore;
      MultiStateFrameLayout multiStateFrameLayoutLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutLearnMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because its only use is to be handed to LayoutToolbarBinding.bind.
      // The toolbar's inner views are reached through that nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new FragmentLearnMoreBinding((LinearLayout) rootView, linearLearnMoreContainer,
          multiStateFrameLayoutLearnMore, binding_toolbar);
    }
    // This is reached only through break, with id still holding the first lookup that returned
    // null. For example, it holds the toolbar id when the container and the MultiStateFrameLayout
    // were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

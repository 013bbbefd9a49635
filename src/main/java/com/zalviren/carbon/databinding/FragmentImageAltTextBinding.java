/*
 * Binds the views of the fragment_image_alt_text layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate overloads create the view tree and hand it to bind.
 * bind checks each required child in a fixed order and builds the instance only when all of them
 * are found. Otherwise it throws a NullPointerException naming the first id that was missing. The
 * layout root is a MultiStateFrameLayout that is held twice: once as the private root returned by
 * getRoot and once as the public multiStateFrameLayoutImageAltText field.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;
import com.drarerex.frame.provider.widget.SquareImageView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentImageAltTextBinding implements ViewBinding {
  /**
   * Holds the same view as multiStateFrameLayoutImageAltText, because bind passes the cast
   * rootView for both arguments. It stays private and is handed out through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final SquareImageView imageTarget;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutImageAltText;

  @NonNull
  public final NestedScrollView nestedScrollAltTextCreate;

  @NonNull
  public final TextView textEditAltTextInfo;

  @NonNull
  public final FrameTextInputEditText textInputAltText;

  @NonNull
  public final TextInputLayout textInputLayoutAltText;

  @NonNull
  public final View viewBottomDivider;

  /**
   * The constructor is private, so every instance comes from bind, which has already confirmed
   * that each argument is non-null.
   */
  private FragmentImageAltTextBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull SquareImageView imageTarget,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutImageAltText,
      @NonNull NestedScrollView nestedScrollAltTextCreate, @NonNull TextView textEditAltTextInfo,
      @NonNull FrameTextInputEditText textInputAltText,
      @NonNull TextInputLayout textInputLayoutAltText, @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.imageTarget = imageTarget;
    this.multiStateFrameLayoutImageAltText = multiStateFrameLayoutImageAltText;
    this.nestedScrollAltTextCreate = nestedScrollAltTextCreate;
    this.textEditAltTextInfo = textEditAltTextInfo;
    this.textInputAltText = textInputAltText;
    this.textInputLayoutAltText = textInputLayoutAltText;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageAltTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageAltTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams for the root, but attach is false because
    // attaching is done just below. A true attachToParent needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_image_alt_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageAltTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the throw below while id still holds the id
    // that failed. For example, if image_target is found but nested_scroll_alt_text_create is not,
    // the message names nested_scroll_alt_text_create.
    missingId: {
      id = R.id.image_target;
      SquareImageView imageTarget = ViewBindings.findChildViewById(rootView, id);
      if (imageTarget == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById only searches the
      // root's children and never the root itself. A root of another type throws
      // ClassCastException here.
      MultiStateFrameLayout multiStateFrameLayoutImageAltText = (MultiStateFrameLayout) rootView;

      id = R.id.nested_scroll_alt_text_create;
      NestedScrollView nestedScrollAltTextCreate = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollAltTextCreate == null) {
        break missingId;
      }

      id = R.id.text_edit_alt_text_info;
      TextView textEditAltTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (textEditAltTextInfo == null) {
        break missingId;
      }

      id = R.id.textInputAltText;
      FrameTextInputEditText textInputAltText = ViewBindings.findChildViewById(rootView, id);
      if (textInputAltText == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAltText;
      TextInputLayout textInputLayoutAltText = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAltText == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      return new FragmentImageAltTextBinding((MultiStateFrameLayout) rootView, imageTarget,
          multiStateFrameLayoutImageAltText, nestedScrollAltTextCreate, textEditAltTextInfo,
          textInputAltText, textInputLayoutAltText, viewBottomDivider);
    }
    // getResourceName turns the failing int id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_forgot_password layout into typed view fields plus a nested
 * LayoutToolbarBinding. Both inflate methods finish in bind, which checks eight ids in order and
 * throws a NullPointerException naming the first one not found. The toolbar is found as a plain
 * view and passed to LayoutToolbarBinding.bind, so binding this screen also binds the toolbar's
 * own views in the same call.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetPassword;

  /**
   * A ConstraintLayout Guideline, required like the visible views, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutForgotPassword;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final FrameTextInputEditText textInputEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  /**
   * Holds a nested binding rather than a view; the toolbar's root and children are reached through
   * it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetPassword, @NonNull Guideline end,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutForgotPassword,
      @NonNull Guideline start, @NonNull TextView textDescription,
      @NonNull FrameTextInputEditText textInputEmail,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.end = end;
    this.multiStateFrameLayoutForgotPassword = multiStateFrameLayoutForgotPassword;
    this.start = start;
    this.textDescription = textDescription;
    this.textInputEmail = textInputEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a missing view breaks out with id set to its id. For example, if
    // textInputLayoutEmail is absent, the six earlier checks pass, id is R.id.textInputLayoutEmail
    // at the break, and the toolbar is never looked up.
    missingId: {
      id = R.id.btnResetPassword;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayoutForgotPassword;
      MultiStateFrameLayout multiStateFrameLayoutForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutForgotPassword == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      FrameTextInputEditText textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmail;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is handed to the nested binding, not stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutToolbarBinding.bind propagates from this call, not
      // through the break and message below.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnResetPassword, end,
          multiStateFrameLayoutForgotPassword, start, textDescription, textInputEmail,
          textInputLayoutEmail, binding_toolbar);
    }
    // Resolves the integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_password layout, whose root is a
 * LinearLayout, so callers reach the email, password and repeat-password inputs, their
 * TextInputLayout wrappers, the next button and the forgot-password text without their own
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id, wraps the toolbar child in its own LayoutToolbarBinding, and fills
 * the final fields once through the private constructor. A view absent from the layout makes bind
 * throw instead of returning a partly filled binding, so every public field is non-null
 * afterwards.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class FragmentPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Guideline end;

  @NonNull
  public final ImageView imageAppLogo;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final FrameTextInputEditText textInputEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutRepeatPassword;

  @NonNull
  public final FrameTextInputEditText textInputPassword;

  @NonNull
  public final FrameTextInputEditText textInputRepeatPassword;

  /**
   * Nested binding for the included toolbar; views inside that include are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Guideline end, @NonNull ImageView imageAppLogo, @NonNull Guideline start,
      @NonNull TextView textAppName, @NonNull TextView textDescription,
      @NonNull TextView textForgotPassword, @NonNull FrameTextInputEditText textInputEmail,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutRepeatPassword,
      @NonNull FrameTextInputEditText textInputPassword,
      @NonNull FrameTextInputEditText textInputRepeatPassword,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.end = end;
    this.imageAppLogo = imageAppLogo;
    this.start = start;
    this.textAppName = textAppName;
    this.textDescription = textDescription;
    this.textForgotPassword = textForgotPassword;
    this.textInputEmail = textInputEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutRepeatPassword = textInputLayoutRepeatPassword;
    this.textInputPassword = textInputPassword;
    this.textInputRepeatPassword = textInputRepeatPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must attach it, for example via getRoot.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to build layout params, and the inflater is told not
   * to attach. The view is added here when attachToParent is true, so a true flag with a null
   * parent throws at addView. Either way the root is bound before returning.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in turn beneath rootView, and the id variable tracks the one being
   * tried. The thrown message therefore names the first missing view in this order; for example, a
   * layout lacking both end and start reports end.
   */
  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.imageAppLogo;
      ImageView imageAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageAppLogo == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textForgotPassword;
      TextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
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

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRepeatPassword;
      TextInputLayout textInputLayoutRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRepeatPassword == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      FrameTextInputEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textInputRepeatPassword;
      FrameTextInputEditText textInputRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputRepeatPassword == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and then handed to LayoutToolbarBinding.bind, which
      // binds the views inside the included layout. It is checked for null first, so a missing
      // include reports the toolbar id here.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new FragmentPasswordBinding((LinearLayout) rootView, btnNext, end, imageAppLogo,
          start, textAppName, textDescription, textForgotPassword, textInputEmail,
          textInputLayoutEmail, textInputLayoutPassword, textInputLayoutRepeatPassword,
          textInputPassword, textInputRepeatPassword, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // shows the layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

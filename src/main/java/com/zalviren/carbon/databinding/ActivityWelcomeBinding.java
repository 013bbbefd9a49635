/*
 * Connects the welcome screen's layout to typed references: inflate builds the view tree from the
 * activity_welcome layout, and bind walks that tree to fetch each required view by ID and pass
 * them all to the private constructor. Every field is final and set once, so a binding belongs to
 * one inflated tree and must be rebuilt if that tree is replaced. If any looked-up view is absent,
 * bind throws instead of returning a partial binding, so callers can treat every field as present.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.provider.widget.FrameTextInputEditText;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ComposeView composeLoginButtonContainer;

  @NonNull
  public final Guideline end;

  @NonNull
  public final FrameLayout frameWelcomeOuter;

  @NonNull
  public final ImageView imageAppLogo;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutWelcome;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final FrameTextInputEditText textInputEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextView textWelcome;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private ActivityWelcomeBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull Button btnContinue, @NonNull ComposeView composeLoginButtonContainer,
      @NonNull Guideline end, @NonNull FrameLayout frameWelcomeOuter,
      @NonNull ImageView imageAppLogo, @NonNull MultiStateFrameLayout multiStateFrameLayoutWelcome,
      @NonNull Guideline start, @NonNull TextView textAppName,
      @NonNull FrameTextInputEditText textInputEmail, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.composeLoginButtonContainer = composeLoginButtonContainer;
    this.end = end;
    this.frameWelcomeOuter = frameWelcomeOuter;
    this.imageAppLogo = imageAppLogo;
    this.multiStateFrameLayoutWelcome = multiStateFrameLayoutWelcome;
    this.start = start;
    this.textAppName = textAppName;
    this.textInputEmail = textInputEmail;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the view unattached; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child below rootView in a fixed order, and the order decides which ID is
   * reported when several are absent: with both btnContinue and textWelcome gone, the error names
   * btnContinue. A view of the wrong type surfaces as a ClassCastException instead.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The label gives every failed lookup one exit: a break skips the return and falls through to
    // the throw, with id still holding the ID that failed.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.composeLoginButtonContainer;
      ComposeView composeLoginButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeLoginButtonContainer == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.frameWelcomeOuter;
      FrameLayout frameWelcomeOuter = ViewBindings.findChildViewById(rootView, id);
      if (frameWelcomeOuter == null) {
        break missingId;
      }

      id = R.id.imageAppLogo;
      ImageView imageAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageAppLogo == null) {
        break missingId;
      }

      // This ID belongs to the root itself, and findChildViewById searches only below the root, so
      // the root is cast instead of looked up; a root of another type throws ClassCastException
      // here.
      MultiStateFrameLayout multiStateFrameLayoutWelcome = (MultiStateFrameLayout) rootView;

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

      id = R.id.textWelcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((MultiStateFrameLayout) rootView, btnContinue,
          composeLoginButtonContainer, end, frameWelcomeOuter, imageAppLogo,
          multiStateFrameLayoutWelcome, start, textAppName, textInputEmail, textInputLayoutEmail,
          textWelcome);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

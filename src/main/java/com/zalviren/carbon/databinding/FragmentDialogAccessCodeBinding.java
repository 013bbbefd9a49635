/*
 * Binds the fragment_dialog_access_code layout to typed fields: a MultiStateFrameLayout root, four
 * Guideline views, title and description TextViews, the access code input with its
 * TextInputLayout, and cancel and submit buttons. inflate builds the tree and hands it to bind.
 * bind checks the ten required children by id in a fixed order and casts the root between the
 * lookups of end and start. Only when every check passes does the private constructor run;
 * otherwise a NullPointerException names the first missing id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentDialogAccessCodeBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final Guideline bottom;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Guideline end;

  /**
   * This field holds the same object as rootView, taken by the cast in bind.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAccessCode;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextInputEditText textInputAccessCode;

  @NonNull
  public final TextInputLayout textInputLayoutAccessCode;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Guideline top;

  private FragmentDialogAccessCodeBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull Guideline bottom, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull Guideline end, @NonNull MultiStateFrameLayout multiStateFrameLayoutAccessCode,
      @NonNull Guideline start, @NonNull TextView textDescription,
      @NonNull TextInputEditText textInputAccessCode,
      @NonNull TextInputLayout textInputLayoutAccessCode, @NonNull TextView textTitle,
      @NonNull Guideline top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.end = end;
    this.multiStateFrameLayoutAccessCode = multiStateFrameLayoutAccessCode;
    this.start = start;
    this.textDescription = textDescription;
    this.textInputAccessCode = textInputAccessCode;
    this.textInputLayoutAccessCode = textInputLayoutAccessCode;
    this.textTitle = textTitle;
    this.top = top;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, so bind casts the MultiStateFrameLayout
    // and not parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAccessCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search, id is overwritten, so a break exits with the id of the view that was not
    // found.
    missingId: {
      id = R.id.bottom;
      // Guidelines are looked up like any other child, so a layout without the bottom guideline
      // fails binding even though a guideline draws nothing.
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // The cast sits between end and start: with a wrong root type and bottom missing, the
      // NullPointerException for bottom comes first; once bottom through end are found, the
      // ClassCastException comes before start is checked.
      MultiStateFrameLayout multiStateFrameLayoutAccessCode = (MultiStateFrameLayout) rootView;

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

      id = R.id.textInputAccessCode;
      TextInputEditText textInputAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputAccessCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAccessCode;
      TextInputLayout textInputLayoutAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAccessCode == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as multiStateFrameLayoutAccessCode.
      return new FragmentDialogAccessCodeBinding((MultiStateFrameLayout) rootView, bottom, btnCancel,
          btnSubmit, end, multiStateFrameLayoutAccessCode, start, textDescription,
          textInputAccessCode, textInputLayoutAccessCode, textTitle, top);
    }
    // If btnSubmit is the first id not found, id still holds R.id.btnSubmit, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

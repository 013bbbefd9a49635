/*
 * Binds the QR toolbar layout, a LinearLayout root holding an avatar, a square QR image, a
 * MultiStateFrameLayout, a nested RelativeLayout, and company, full-name and title labels. The
 * inflate overloads create the view tree and pass it to bind, which resolves seven children by ID
 * in a fixed order. Construction happens only after every lookup succeeds; the first missing view
 * ends bind with an exception naming its ID, and no partial binding is returned.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.SquareImageView;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentQrToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final SquareImageView imageQr;

  @NonNull
  public final MultiStateFrameLayout msflQr;

  @NonNull
  public final RelativeLayout relativeNest;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textFullName;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores references only; the fields stay valid only while the inflated hierarchy they came from
   * is in use.
   */
  private FragmentQrToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull SquareImageView imageQr,
      @NonNull MultiStateFrameLayout msflQr, @NonNull RelativeLayout relativeNest,
      @NonNull TextView textCompany, @NonNull TextView textFullName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageQr = imageQr;
    this.msflQr = msflQr;
    this.relativeNest = relativeNest;
    this.textCompany = textCompany;
    this.textFullName = textFullName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root without attaching it;
    // attaching is the optional step that follows.
    View root = inflater.inflate(R.layout.fragment_qr_toolbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null exits this block with id set to the view that failed. Because
    // the checks run top to bottom, only the first absent view is reported: with image_qr and
    // text_title both missing, the exception names image_qr.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_qr;
      SquareImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.msfl_qr;
      MultiStateFrameLayout msflQr = ViewBindings.findChildViewById(rootView, id);
      if (msflQr == null) {
        break missingId;
      }

      // findChildViewById searches all descendants of rootView, so the labels are found directly
      // whether or not they sit inside relative_nest.
      id = R.id.relative_nest;
      RelativeLayout relativeNest = ViewBindings.findChildViewById(rootView, id);
      if (relativeNest == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_full_name;
      TextView textFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFullName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentQrToolbarBinding((LinearLayout) rootView, imageAvatar, imageQr, msflQr,
          relativeNest, textCompany, textFullName, textTitle);
    }
    // getResourceName maps the failing integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

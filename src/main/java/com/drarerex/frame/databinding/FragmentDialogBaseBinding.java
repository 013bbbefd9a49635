/*
 * Makes the fragment_dialog_base layout available as typed fields: inflate builds the views and
 * bind resolves linear_root, text_content and text_title by id under a FrameLayout root. The
 * binding is only built once all three are found. Otherwise bind throws a NullPointerException
 * that names the first id it could not find.
 */
package com.drarerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarerex.frame.R;

/**
 * Holds the views of fragment_dialog_base: linearRoot, textContent, textTitle. Every field is set
 * once in the constructor and is never null.
 */
public final class FragmentDialogBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private FragmentDialogBaseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearRoot,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.linearRoot = linearRoot;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach set to false; the root is added to the parent below
    // only when attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBaseBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order: linear_root, text_content, then text_title. The first one
    // missing stops the block, so if both texts were absent, only text_content would be reported.
    missingId: {
      id = R.id.linear_root;
      LinearLayout linearRoot = ViewBindings.findChildViewById(rootView, id);
      if (linearRoot == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentDialogBaseBinding((FrameLayout) rootView, linearRoot, textContent,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

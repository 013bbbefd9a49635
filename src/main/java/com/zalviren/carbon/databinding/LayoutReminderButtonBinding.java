/*
 * Binds the reminder button views, which are inflated straight into a caller-supplied parent
 * instead of into a root of their own. inflate adds the layout's views to that parent and then
 * binds the parent itself, so getRoot() returns the parent. bind requires an icon and a label
 * beneath whatever view it is given.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.CheckedImageView;

public final class LayoutReminderButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckedImageView icon;

  @NonNull
  public final CheckedTextView label;

  private LayoutReminderButtonBinding(@NonNull View rootView, @NonNull CheckedImageView icon,
      @NonNull CheckedTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReminderButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      CheckedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      CheckedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, because the root here is whichever view the
      // caller passed.
      return new LayoutReminderButtonBinding(rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutReminderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at runtime, so this check gives a named error before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout to parent. bind then searches the whole parent,
    // so views with the icon or label IDs that are already in the parent may be matched instead of
    // the new ones.
    inflater.inflate(R.layout.layout_reminder_button, parent);
    return bind(parent);
  }
}

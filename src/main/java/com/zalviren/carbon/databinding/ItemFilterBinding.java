/*
 * Holds final references to the three views of the item_filter layout, a CheckBox and two
 * TextViews under a RelativeLayout root. Either inflate overload builds the tree and delegates to
 * bind. bind finds each child by ID and constructs the binding only after all three are found.
 * Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox filterCheckbox;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTag;

  private ItemFilterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox filterCheckbox,
      @NonNull TextView textName, @NonNull TextView textTag) {
    this.rootView = rootView;
    this.filterCheckbox = filterCheckbox;
    this.textName = textName;
    this.textTag = textTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches the view itself. The root is added to parent only when
    // attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order filter_checkbox, text_name, text_tag. id always holds the ID being
    // searched, so a break leaves the missing one there.
    missingId: {
      id = R.id.filter_checkbox;
      CheckBox filterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckbox == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root passed to bind throws
      // ClassCastException.
      return new ItemFilterBinding((RelativeLayout) rootView, filterCheckbox, textName, textTag);
    }
    // The thrown message ends with the full resource name, e.g. com.zalviren.carbon:id/text_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

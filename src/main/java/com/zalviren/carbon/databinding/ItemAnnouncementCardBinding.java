/*
 * Binds the item_announcement_card layout, whose root is an androidx CardView, to one ImageView
 * and two TextViews. Callers either inflate through one of the two inflate methods or hand an
 * existing view to bind. Both paths end in bind, which throws NullPointerException rather than
 * returning a partly filled binding.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemAnnouncementCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageAnnouncement;

  @NonNull
  public final TextView textAnnouncementMessage;

  @NonNull
  public final TextView textTitle;

  private ItemAnnouncementCardBinding(@NonNull CardView rootView,
      @NonNull ImageView imageAnnouncement, @NonNull TextView textAnnouncementMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAnnouncement = imageAnnouncement;
    this.textAnnouncementMessage = textAnnouncementMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root typed as CardView, so callers can use card-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation instead of by the inflater; when it is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_announcement_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.image_announcement;
      ImageView imageAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (imageAnnouncement == null) {
        break missingId;
      }

      id = R.id.text_announcement_message;
      TextView textAnnouncementMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAnnouncementMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the root must be a CardView or this cast
      // throws ClassCastException.
      return new ItemAnnouncementCardBinding((CardView) rootView, imageAnnouncement,
          textAnnouncementMessage, textTitle);
    }
    // id is the last ID assigned before the break, which is the first child not found; for
    // example, it is R.id.text_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the incoming meeting request row and gives typed access to its accept and decline buttons
 * and the three LinearLayout containers around them. inflate creates the row from its layout and
 * passes it to bind. bind resolves five ids in a fixed order and builds the binding only if all
 * five are present. The first absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemIncomingMeetingRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public static ItemIncomingMeetingRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomingMeetingRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_incoming_meeting_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, which is the same object inflate attached when
    // asked to.
    return rootView;
  }

  private ItemIncomingMeetingRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButton, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout container, @NonNull Button declineButton,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.declineButton = declineButton;
    this.topContainer = topContainer;
  }

  @NonNull
  public static ItemIncomingMeetingRequestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error reported below.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // buttonContainer, container and topContainer are separate ids that are all cast to
      // LinearLayout. A layout that gives one of them another view type fails the cast instead of
      // reaching the null check.
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // This line is reached only if all five lookups returned views. Casting rootView to
      // LinearLayout is the last check and throws ClassCastException for any other root type.
      return new ItemIncomingMeetingRequestBinding((LinearLayout) rootView, acceptButton,
          buttonContainer, container, declineButton, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

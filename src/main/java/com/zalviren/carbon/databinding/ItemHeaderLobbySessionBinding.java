/*
 * Holds final references to the three views of the item_header_lobby_session layout, a
 * LinearLayout and two TextViews under a FrameLayout root. Both inflate overloads route the
 * inflated root through bind. bind finds each child by ID and builds the binding only when all
 * three exist, so its fields are never null. A missing child leads to a NullPointerException
 * naming the ID.
 */
package com.zalviren.carbon.databinding;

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

import com.zalviren.carbon.R;

public final class ItemHeaderLobbySessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearYourTime;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textYourTime;

  private ItemHeaderLobbySessionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearYourTime, @NonNull TextView textStartTime,
      @NonNull TextView textYourTime) {
    this.rootView = rootView;
    this.linearYourTime = linearYourTime;
    this.textStartTime = textStartTime;
    this.textYourTime = textYourTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLobbySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLobbySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_lobby_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLobbySessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is linear_your_time, text_start_time, text_your_time. id keeps the current
    // one, so a break reports the first view that is absent.
    missingId: {
      id = R.id.linear_your_time;
      LinearLayout linearYourTime = ViewBindings.findChildViewById(rootView, id);
      if (linearYourTime == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_your_time;
      TextView textYourTime = ViewBindings.findChildViewById(rootView, id);
      if (textYourTime == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type passed to bind throws
      // ClassCastException.
      return new ItemHeaderLobbySessionBinding((FrameLayout) rootView, linearYourTime, textStartTime,
          textYourTime);
    }
    // The name comes in package:type/entry form, e.g. com.zalviren.carbon:id/text_your_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

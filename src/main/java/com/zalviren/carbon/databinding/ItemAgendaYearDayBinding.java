/*
 * Holds typed references to the FrameLayout root of the item_agenda_year_day layout and to its two
 * required children, a TextView and a plain View. Both inflate overloads produce the root view and
 * pass it to bind. bind looks each child up by ID under the root. It then either builds the
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemAgendaYearDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exOneDayText;

  @NonNull
  public final View viewBottomCircle;

  private ItemAgendaYearDayBinding(@NonNull FrameLayout rootView, @NonNull TextView exOneDayText,
      @NonNull View viewBottomCircle) {
    this.rootView = rootView;
    this.exOneDayText = exOneDayText;
    this.viewBottomCircle = viewBottomCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgendaYearDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgendaYearDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so parent only supplies layout parameters. Attaching
    // is done separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_agenda_year_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgendaYearDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.exOneDayText;
      TextView exOneDayText = ViewBindings.findChildViewById(rootView, id);
      if (exOneDayText == null) {
        break missingId;
      }

      id = R.id.view_bottom_circle;
      View viewBottomCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomCircle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ItemAgendaYearDayBinding((FrameLayout) rootView, exOneDayText, viewBottomCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_agenda_year layout, a MultiStateFrameLayout root with an included date picker
 * and a RecyclerView, to typed fields. inflate produces the root unattached and hands it to bind.
 * bind finds the included view and wraps it in LayoutCalendarDatePickerBinding, takes the root as
 * multiStateFrameLayoutAgendaYear, then finds the RecyclerView. Any absent id stops bind with a
 * NullPointerException naming it.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAgendaYearBinding implements ViewBinding {
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final LayoutCalendarDatePickerBinding layoutCalendarDatePicker;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAgendaYear;

  @NonNull
  public final RecyclerView recyclerAgendaYear;

  @NonNull
  public static FragmentAgendaYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true, parent must be non-null since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_agenda_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  private FragmentAgendaYearBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull LayoutCalendarDatePickerBinding layoutCalendarDatePicker,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAgendaYear,
      @NonNull RecyclerView recyclerAgendaYear) {
    this.rootView = rootView;
    this.layoutCalendarDatePicker = layoutCalendarDatePicker;
    this.multiStateFrameLayoutAgendaYear = multiStateFrameLayoutAgendaYear;
    this.recyclerAgendaYear = recyclerAgendaYear;
  }

  @NonNull
  public static FragmentAgendaYearBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.layoutCalendarDatePicker;
      View layoutCalendarDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarDatePicker == null) {
        break missingId;
      }
      // Wrapping happens before the RecyclerView lookup. A missing recycler_agenda_year is
      // therefore reported only after this picker binding has been built, and the binding is then
      // dropped with the local.
      LayoutCalendarDatePickerBinding binding_layoutCalendarDatePicker = LayoutCalendarDatePickerBinding.bind(layoutCalendarDatePicker);

      MultiStateFrameLayout multiStateFrameLayoutAgendaYear = (MultiStateFrameLayout) rootView;

      id = R.id.recycler_agenda_year;
      RecyclerView recyclerAgendaYear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAgendaYear == null) {
        break missingId;
      }

      // The root is cast again here, so the two root-typed arguments are the same object.
      return new FragmentAgendaYearBinding((MultiStateFrameLayout) rootView,
          binding_layoutCalendarDatePicker, multiStateFrameLayoutAgendaYear, recyclerAgendaYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

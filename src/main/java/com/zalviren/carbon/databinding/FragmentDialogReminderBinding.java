/*
 * Binds the reminder dialog layout, holding its ConstraintLayout root and ten required children:
 * four ReminderButton views, one TextView, four Guidelines and a Barrier. Both inflate overloads
 * end in bind, and bind can also be called directly with an already inflated view. bind resolves
 * each child by ID in a fixed order and throws at the first one missing. The private constructor
 * is reached only after every lookup has succeeded.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.widget.ReminderButton;

public final class FragmentDialogReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier and the four Guidelines are layout helpers rather than visible content, but bind
   * treats them as required like any other child, so a layout without one of them makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline bottom;

  /**
   * The four ReminderButton fields are separate views found under separate IDs; each field name
   * matches its ID exactly.
   */
  @NonNull
  public final ReminderButton btnFifteenMinutes;

  @NonNull
  public final ReminderButton btnNoReminder;

  @NonNull
  public final ReminderButton btnSixtyMinutes;

  @NonNull
  public final ReminderButton btnThirtyMinutes;

  @NonNull
  public final Guideline end;

  @NonNull
  public final TextView message;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline top;

  /**
   * Private, so instances come only from bind, which passes the constructor only views it actually
   * found.
   */
  private FragmentDialogReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline bottom,
      @NonNull ReminderButton btnFifteenMinutes, @NonNull ReminderButton btnNoReminder,
      @NonNull ReminderButton btnSixtyMinutes, @NonNull ReminderButton btnThirtyMinutes,
      @NonNull Guideline end, @NonNull TextView message, @NonNull Guideline start,
      @NonNull Guideline top) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottom = bottom;
    this.btnFifteenMinutes = btnFifteenMinutes;
    this.btnNoReminder = btnNoReminder;
    this.btnSixtyMinutes = btnSixtyMinutes;
    this.btnThirtyMinutes = btnThirtyMinutes;
    this.end = end;
    this.message = message;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout parameters unresolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind
    // requires; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_reminder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReminderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource ID.
    int id;
    missingId: {
      // Lookups run in the listed order, so if both btnNoReminder and message are absent, the
      // error names btnNoReminder because its check comes first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnFifteenMinutes;
      ReminderButton btnFifteenMinutes = ViewBindings.findChildViewById(rootView, id);
      if (btnFifteenMinutes == null) {
        break missingId;
      }

      id = R.id.btnNoReminder;
      ReminderButton btnNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnNoReminder == null) {
        break missingId;
      }

      id = R.id.btnSixtyMinutes;
      ReminderButton btnSixtyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (btnSixtyMinutes == null) {
        break missingId;
      }

      id = R.id.btnThirtyMinutes;
      ReminderButton btnThirtyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (btnThirtyMinutes == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException instead
      // of the missing-view exception.
      return new FragmentDialogReminderBinding((ConstraintLayout) rootView, barrier, bottom,
          btnFifteenMinutes, btnNoReminder, btnSixtyMinutes, btnThirtyMinutes, end, message, start,
          top);
    }
    // The numeric ID left over from the failed check is converted to its resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

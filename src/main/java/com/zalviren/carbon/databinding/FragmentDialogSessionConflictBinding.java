/*
 * Binds the session-conflict dialog layout, holding its ConstraintLayout root and ten required
 * children: a button, two text views, a list, two spacers, two dividers and two guidelines. Both
 * inflate overloads call bind on the layout root, and bind can also be called directly. bind
 * searches for each child by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. Construction happens only when every lookup succeeds.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentDialogSessionConflictBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline end;

  @NonNull
  public final RecyclerView recyclerSessionList;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView title;

  /**
   * The divider fields are typed as plain View, so any widget carrying these IDs satisfies the
   * lookup. For the typed fields, a child of a different class under the right ID fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewTopDivider;

  /**
   * Private; bind is the only caller, and by then every argument has passed its null check.
   */
  private FragmentDialogSessionConflictBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull TextView description, @NonNull Guideline end,
      @NonNull RecyclerView recyclerSessionList, @NonNull Space spaceBottom,
      @NonNull Space spaceTop, @NonNull Guideline start, @NonNull TextView title,
      @NonNull View viewBottomDivider, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.description = description;
    this.end = end;
    this.recyclerSessionList = recyclerSessionList;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.start = start;
    this.title = title;
    this.viewBottomDivider = viewBottomDivider;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSessionConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's declared layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSessionConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent; a
    // parent, when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_session_conflict, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSessionConflictBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource ID.
    int id;
    missingId: {
      // Setting id before each lookup lets the shared failure path report exactly this ID. With
      // description and title both absent, description is named because it is checked first.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.recyclerSessionList;
      RecyclerView recyclerSessionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSessionList == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.viewTopDivider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new FragmentDialogSessionConflictBinding((ConstraintLayout) rootView, btnDone,
          description, end, recyclerSessionList, spaceBottom, spaceTop, start, title,
          viewBottomDivider, viewTopDivider);
    }
    // getResourceName gives the full resource name of the last ID tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

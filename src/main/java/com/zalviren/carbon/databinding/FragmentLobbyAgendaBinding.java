/*
 * Holds typed references to the views of the fragment_lobby_agenda layout, so callers use fields
 * instead of id lookups. Both inflate overloads end in bind, the only caller of the private
 * constructor, so every instance has all eleven public view fields set. bind looks each required
 * id up beneath the root in a fixed order and throws on the first one it cannot find. The root
 * itself fills both rootView and frameAgendaParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLobbyAgendaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as frameAgendaParent, since bind passes the root,
   * cast to FrameLayout, for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAgendaParent;

  @NonNull
  public final FrameLayout frameAgendaParent;

  @NonNull
  public final LinearLayout linearSeeFullAgenda;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutSessionList;

  @NonNull
  public final RecyclerView recyclerSessionList;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textSeeFullAgenda;

  @NonNull
  public final TextView textShowMore;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to build one; it stores each reference as given and checks
   * nothing.
   */
  private FragmentLobbyAgendaBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintAgendaParent, @NonNull FrameLayout frameAgendaParent,
      @NonNull LinearLayout linearSeeFullAgenda,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutSessionList,
      @NonNull RecyclerView recyclerSessionList, @NonNull TextView textDate,
      @NonNull TextView textDay, @NonNull TextView textSeeFullAgenda,
      @NonNull TextView textShowMore, @NonNull TextView textTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.constraintAgendaParent = constraintAgendaParent;
    this.frameAgendaParent = frameAgendaParent;
    this.linearSeeFullAgenda = linearSeeFullAgenda;
    this.multiStateFrameLayoutSessionList = multiStateFrameLayoutSessionList;
    this.recyclerSessionList = recyclerSessionList;
    this.textDate = textDate;
    this.textDay = textDay;
    this.textSeeFullAgenda = textSeeFullAgenda;
    this.textShowMore = textShowMore;
    this.textTitle = textTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false, so the root gets no layout params from a
   * parent and stays detached.
   */
  @NonNull
  public static FragmentLobbyAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLobbyAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to the flag below; any attaching happens before bind runs.
    View root = inflater.inflate(R.layout.fragment_lobby_agenda, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout or the cast throws ClassCastException, and a child found by id
   * but of another class fails the same way at its assignment.
   */
  @NonNull
  public static FragmentLobbyAgendaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.constraint_agenda_parent;
      ConstraintLayout constraintAgendaParent = ViewBindings.findChildViewById(rootView, id);
      // When several views are missing, only the first in this order is reported, here
      // constraint_agenda_parent.
      if (constraintAgendaParent == null) {
        break missingId;
      }

      // Not a lookup: the root is the frame, so no id is set and nothing can be missing here.
      FrameLayout frameAgendaParent = (FrameLayout) rootView;

      id = R.id.linear_see_full_agenda;
      LinearLayout linearSeeFullAgenda = ViewBindings.findChildViewById(rootView, id);
      if (linearSeeFullAgenda == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayout_session_list;
      MultiStateFrameLayout multiStateFrameLayoutSessionList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutSessionList == null) {
        break missingId;
      }

      id = R.id.recycler_session_list;
      RecyclerView recyclerSessionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSessionList == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_see_full_agenda;
      TextView textSeeFullAgenda = ViewBindings.findChildViewById(rootView, id);
      if (textSeeFullAgenda == null) {
        break missingId;
      }

      id = R.id.text_show_more;
      TextView textShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textShowMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentLobbyAgendaBinding((FrameLayout) rootView, constraintAgendaParent,
          frameAgendaParent, linearSeeFullAgenda, multiStateFrameLayoutSessionList,
          recyclerSessionList, textDate, textDay, textSeeFullAgenda, textShowMore, textTitle,
          viewDivider);
    }
    // getResourceName turns the int id left by the failed lookup into its full resource name, e.g.
    // a missing text_date gives a name ending in "id/text_date", which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

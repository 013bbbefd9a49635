/*
 * Holds final references to the views of the item_event_together layout: a CardView root with an
 * event image, three event TextViews, a LinearLayout, a RecyclerView and a group-holder TextView.
 * Both inflate overloads produce a root and pass it to bind. bind resolves all seven children by
 * ID before constructing, so every public field is non-null once an instance exists. The fields
 * are set once and never reassigned, so a binding stays tied to the tree it was built from. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemEventTogetherBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageEvent;

  /**
   * The binding only exposes this LinearLayout and the RecyclerView below it. It sets no adapter
   * or layout manager, so the caller must configure recyclerGroupList before it shows anything.
   */
  @NonNull
  public final LinearLayout linearGroups;

  @NonNull
  public final RecyclerView recyclerGroupList;

  @NonNull
  public final TextView textEventDate;

  @NonNull
  public final TextView textEventLocation;

  @NonNull
  public final TextView textEventName;

  @NonNull
  public final TextView textGroupHolder;

  private ItemEventTogetherBinding(@NonNull CardView rootView, @NonNull ImageView imageEvent,
      @NonNull LinearLayout linearGroups, @NonNull RecyclerView recyclerGroupList,
      @NonNull TextView textEventDate, @NonNull TextView textEventLocation,
      @NonNull TextView textEventName, @NonNull TextView textGroupHolder) {
    this.rootView = rootView;
    this.imageEvent = imageEvent;
    this.linearGroups = linearGroups;
    this.recyclerGroupList = recyclerGroupList;
    this.textEventDate = textEventDate;
    this.textEventLocation = textEventLocation;
    this.textEventName = textEventName;
    this.textGroupHolder = textGroupHolder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not produce layout params until the
    // view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching the view. Attaching is decided only by
    // attachToParent, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventTogetherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. After a break it therefore holds the ID of the first child
    // not found, in the order image_event, linear_groups, recycler_group_list, then the three text
    // views and text_group_holder.
    missingId: {
      id = R.id.image_event;
      ImageView imageEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageEvent == null) {
        break missingId;
      }

      id = R.id.linear_groups;
      LinearLayout linearGroups = ViewBindings.findChildViewById(rootView, id);
      if (linearGroups == null) {
        break missingId;
      }

      id = R.id.recycler_group_list;
      RecyclerView recyclerGroupList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroupList == null) {
        break missingId;
      }

      id = R.id.text_event_date;
      TextView textEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventDate == null) {
        break missingId;
      }

      id = R.id.text_event_location;
      TextView textEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (textEventLocation == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.text_group_holder;
      TextView textGroupHolder = ViewBindings.findChildViewById(rootView, id);
      if (textGroupHolder == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. The cast throws
      // ClassCastException if bind is handed a root that is not a CardView.
      return new ItemEventTogetherBinding((CardView) rootView, imageEvent, linearGroups,
          recyclerGroupList, textEventDate, textEventLocation, textEventName, textGroupHolder);
    }
    // The ID is turned into its resource name, for example
    // com.zalviren.carbon:id/text_group_holder, so the exception text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references to the views of the item_friend_suggestion_card layout: a CardView root
 * with an image, a RecyclerView, a call-to-action TextView and three UniformTextViews. The inflate
 * overloads create the tree and route it through bind, which is also usable on an existing root.
 * bind resolves all six children before calling the private constructor, so no field of a built
 * binding is null. A child that cannot be found produces a NullPointerException naming its
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.UniformTextView;

public final class ItemFriendSuggestionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageFriendSuggestion;

  /**
   * The binding sets no adapter or layout manager on this list; the caller must attach them.
   */
  @NonNull
  public final RecyclerView recyclerGroupList;

  @NonNull
  public final TextView textCallToAction;

  @NonNull
  public final UniformTextView textCompany;

  @NonNull
  public final UniformTextView textName;

  @NonNull
  public final UniformTextView textTitle;

  private ItemFriendSuggestionCardBinding(@NonNull CardView rootView,
      @NonNull ImageView imageFriendSuggestion, @NonNull RecyclerView recyclerGroupList,
      @NonNull TextView textCallToAction, @NonNull UniformTextView textCompany,
      @NonNull UniformTextView textName, @NonNull UniformTextView textTitle) {
    this.rootView = rootView;
    this.imageFriendSuggestion = imageFriendSuggestion;
    this.recyclerGroupList = recyclerGroupList;
    this.textCallToAction = textCallToAction;
    this.textCompany = textCompany;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendSuggestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendSuggestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true. In
    // that case parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_friend_suggestion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendSuggestionCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id first. The first null breaks out with id naming that view,
    // and later views are not searched.
    missingId: {
      id = R.id.image_friend_suggestion;
      ImageView imageFriendSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (imageFriendSuggestion == null) {
        break missingId;
      }

      id = R.id.recycler_group_list;
      RecyclerView recyclerGroupList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroupList == null) {
        break missingId;
      }

      id = R.id.text_call_to_action;
      TextView textCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (textCallToAction == null) {
        break missingId;
      }

      id = R.id.text_company;
      // The result is checked against UniformTextView at this assignment. A view with this ID of
      // another class throws ClassCastException here instead of reaching the missing-ID path.
      UniformTextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_name;
      UniformTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_title;
      UniformTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; bind called on a different root type throws
      // ClassCastException.
      return new ItemFriendSuggestionCardBinding((CardView) rootView, imageFriendSuggestion,
          recyclerGroupList, textCallToAction, textCompany, textName, textTitle);
    }
    // The exception text carries the full resource name, for example
    // com.zalviren.carbon:id/text_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

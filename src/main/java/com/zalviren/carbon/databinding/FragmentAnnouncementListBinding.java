/*
 * Binds fragment_announcement_list, a FrameLayout root holding a MultiStateFrameLayout and a
 * RecyclerView, to typed fields. The inflate overloads inflate the layout without attaching and
 * pass the root to bind. bind casts the root into frameAnnouncementListOuter, then finds the two
 * children by id in order, and builds the binding only if both exist. The first absent id ends
 * bind with a NullPointerException.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view under another name; getRoot returns the same FrameLayout.
   */
  @NonNull
  public final FrameLayout frameAnnouncementListOuter;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutAnnouncementList;

  @NonNull
  public final RecyclerView recyclerAnnouncementList;

  @NonNull
  public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentAnnouncementListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAnnouncementListOuter,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutAnnouncementList,
      @NonNull RecyclerView recyclerAnnouncementList) {
    this.rootView = rootView;
    this.frameAnnouncementListOuter = frameAnnouncementListOuter;
    this.multiStateFrameLayoutAnnouncementList = multiStateFrameLayoutAnnouncementList;
    this.recyclerAnnouncementList = recyclerAnnouncementList;
  }

  @NonNull
  public static FragmentAnnouncementListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view error.
      FrameLayout frameAnnouncementListOuter = (FrameLayout) rootView;

      id = R.id.multiStateFrameLayout_announcement_list;
      MultiStateFrameLayout multiStateFrameLayoutAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutAnnouncementList == null) {
        break missingId;
      }

      id = R.id.recycler_announcement_list;
      RecyclerView recyclerAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnnouncementList == null) {
        break missingId;
      }

      return new FragmentAnnouncementListBinding((FrameLayout) rootView,
          frameAnnouncementListOuter, multiStateFrameLayoutAnnouncementList,
          recyclerAnnouncementList);
    }
    // Example: if only the recycler is absent, id holds R.id.recycler_announcement_list and the
    // message ends with ...:id/recycler_announcement_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

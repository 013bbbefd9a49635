/*
 * Binds fragment_announcements_toolbar, a FrameLayout root with one required child FrameLayout, to
 * typed fields. inflate creates the root unattached and forwards it to bind. bind finds
 * frame_announcement_list by id, reuses the root as frameAnnouncementToolbarOuter, and constructs
 * the binding; a missing child raises a NullPointerException with its id name.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentAnnouncementsToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAnnouncementList;

  @NonNull
  public final FrameLayout frameAnnouncementToolbarOuter;

  @NonNull
  public static FragmentAnnouncementsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_announcements_toolbar, parent, false);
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

  private FragmentAnnouncementsToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameAnnouncementList,
      @NonNull FrameLayout frameAnnouncementToolbarOuter) {
    this.rootView = rootView;
    this.frameAnnouncementList = frameAnnouncementList;
    this.frameAnnouncementToolbarOuter = frameAnnouncementToolbarOuter;
  }

  @NonNull
  public static FragmentAnnouncementsToolbarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.frame_announcement_list;
      // The only lookup, so frame_announcement_list is the only id the error path can report.
      FrameLayout frameAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (frameAnnouncementList == null) {
        break missingId;
      }

      // Same object as the root, so no id check is needed for it.
      FrameLayout frameAnnouncementToolbarOuter = (FrameLayout) rootView;

      return new FragmentAnnouncementsToolbarBinding((FrameLayout) rootView, frameAnnouncementList,
          frameAnnouncementToolbarOuter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

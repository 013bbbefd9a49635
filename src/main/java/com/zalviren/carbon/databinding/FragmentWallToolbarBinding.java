/*
 * Gives typed access to the views of the wall toolbar layout: an EditText, an ImageView, a
 * TextView, two divider Views and the FrameLayout and RelativeLayout containers. Both inflate
 * methods end in bind, which finds each required child by id in a fixed order and passes the
 * results to the private constructor. A missing view stops the lookups and throws, naming that
 * view's resource id.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class FragmentWallToolbarBinding implements ViewBinding {
  /**
   * Same object as frameWallToolbarOuter, since bind casts the one root view for both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editCreatePost;

  @NonNull
  public final FrameLayout frameWallList;

  @NonNull
  public final FrameLayout frameWallToolbarOuter;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final RelativeLayout relativeCreatePost;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDivider;

  private FragmentWallToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editCreatePost, @NonNull FrameLayout frameWallList,
      @NonNull FrameLayout frameWallToolbarOuter, @NonNull ImageView imageCamera,
      @NonNull RelativeLayout relativeCreatePost, @NonNull TextView textSend,
      @NonNull View viewBottomDivider, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.editCreatePost = editCreatePost;
    this.frameWallList = frameWallList;
    this.frameWallToolbarOuter = frameWallToolbarOuter;
    this.imageCamera = imageCamera;
    this.relativeCreatePost = relativeCreatePost;
    this.textSend = textSend;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wall_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id of the first view that
    // was not found.
    missingId: {
      id = R.id.edit_create_post;
      EditText editCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (editCreatePost == null) {
        break missingId;
      }

      id = R.id.frame_wall_list;
      FrameLayout frameWallList = ViewBindings.findChildViewById(rootView, id);
      if (frameWallList == null) {
        break missingId;
      }

      // A direct cast with no lookup: a root of another type throws ClassCastException, and id
      // keeps its previous value.
      FrameLayout frameWallToolbarOuter = (FrameLayout) rootView;

      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.relative_create_post;
      RelativeLayout relativeCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (relativeCreatePost == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentWallToolbarBinding((FrameLayout) rootView, editCreatePost, frameWallList,
          frameWallToolbarOuter, imageCamera, relativeCreatePost, textSend, viewBottomDivider,
          viewDivider);
    }
    // Example: if every view is present except view_divider, the six earlier lookups succeed, and
    // the message names view_divider's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

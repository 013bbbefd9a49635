/*
 * Binds the views of the user-info layout to typed final fields so callers can reach each widget
 * without doing their own id lookups. The inflate overloads build the view tree from
 * R.layout.fragment_user_info and pass its root to bind. bind looks up each of twenty-eight
 * required children by id in a fixed order, wraps the toolbar child in its own
 * LayoutToolbarBinding, and only then calls the private constructor. A binding therefore exists
 * only when every child is present, and the first missing one ends bind with a
 * NullPointerException naming its resource id. After construction no field changes, so one
 * instance always refers to one inflated tree.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Each public final field is one view of the inflated tree, set once in the constructor, so
 * callers read fields instead of calling findViewById; getRoot returns the top LinearLayout that
 * holds all of them.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierTermsAndConditions;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxTermsBrandedApp;

  @NonNull
  public final CheckBox checkboxTermsWebexEvents;

  /**
   * end and start are ConstraintLayout Guideline helpers, but they are bound like any other child,
   * so a layout that drops either one makes bind fail.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final FrameLayout frameAvatar;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout linearTosContainer;

  @NonNull
  public final LinearLayout linearTosContainerBrandedApp;

  @NonNull
  public final LinearLayout linearTosContainerWebexEvents;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutUserInfo;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView textAdditionalBrandedApp;

  @NonNull
  public final TextInputEditText textInputBio;

  @NonNull
  public final TextInputEditText textInputCompany;

  @NonNull
  public final TextInputEditText textInputFirstName;

  @NonNull
  public final TextInputEditText textInputLastName;

  @NonNull
  public final TextInputLayout textInputLayoutBio;

  @NonNull
  public final TextInputLayout textInputLayoutCompany;

  @NonNull
  public final TextInputLayout textInputLayoutFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final TextInputLayout textInputLayoutLocation;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final TextInputEditText textInputLocation;

  @NonNull
  public final TextInputEditText textInputTitle;

  @NonNull
  public final TextView textTermsBrandedApp;

  @NonNull
  public final TextView textTermsWebexEvents;

  /**
   * Holds a nested binding built from the toolbar child rather than the raw view, so the toolbar's
   * own widgets are reached through this field's members.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor only stores them.
   */
  private FragmentUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierTermsAndConditions, @NonNull Button btnNext,
      @NonNull CheckBox checkboxTermsBrandedApp, @NonNull CheckBox checkboxTermsWebexEvents,
      @NonNull Guideline end, @NonNull FrameLayout frameAvatar, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout linearTosContainer, @NonNull LinearLayout linearTosContainerBrandedApp,
      @NonNull LinearLayout linearTosContainerWebexEvents,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutUserInfo, @NonNull Guideline start,
      @NonNull TextView textAdditionalBrandedApp, @NonNull TextInputEditText textInputBio,
      @NonNull TextInputEditText textInputCompany, @NonNull TextInputEditText textInputFirstName,
      @NonNull TextInputEditText textInputLastName, @NonNull TextInputLayout textInputLayoutBio,
      @NonNull TextInputLayout textInputLayoutCompany,
      @NonNull TextInputLayout textInputLayoutFirstName,
      @NonNull TextInputLayout textInputLayoutLastName,
      @NonNull TextInputLayout textInputLayoutLocation,
      @NonNull TextInputLayout textInputLayoutTitle, @NonNull TextInputEditText textInputLocation,
      @NonNull TextInputEditText textInputTitle, @NonNull TextView textTermsBrandedApp,
      @NonNull TextView textTermsWebexEvents, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.barrierTermsAndConditions = barrierTermsAndConditions;
    this.btnNext = btnNext;
    this.checkboxTermsBrandedApp = checkboxTermsBrandedApp;
    this.checkboxTermsWebexEvents = checkboxTermsWebexEvents;
    this.end = end;
    this.frameAvatar = frameAvatar;
    this.imageAvatar = imageAvatar;
    this.linearTosContainer = linearTosContainer;
    this.linearTosContainerBrandedApp = linearTosContainerBrandedApp;
    this.linearTosContainerWebexEvents = linearTosContainerWebexEvents;
    this.multiStateFrameLayoutUserInfo = multiStateFrameLayoutUserInfo;
    this.start = start;
    this.textAdditionalBrandedApp = textAdditionalBrandedApp;
    this.textInputBio = textInputBio;
    this.textInputCompany = textInputCompany;
    this.textInputFirstName = textInputFirstName;
    this.textInputLastName = textInputLastName;
    this.textInputLayoutBio = textInputLayoutBio;
    this.textInputLayoutCompany = textInputLayoutCompany;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutLocation = textInputLayoutLocation;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.textInputLocation = textInputLocation;
    this.textInputTitle = textInputTitle;
    this.textTermsBrandedApp = textTermsBrandedApp;
    this.textTermsWebexEvents = textTermsWebexEvents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): with no parent, the root's layout params come
   * from no container, and the root is left detached for the caller to add.
   */
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Given a parent and false, LayoutInflater still
    // builds the root's layout params from that parent but returns the layout's own root, which is
    // the view bind must receive; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same tree as attaching inside inflate,
      // while root still refers to the LinearLayout.
      parent.addView(root);
    }
    // If a child is missing, bind throws, and on the attach path root has already been added to
    // parent by that point.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must be a LinearLayout, since it is cast to
   * one after every lookup succeeds; any other type fails there with ClassCastException rather
   * than with the missing-view error.
   */
  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // The labeled block lets each failed lookup jump to the single error path below with break and
    // skip the constructor call; the block has no other normal exit, because its last statement
    // returns.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. Example: if the barrier is found
      // but btnNext is not, id is R.id.btnNext when the break runs, so the exception names that
      // view and none of the later ones are checked.
      id = R.id.barrier_terms_and_conditions;
      // The result is typed by the assignment target, so a view that has the right id but a
      // different class fails here with ClassCastException instead of taking the null path.
      Barrier barrierTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (barrierTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_terms_branded_app;
      CheckBox checkboxTermsBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsBrandedApp == null) {
        break missingId;
      }

      id = R.id.checkbox_terms_webex_events;
      CheckBox checkboxTermsWebexEvents = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsWebexEvents == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.frameAvatar;
      FrameLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.linear_tos_container;
      LinearLayout linearTosContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearTosContainer == null) {
        break missingId;
      }

      id = R.id.linear_tos_container_branded_app;
      LinearLayout linearTosContainerBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (linearTosContainerBrandedApp == null) {
        break missingId;
      }

      id = R.id.linear_tos_container_webex_events;
      LinearLayout linearTosContainerWebexEvents = ViewBindings.findChildViewById(rootView, id);
      if (linearTosContainerWebexEvents == null) {
        break missingId;
      }

      id = R.id.multiStateFrameLayoutUserInfo;
      MultiStateFrameLayout multiStateFrameLayoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (multiStateFrameLayoutUserInfo == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.text_additional_branded_app;
      TextView textAdditionalBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalBrandedApp == null) {
        break missingId;
      }

      id = R.id.textInputBio;
      TextInputEditText textInputBio = ViewBindings.findChildViewById(rootView, id);
      if (textInputBio == null) {
        break missingId;
      }

      id = R.id.textInputCompany;
      TextInputEditText textInputCompany = ViewBindings.findChildViewById(rootView, id);
      if (textInputCompany == null) {
        break missingId;
      }

      id = R.id.textInputFirstName;
      TextInputEditText textInputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputFirstName == null) {
        break missingId;
      }

      id = R.id.textInputLastName;
      TextInputEditText textInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLastName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBio;
      TextInputLayout textInputLayoutBio = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBio == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCompany;
      TextInputLayout textInputLayoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCompany == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFirstName;
      TextInputLayout textInputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLastName;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLocation;
      TextInputLayout textInputLayoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLocation == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTitle;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      id = R.id.textInputLocation;
      TextInputEditText textInputLocation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLocation == null) {
        break missingId;
      }

      id = R.id.textInputTitle;
      TextInputEditText textInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputTitle == null) {
        break missingId;
      }

      id = R.id.text_terms_branded_app;
      TextView textTermsBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (textTermsBrandedApp == null) {
        break missingId;
      }

      id = R.id.text_terms_webex_events;
      TextView textTermsWebexEvents = ViewBindings.findChildViewById(rootView, id);
      if (textTermsWebexEvents == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because only its presence is checked at this level;
      // its inner widgets are resolved next by LayoutToolbarBinding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; it is
      // given the toolbar view rather than rootView, and the toolbar field stores this nested
      // binding, not the View.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // Reached only when all twenty-eight lookups found a view. The argument order must match the
      // constructor's parameter order, and because several neighbouring parameters share a type,
      // two swapped arguments would still compile.
      return new FragmentUserInfoBinding((LinearLayout) rootView, barrierTermsAndConditions,
          btnNext, checkboxTermsBrandedApp, checkboxTermsWebexEvents, end, frameAvatar, imageAvatar,
          linearTosContainer, linearTosContainerBrandedApp, linearTosContainerWebexEvents,
          multiStateFrameLayoutUserInfo, start, textAdditionalBrandedApp, textInputBio,
          textInputCompany, textInputFirstName, textInputLastName, textInputLayoutBio,
          textInputLayoutCompany, textInputLayoutFirstName, textInputLayoutLastName,
          textInputLayoutLocation, textInputLayoutTitle, textInputLocation, textInputTitle,
          textTermsBrandedApp, textTermsWebexEvents, binding_toolbar);
    }
    // This line is reached only through a break, so id is the first missing view. getResourceName
    // gives the package:type/entry form, for example com.zalviren.carbon:id/btnNext, which is
    // easier to read in a crash log than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // When a required child is absent, the only outcome is this exception carrying the resource
    // name; bind never returns a partial or null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

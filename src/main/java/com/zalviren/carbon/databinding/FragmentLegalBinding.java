/*
 * Binds the fragment_legal layout to typed fields: an outer frame, two LinearLayout groups, and
 * text views for an entity name plus a privacy policy line and a terms of service line in each
 * group. The root is a MultiStateFrameLayout, exposed both by getRoot and as
 * multiStateFrameLayoutLegal. bind checks the eight children in a fixed order. The first child not
 * found stops construction with a NullPointerException that carries that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class FragmentLegalBinding implements ViewBinding {
  /**
   * Holds the same view as multiStateFrameLayoutLegal, since bind casts rootView for both. It
   * stays private and is returned through getRoot.
   */
  @NonNull
  private final MultiStateFrameLayout rootView;

  @NonNull
  public final FrameLayout frameSettingsOuter;

  @NonNull
  public final LinearLayout linearLegalBrandedApp;

  @NonNull
  public final LinearLayout linearLegalWebexEvents;

  @NonNull
  public final MultiStateFrameLayout multiStateFrameLayoutLegal;

  @NonNull
  public final TextView textLegalBrandedAppEntityName;

  @NonNull
  public final TextView textPrivacyPolicyBrandedApp;

  @NonNull
  public final TextView textPrivacyPolicyWebexEvents;

  @NonNull
  public final TextView textTermsOfServiceBrandedApp;

  @NonNull
  public final TextView textTermsOfServiceWebexEvents;

  /**
   * The constructor is private, so instances come only from bind after all eight lookups have
   * returned non-null views.
   */
  private FragmentLegalBinding(@NonNull MultiStateFrameLayout rootView,
      @NonNull FrameLayout frameSettingsOuter, @NonNull LinearLayout linearLegalBrandedApp,
      @NonNull LinearLayout linearLegalWebexEvents,
      @NonNull MultiStateFrameLayout multiStateFrameLayoutLegal,
      @NonNull TextView textLegalBrandedAppEntityName, @NonNull TextView textPrivacyPolicyBrandedApp,
      @NonNull TextView textPrivacyPolicyWebexEvents,
      @NonNull TextView textTermsOfServiceBrandedApp,
      @NonNull TextView textTermsOfServiceWebexEvents) {
    this.rootView = rootView;
    this.frameSettingsOuter = frameSettingsOuter;
    this.linearLegalBrandedApp = linearLegalBrandedApp;
    this.linearLegalWebexEvents = linearLegalWebexEvents;
    this.multiStateFrameLayoutLegal = multiStateFrameLayoutLegal;
    this.textLegalBrandedAppEntityName = textLegalBrandedAppEntityName;
    this.textPrivacyPolicyBrandedApp = textPrivacyPolicyBrandedApp;
    this.textPrivacyPolicyWebexEvents = textPrivacyPolicyWebexEvents;
    this.textTermsOfServiceBrandedApp = textTermsOfServiceBrandedApp;
    this.textTermsOfServiceWebexEvents = textTermsOfServiceWebexEvents;
  }

  @Override
  @NonNull
  public MultiStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching is done just below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id set to the view being looked up. The
    // order of the statements below therefore decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.frame_settings_outer;
      FrameLayout frameSettingsOuter = ViewBindings.findChildViewById(rootView, id);
      if (frameSettingsOuter == null) {
        break missingId;
      }

      id = R.id.linear_legal_branded_app;
      LinearLayout linearLegalBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (linearLegalBrandedApp == null) {
        break missingId;
      }

      id = R.id.linear_legal_webex_events;
      LinearLayout linearLegalWebexEvents = ViewBindings.findChildViewById(rootView, id);
      if (linearLegalWebexEvents == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches children.
      // The cast sits between lookups but does not change id, and it throws ClassCastException if
      // the root has another type.
      MultiStateFrameLayout multiStateFrameLayoutLegal = (MultiStateFrameLayout) rootView;

      id = R.id.text_legal_branded_app_entity_name;
      TextView textLegalBrandedAppEntityName = ViewBindings.findChildViewById(rootView, id);
      if (textLegalBrandedAppEntityName == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy_branded_app;
      TextView textPrivacyPolicyBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicyBrandedApp == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy_webex_events;
      TextView textPrivacyPolicyWebexEvents = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicyWebexEvents == null) {
        break missingId;
      }

      id = R.id.text_terms_of_service_branded_app;
      TextView textTermsOfServiceBrandedApp = ViewBindings.findChildViewById(rootView, id);
      if (textTermsOfServiceBrandedApp == null) {
        break missingId;
      }

      id = R.id.text_terms_of_service_webex_events;
      TextView textTermsOfServiceWebexEvents = ViewBindings.findChildViewById(rootView, id);
      if (textTermsOfServiceWebexEvents == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and multiStateFrameLayoutLegal
      // return the same object.
      return new FragmentLegalBinding((MultiStateFrameLayout) rootView, frameSettingsOuter,
          linearLegalBrandedApp, linearLegalWebexEvents, multiStateFrameLayoutLegal,
          textLegalBrandedAppEntityName, textPrivacyPolicyBrandedApp, textPrivacyPolicyWebexEvents,
          textTermsOfServiceBrandedApp, textTermsOfServiceWebexEvents);
    }
    // If the first six lookups succeed and text_terms_of_service_branded_app is missing, id still
    // holds that id. The message then ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

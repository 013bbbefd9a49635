/*
 * Fills a ProfileDialogFragment's presenter and telemetry fields from two Dagger providers. The
 * providers are stored at construction, and injectMembers asks each one for a value, presenter
 * first and telemetry second. It then passes each value to a static setter that assigns the field
 * directly.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProfileDialogFragment_MembersInjector implements MembersInjector<ProfileDialogFragment> {
  private final Provider<ProfileDialogPresenter> presenterProfileDialogProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public ProfileDialogFragment_MembersInjector(
      Provider<ProfileDialogPresenter> presenterProfileDialogProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProfileDialogProvider = presenterProfileDialogProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<ProfileDialogFragment> create(
      Provider<ProfileDialogPresenter> presenterProfileDialogProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new ProfileDialogFragment_MembersInjector(presenterProfileDialogProvider, telemetryProvider);
  }

  public static MembersInjector<ProfileDialogFragment> create(
      javax.inject.Provider<ProfileDialogPresenter> presenterProfileDialogProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Converts both javax.inject providers with Providers.asDaggerProvider so that one constructor
    // serves both create overloads.
    return new ProfileDialogFragment_MembersInjector(Providers.asDaggerProvider(presenterProfileDialogProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(ProfileDialogFragment instance) {
    // Fetches a value from each provider on every call, so repeated injection into the same
    // fragment overwrites both fields with whatever the providers return at that time.
    injectPresenterProfileDialog(instance, presenterProfileDialogProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterProfileDialog(ProfileDialogFragment instance,
      ProfileDialogPresenter presenterProfileDialog) {
    // Direct field assignment with no null check, so the field cannot be private to the fragment.
    instance.presenterProfileDialog = presenterProfileDialog;
  }

  public static void injectTelemetry(ProfileDialogFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

/*
 * Copies four dependencies into a settings fragment's fields: the open-URI provider, the review
 * manager, the telemetry listener and the presenter. Each of the four providers is held from
 * construction, and injectMembers asks each one for a value and hands it to a static setter that
 * writes a single field. The static setters can also be called on their own to set one field
 * without a provider. Of the two create factories, one takes this library's Provider type and the
 * other takes javax.inject.Provider, which it wraps with Providers.asDaggerProvider before
 * construction.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<SettingsPresenter> presenterSettingsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   * Each injectMembers call calls get again, so whether the fragment receives a shared or a fresh
   * instance depends on the provider.
   */
  public SettingsFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SettingsPresenter> presenterSettingsProvider) {
    this.openUriProvider = openUriProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.presenterSettingsProvider = presenterSettingsProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SettingsPresenter> presenterSettingsProvider) {
    return new SettingsFragment_MembersInjector(openUriProvider, reviewManagerProvider, telemetryProvider, presenterSettingsProvider);
  }

  public static MembersInjector<SettingsFragment> create(
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonReviewManager> reviewManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<SettingsPresenter> presenterSettingsProvider) {
    return new SettingsFragment_MembersInjector(Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(reviewManagerProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterSettingsProvider));
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are set in this order: open-URI provider, review manager, telemetry, then presenter.
    // If a get call throws, the fields before it are already set and the later ones keep their
    // previous values.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    injectPresenterSettings(instance, presenterSettingsProvider.get());
  }

  public static void injectOpenUriProvider(SettingsFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectReviewManager(SettingsFragment instance,
      CarbonReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  public static void injectTelemetry(SettingsFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectPresenterSettings(SettingsFragment instance,
      SettingsPresenter presenterSettings) {
    instance.presenterSettings = presenterSettings;
  }
}

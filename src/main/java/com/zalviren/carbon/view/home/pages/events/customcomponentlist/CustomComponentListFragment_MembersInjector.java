/*
 * Dagger members injector that fills the presenter, open-URI provider and telemetry fields of
 * CustomComponentListFragment. injectMembers asks each provider for a value and assigns it through
 * the static inject methods, which can also be called on their own. Two create factories take
 * either Dagger providers or javax.inject providers, wrapping the latter with
 * Providers.asDaggerProvider.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomComponentListFragment_MembersInjector implements MembersInjector<CustomComponentListFragment> {
  private final Provider<CustomComponentListPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public CustomComponentListFragment_MembersInjector(Provider<CustomComponentListPresenter> presenterProvider, Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CustomComponentListFragment> create(
      Provider<CustomComponentListPresenter> presenterProvider, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CustomComponentListFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider);
}

  /**
   * Overload for javax.inject providers; each one is wrapped so the constructor always receives
   * Dagger providers.
   */
  public static MembersInjector<CustomComponentListFragment> create(
      javax.inject.Provider<CustomComponentListPresenter> presenterProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CustomComponentListFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(CustomComponentListFragment instance) {
    // get() runs on every injection, so whether fragments share one presenter, provider or
    // telemetry instance depends on how each provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectOpenUriProvider(CustomComponentListFragment instance,
      OpenUriProvider openUriProvider) {
    // Direct field assignment from this class means these fragment fields cannot be private.
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(CustomComponentListFragment instance,
      CustomComponentListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetry(CustomComponentListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

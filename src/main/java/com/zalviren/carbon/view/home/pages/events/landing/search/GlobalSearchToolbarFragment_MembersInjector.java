/*
 * Fills three fields of a GlobalSearchToolbarFragment (its search presenter, URI opener and
 * telemetry listener) from providers held since construction. injectMembers asks each provider for
 * a value in a fixed order (presenter, URI opener, telemetry) and hands each one to a static
 * helper that assigns it straight to the fragment's field. Those helpers can also be called one at
 * a time to set a single field. Two create factories build the injector: one takes
 * dagger.internal.Provider directly, and the other takes javax.inject.Provider and adapts each
 * argument first.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GlobalSearchToolbarFragment_MembersInjector implements MembersInjector<GlobalSearchToolbarFragment> {
  private final Provider<GlobalSearchToolbarPresenter> presenterGlobalSearchProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public GlobalSearchToolbarFragment_MembersInjector(
      Provider<GlobalSearchToolbarPresenter> presenterGlobalSearchProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterGlobalSearchProvider = presenterGlobalSearchProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<GlobalSearchToolbarFragment> create(
      Provider<GlobalSearchToolbarPresenter> presenterGlobalSearchProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new GlobalSearchToolbarFragment_MembersInjector(presenterGlobalSearchProvider, openUriProvider, telemetryProvider);
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so both factories end in the
   * same constructor and injectMembers only ever deals with one provider type.
   */
  public static MembersInjector<GlobalSearchToolbarFragment> create(
      javax.inject.Provider<GlobalSearchToolbarPresenter> presenterGlobalSearchProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new GlobalSearchToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterGlobalSearchProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(GlobalSearchToolbarFragment instance) {
    // Each call to get() happens per injection, so whether the fragment receives a new or a shared
    // object is decided by the provider's binding, not by this class.
    injectPresenterGlobalSearch(instance, presenterGlobalSearchProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterGlobalSearch(GlobalSearchToolbarFragment instance,
      GlobalSearchToolbarPresenter presenterGlobalSearch) {
    // Assigns the field directly rather than through a setter, so the fragment's field must be
    // reachable from this package.
    instance.presenterGlobalSearch = presenterGlobalSearch;
  }

  public static void injectOpenUriProvider(GlobalSearchToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(GlobalSearchToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

/*
 * Fills a WallListFragment's presenter and telemetry fields from two providers when injectMembers
 * is called on an already built fragment. The create factories accept either Dagger's internal
 * Provider or javax.inject.Provider, adapting the latter, and the static inject methods set one
 * field each so other injectors can reuse them.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WallListFragment_MembersInjector implements MembersInjector<WallListFragment> {
  private final Provider<WallListPresenter> presenterWallListProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WallListFragment_MembersInjector(
      Provider<WallListPresenter> presenterWallListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterWallListProvider = presenterWallListProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<WallListFragment> create(
      Provider<WallListPresenter> presenterWallListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WallListFragment_MembersInjector(presenterWallListProvider, telemetryProvider);
  }

  public static MembersInjector<WallListFragment> create(
      javax.inject.Provider<WallListPresenter> presenterWallListProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Wraps both javax providers so the single constructor taking Dagger providers can be used.
    return new WallListFragment_MembersInjector(Providers.asDaggerProvider(presenterWallListProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(WallListFragment instance) {
    // Each provider's get() runs once per call, presenter before telemetry, so a provider that
    // creates new objects gives every injected fragment its own instance.
    injectPresenterWallList(instance, presenterWallListProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterWallList(WallListFragment instance,
      WallListPresenter presenterWallList) {
    // Direct field write: the presenterWallList field cannot be private, since this class writes
    // it from outside WallListFragment.
    instance.presenterWallList = presenterWallList;
  }

  public static void injectTelemetry(WallListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

/*
 * Sets the map detail toolbar fragment's presenter and telemetry listener from two Dagger
 * providers. The providers are stored when either create overload builds the injector.
 * injectMembers fetches the presenter, then the telemetry listener, and assigns each one through
 * its own public static setter. Unlike the lobby list injectors, both fields here are written by
 * setters in this class itself.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapDetailToolbarFragment_MembersInjector implements MembersInjector<MapDetailToolbarFragment> {
  private final Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public MapDetailToolbarFragment_MembersInjector(
      Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.mapDetailToolbarPresenterProvider = mapDetailToolbarPresenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<MapDetailToolbarFragment> create(
      Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new MapDetailToolbarFragment_MembersInjector(mapDetailToolbarPresenterProvider, telemetryProvider);
  }

  /**
   * Both javax.inject providers are adapted with Providers.asDaggerProvider, so this overload and
   * the other one build the same kind of injector.
   */
  public static MembersInjector<MapDetailToolbarFragment> create(
      javax.inject.Provider<MapDetailToolbarPresenter> mapDetailToolbarPresenterProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new MapDetailToolbarFragment_MembersInjector(Providers.asDaggerProvider(mapDetailToolbarPresenterProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(MapDetailToolbarFragment instance) {
    injectMapDetailToolbarPresenter(instance, mapDetailToolbarPresenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectMapDetailToolbarPresenter(MapDetailToolbarFragment instance,
      MapDetailToolbarPresenter mapDetailToolbarPresenter) {
    instance.mapDetailToolbarPresenter = mapDetailToolbarPresenter;
  }

  /**
   * Each setter stands alone, so code that already has a telemetry listener can set just this
   * field without touching the presenter.
   */
  public static void injectTelemetry(MapDetailToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

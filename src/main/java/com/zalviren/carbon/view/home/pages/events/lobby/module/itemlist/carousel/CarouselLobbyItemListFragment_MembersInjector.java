/*
 * Injects a CarouselLobbyItemListFragment with the two fields it inherits from
 * BaseLobbyItemListFragment and with its own carousel presenter. The three providers are kept from
 * construction, and injectMembers reads them each time it runs and writes the results into the
 * fragment. The inherited fields are set through the static setters of the base injector, which
 * sits in the package that can reach them. Only the presenter field is written from here.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CarouselLobbyItemListFragment_MembersInjector implements MembersInjector<CarouselLobbyItemListFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider;

  /**
   * The constructor stores the providers without checking them, and nothing is fetched until
   * injectMembers runs.
   */
  public CarouselLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
    this.presenterLobbyItemListProvider = presenterLobbyItemListProvider;
  }

  public static MembersInjector<CarouselLobbyItemListFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider) {
    return new CarouselLobbyItemListFragment_MembersInjector(openUriProvider, telemetryProvider, presenterLobbyItemListProvider);
  }

  public static MembersInjector<CarouselLobbyItemListFragment> create(
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider) {
    return new CarouselLobbyItemListFragment_MembersInjector(Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterLobbyItemListProvider));
  }

  @Override
  public void injectMembers(CarouselLobbyItemListFragment instance) {
    // Inherited fields are filled first, in the same order the base injector uses, and the
    // subclass presenter comes last. As a result, a fragment handled here ends up with the same
    // base state as one handled by the base injector.
    BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, openUriProvider.get());
    BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterLobbyItemList(instance, presenterLobbyItemListProvider.get());
  }

  public static void injectPresenterLobbyItemList(CarouselLobbyItemListFragment instance,
      CarouselLobbyItemListPresenter presenterLobbyItemList) {
    instance.presenterLobbyItemList = presenterLobbyItemList;
  }
}

/*
 * Injects a GridLobbyItemListFragment, which has two fields inherited from
 * BaseLobbyItemListFragment and one grid presenter field of its own. On every call, injectMembers
 * pulls a value from each of the three stored providers and assigns it. The inherited fields are
 * written through the static methods of BaseLobbyItemListFragment_MembersInjector, because those
 * methods sit in the fields' own package. The grid presenter is assigned directly by the setter in
 * this class.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GridLobbyItemListFragment_MembersInjector implements MembersInjector<GridLobbyItemListFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider;

  public GridLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
    this.presenterLobbyItemListProvider = presenterLobbyItemListProvider;
  }

  public static MembersInjector<GridLobbyItemListFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider) {
    return new GridLobbyItemListFragment_MembersInjector(openUriProvider, telemetryProvider, presenterLobbyItemListProvider);
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider before it reaches the
   * constructor, so injectMembers only ever deals with Dagger providers.
   */
  public static MembersInjector<GridLobbyItemListFragment> create(
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider) {
    return new GridLobbyItemListFragment_MembersInjector(Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterLobbyItemListProvider));
  }

  @Override
  public void injectMembers(GridLobbyItemListFragment instance) {
    BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, openUriProvider.get());
    BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterLobbyItemList(instance, presenterLobbyItemListProvider.get());
  }

  /**
   * Assigns the given presenter as it is, with no null check, so passing null leaves the field
   * null. It can also be called without the injector to set the field by hand.
   */
  public static void injectPresenterLobbyItemList(GridLobbyItemListFragment instance,
      GridLobbyItemListPresenter presenterLobbyItemList) {
    instance.presenterLobbyItemList = presenterLobbyItemList;
  }
}

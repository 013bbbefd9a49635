/*
 * Assigns a MapListPresenter to a MapListFragment's mapListPresenter field. A create overload
 * builds the injector from a dagger provider, or from a javax.inject provider after wrapping it.
 * injectMembers then asks that provider for a presenter and passes it to the static setter, which
 * writes the field directly.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapListFragment_MembersInjector implements MembersInjector<MapListFragment> {
  private final Provider<MapListPresenter> mapListPresenterProvider;

  public MapListFragment_MembersInjector(Provider<MapListPresenter> mapListPresenterProvider) {
    this.mapListPresenterProvider = mapListPresenterProvider;
  }

  public static MembersInjector<MapListFragment> create(
      Provider<MapListPresenter> mapListPresenterProvider) {
    return new MapListFragment_MembersInjector(mapListPresenterProvider);
  }

  public static MembersInjector<MapListFragment> create(
      javax.inject.Provider<MapListPresenter> mapListPresenterProvider) {
    return new MapListFragment_MembersInjector(Providers.asDaggerProvider(mapListPresenterProvider));
  }

  @Override
  public void injectMembers(MapListFragment instance) {
    // Calls get once per injection, and the constructor stores the provider unchecked, so a null
    // provider fails only here, with a NullPointerException.
    injectMapListPresenter(instance, mapListPresenterProvider.get());
  }

  public static void injectMapListPresenter(MapListFragment instance,
      MapListPresenter mapListPresenter) {
    instance.mapListPresenter = mapListPresenter;
  }
}

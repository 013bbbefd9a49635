/*
 * Sets the mapsPresenter field of a MapListToolbarFragment. The injector keeps one provider, which
 * create takes directly or after wrapping a javax.inject provider. injectMembers takes a presenter
 * from that provider and passes it to injectMapsPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapListToolbarFragment_MembersInjector
    implements MembersInjector<MapListToolbarFragment> {
  private final Provider<MapListToolbarPresenter> mapsPresenterProvider;

  public MapListToolbarFragment_MembersInjector(
      Provider<MapListToolbarPresenter> mapsPresenterProvider) {
    this.mapsPresenterProvider = mapsPresenterProvider;
  }

  public static MembersInjector<MapListToolbarFragment> create(
      Provider<MapListToolbarPresenter> mapsPresenterProvider) {
    return new MapListToolbarFragment_MembersInjector(mapsPresenterProvider);
  }

  public static MembersInjector<MapListToolbarFragment> create(
      javax.inject.Provider<MapListToolbarPresenter> mapsPresenterProvider) {
    return new MapListToolbarFragment_MembersInjector(Providers.asDaggerProvider(mapsPresenterProvider));
  }

  @Override
  public void injectMembers(MapListToolbarFragment instance) {
    injectMapsPresenter(instance, mapsPresenterProvider.get());
  }

  /**
   * Writes the field without touching the provider, so it can also be called with any presenter
   * already in hand; a null instance throws a NullPointerException.
   */
  public static void injectMapsPresenter(MapListToolbarFragment instance,
      MapListToolbarPresenter mapsPresenter) {
    instance.mapsPresenter = mapsPresenter;
  }
}

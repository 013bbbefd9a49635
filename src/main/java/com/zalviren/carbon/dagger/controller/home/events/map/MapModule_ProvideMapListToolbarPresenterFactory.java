/*
 * Supplies a MapListToolbarPresenter by calling MapModule.provideMapListToolbarPresenter, which
 * takes no arguments, and rejecting a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapModule_ProvideMapListToolbarPresenterFactory implements Provider<MapListToolbarPresenter> {
  private final MapModule module;

  public MapModule_ProvideMapListToolbarPresenterFactory(MapModule module) {
    this.module = module;
  }

  public static MapModule_ProvideMapListToolbarPresenterFactory create(MapModule module) {
    return new MapModule_ProvideMapListToolbarPresenterFactory(module);
  }

  /**
   * Usable without a factory; throws NullPointerException if the module method returns null.
   */
  public static MapListToolbarPresenter provideMapListToolbarPresenter(MapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapListToolbarPresenter());
  }

  @Override
  public MapListToolbarPresenter get() {
    // Calls the module afresh on every get(); this class caches nothing.
    return provideMapListToolbarPresenter(module);
  }
}

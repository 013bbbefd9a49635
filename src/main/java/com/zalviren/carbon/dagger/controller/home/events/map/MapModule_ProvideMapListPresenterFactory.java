/*
 * Creates a MapListPresenter on request: get() fetches an EventInteractor from its provider, calls
 * MapModule.provideMapListPresenter with it, then checks the result for null. The factory keeps
 * only the module and the provider, so it can be built before any interactor is requested.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapModule_ProvideMapListPresenterFactory implements Provider<MapListPresenter> {
  private final MapModule module;

  /**
   * Held as a dagger.internal.Provider; a javax.inject.Provider must come through the adapting
   * create overload.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideMapListPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Use this overload when only a javax.inject.Provider is at hand. It is passed through
   * Providers.asDaggerProvider before being stored.
   */
  public static MapModule_ProvideMapListPresenterFactory create(MapModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideMapListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Passes the provider straight to the constructor without adaptation.
   */
  public static MapModule_ProvideMapListPresenterFactory create(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideMapListPresenterFactory(module, eventInteractorProvider);
  }

  public static MapListPresenter provideMapListPresenter(MapModule instance,
      EventInteractor eventInteractor) {
    // Throws NullPointerException if the module returns null; otherwise the value passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideMapListPresenter(eventInteractor));
  }

  @Override
  public MapListPresenter get() {
    return provideMapListPresenter(module, eventInteractorProvider.get());
  }
}

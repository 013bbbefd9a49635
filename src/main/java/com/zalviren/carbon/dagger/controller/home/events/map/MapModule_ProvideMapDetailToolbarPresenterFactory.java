/*
 * Produces a MapDetailToolbarPresenter by asking a stored provider for an EventInteractor and
 * passing it to MapModule.provideMapDetailToolbarPresenter. Either create overload leads to the
 * same constructor. After that, every get() repeats the lookup and the module call, and a null
 * from the module raises NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapModule_ProvideMapDetailToolbarPresenterFactory implements Provider<MapDetailToolbarPresenter> {
  private final MapModule module;

  /**
   * Read only inside get(), never in the constructor, so building the factory does not touch the
   * interactor.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideMapDetailToolbarPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Entry point for a javax.inject.Provider. The argument goes through Providers.asDaggerProvider because the
   * constructor only takes the dagger.internal type.
   */
  public static MapModule_ProvideMapDetailToolbarPresenterFactory create(MapModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideMapDetailToolbarPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static MapModule_ProvideMapDetailToolbarPresenterFactory create(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideMapDetailToolbarPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Static so that a caller already holding an EventInteractor can build the presenter without any
   * provider.
   */
  public static MapDetailToolbarPresenter provideMapDetailToolbarPresenter(MapModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapDetailToolbarPresenter(eventInteractor));
  }

  @Override
  public MapDetailToolbarPresenter get() {
    // Nothing is cached here: two get() calls invoke the module method twice.
    return provideMapDetailToolbarPresenter(module, eventInteractorProvider.get());
  }
}

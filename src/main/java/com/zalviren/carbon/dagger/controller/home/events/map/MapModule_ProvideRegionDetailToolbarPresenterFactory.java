/*
 * Yields a RegionDetailToolbarPresenter by pulling an EventInteractor from the stored provider and
 * passing it to MapModule.provideRegionDetailToolbarPresenter. Callers pick the create overload
 * that matches their provider type, and both reach the one constructor. After construction, get()
 * is the only method that touches the provider or the module.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapModule_ProvideRegionDetailToolbarPresenterFactory implements Provider<RegionDetailToolbarPresenter> {
  /**
   * Supplies the builder method; the same module serves every get() call on this factory.
   */
  private final MapModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideRegionDetailToolbarPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Overload taking a javax.inject.Provider. It goes through Providers.asDaggerProvider to match the
   * dagger.internal.Provider the field holds.
   */
  public static MapModule_ProvideRegionDetailToolbarPresenterFactory create(MapModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideRegionDetailToolbarPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static MapModule_ProvideRegionDetailToolbarPresenterFactory create(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideRegionDetailToolbarPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException rather than a null presenter.
   */
  public static RegionDetailToolbarPresenter provideRegionDetailToolbarPresenter(MapModule instance,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegionDetailToolbarPresenter(eventInteractor));
  }

  @Override
  public RegionDetailToolbarPresenter get() {
    // The interactor is fetched fresh on each call, so the provider's scoping decides whether it
    // is shared.
    return provideRegionDetailToolbarPresenter(module, eventInteractorProvider.get());
  }
}

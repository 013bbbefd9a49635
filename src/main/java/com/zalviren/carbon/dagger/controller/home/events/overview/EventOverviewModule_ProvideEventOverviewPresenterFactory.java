/*
 * Returns an EventOverviewPresenter built by EventOverviewModule.provideEventOverviewPresenter
 * from an EventInteractor that get() draws from a stored provider. Two create overloads accept
 * either provider type and converge on one constructor. The static provideEventOverviewPresenter
 * performs the module call plus the null check, and get() delegates to it.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventOverviewModule_ProvideEventOverviewPresenterFactory implements Provider<EventOverviewPresenter> {
  /**
   * Owner of the provideEventOverviewPresenter method, fixed at construction.
   */
  private final EventOverviewModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventOverviewModule_ProvideEventOverviewPresenterFactory(EventOverviewModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Variant for a javax.inject.Provider. The argument passes through Providers.asDaggerProvider so both create
   * overloads end in the same constructor.
   */
  public static EventOverviewModule_ProvideEventOverviewPresenterFactory create(
      EventOverviewModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventOverviewModule_ProvideEventOverviewPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Takes the dagger.internal provider as given, so no asDaggerProvider wrapping happens on this
   * path.
   */
  public static EventOverviewModule_ProvideEventOverviewPresenterFactory create(
      EventOverviewModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventOverviewModule_ProvideEventOverviewPresenterFactory(module, eventInteractorProvider);
  }

  public static EventOverviewPresenter provideEventOverviewPresenter(EventOverviewModule instance,
      EventInteractor eventInteractor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventOverviewPresenter(eventInteractor));
  }

  @Override
  public EventOverviewPresenter get() {
    // The interactor lookup happens on each call, not once at construction.
    return provideEventOverviewPresenter(module, eventInteractorProvider.get());
  }
}

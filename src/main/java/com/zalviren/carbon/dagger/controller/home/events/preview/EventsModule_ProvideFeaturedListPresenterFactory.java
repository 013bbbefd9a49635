/*
 * Builds a FeaturedEventListPresenter for injection. The stored EventInteractor provider is read
 * inside get(), and the value goes to EventsModule.provideFeaturedListPresenter, which returns a
 * new FeaturedEventListPresenterImpl. The module and provider are set once at construction, and
 * nothing is cached between get() calls, so two calls give two presenters.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsModule_ProvideFeaturedListPresenterFactory
    implements Provider {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideFeaturedListPresenterFactory(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public FeaturedEventListPresenter get() {
    // Reading the provider here rather than in the constructor delays creating the interactor
    // until a presenter is actually requested.
    return provideFeaturedListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * The two create overloads differ only in provider type; the javax.inject one goes through
   * Providers.asDaggerProvider to fit the field.
   */
  public static EventsModule_ProvideFeaturedListPresenterFactory create(
      EventsModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideFeaturedListPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static EventsModule_ProvideFeaturedListPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideFeaturedListPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Shared by get() and any direct caller; a null from provideFeaturedListPresenter fails in
   * checkNotNullFromProvides with a NullPointerException.
   */
  public static FeaturedEventListPresenter provideFeaturedListPresenter(
      EventsModule module, EventInteractor interactor) {
    return (FeaturedEventListPresenter) Preconditions.checkNotNullFromProvides(
        module.provideFeaturedListPresenter(interactor));
  }

}

/*
 * Builds a ComponentsPresenter each time get() runs. It first queries the stored EventInteractor
 * provider, then hands that interactor to the module's provideComponentsPresenter. The instance
 * keeps only the module and the provider, both final and set once in the constructor.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventLandingModule_ProvideComponentsPresenterFactory implements Provider<ComponentsPresenter> {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventLandingModule_ProvideComponentsPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ComponentsPresenter get() {
    return provideComponentsPresenter(module, eventInteractorProvider.get());
  }

  public static EventLandingModule_ProvideComponentsPresenterFactory create(
      EventLandingModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // The static type of the argument fixes at compile time which create overload runs; this
    // overload adapts a javax.inject provider before storing it.
    return new EventLandingModule_ProvideComponentsPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static EventLandingModule_ProvideComponentsPresenterFactory create(
      EventLandingModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventLandingModule_ProvideComponentsPresenterFactory(module, eventInteractorProvider);
  }

  public static ComponentsPresenter provideComponentsPresenter(EventLandingModule module,
      EventInteractor eventInteractor) {
    // Callers that already hold an interactor can use this static path and skip the provider; a
    // null result from the module still fails here.
    return Preconditions.checkNotNullFromProvides(module.provideComponentsPresenter(eventInteractor));
  }
}

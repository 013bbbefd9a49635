/*
 * Serves PastEventListPresenter requests. get() pulls an EventInteractor from the stored provider
 * and passes it to EventsModule.providePastEventListPresenter, which returns a new
 * PastEventListPresenterImpl. Both create overloads end in the constructor, the javax.inject one
 * after wrapping its provider with Providers.asDaggerProvider.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsModule_ProvidePastEventListPresenterFactory
    implements Provider {
  private final EventsModule module;

  /**
   * Kept as a provider rather than an interactor, so each get() can request a value when it runs.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvidePastEventListPresenterFactory(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public PastEventListPresenter get() {
    return providePastEventListPresenter(module, eventInteractorProvider.get());
  }

  public static EventsModule_ProvidePastEventListPresenterFactory create(
      EventsModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvidePastEventListPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static EventsModule_ProvidePastEventListPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvidePastEventListPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * A null result from the module method triggers a NullPointerException in
   * checkNotNullFromProvides instead of reaching the caller.
   */
  public static PastEventListPresenter providePastEventListPresenter(
      EventsModule module, EventInteractor interactor) {
    return (PastEventListPresenter) Preconditions.checkNotNullFromProvides(
        module.providePastEventListPresenter(interactor));
  }

}

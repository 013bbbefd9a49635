/*
 * Supplies UpcomingEventListPresenter objects for injection by reading an EventInteractor from a
 * held provider and passing it to EventsModule.provideUpcomingEventListPresenter, which builds a
 * new UpcomingEventListPresenterImpl. Construction only stores the module and provider. The
 * interactor is not requested until get() runs, and every get() repeats both the read and the
 * construction.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsModule_ProvideUpcomingEventListPresenterFactory
    implements Provider {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideUpcomingEventListPresenterFactory(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public UpcomingEventListPresenter get() {
    return provideUpcomingEventListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * The javax.inject.Provider is passed through Providers.asDaggerProvider because the field is typed as
   * dagger.internal.Provider.
   */
  public static EventsModule_ProvideUpcomingEventListPresenterFactory create(
      EventsModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideUpcomingEventListPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Stores a dagger.internal.Provider unchanged, since it already matches the field type.
   */
  public static EventsModule_ProvideUpcomingEventListPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideUpcomingEventListPresenterFactory(
        module, eventInteractorProvider);
  }

  /**
   * Callable without a factory, given a module and an interactor; checkNotNullFromProvides throws
   * NullPointerException when the module method returns null, so the result is never null.
   */
  public static UpcomingEventListPresenter provideUpcomingEventListPresenter(
      EventsModule module, EventInteractor interactor) {
    return (UpcomingEventListPresenter) Preconditions.checkNotNullFromProvides(
        module.provideUpcomingEventListPresenter(interactor));
  }

}

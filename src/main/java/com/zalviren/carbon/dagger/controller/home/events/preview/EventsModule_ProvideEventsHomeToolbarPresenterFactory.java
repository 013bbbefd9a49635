/*
 * Lets the injection graph obtain an EventsHomeToolbarPresenter. get() reads an EventInteractor
 * from the stored provider and passes it to EventsModule.provideEventsHomeToolbarPresenter, which
 * wraps it in a new EventsHomeToolbarPresenterImpl. The module and provider are fixed at
 * construction, so each get() builds a fresh presenter with whatever interactor the provider
 * yields at that moment.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsModule_ProvideEventsHomeToolbarPresenterFactory
    implements Provider {
  private final EventsModule module;

  /**
   * Queried only inside get(), so creating this factory does not create an interactor.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideEventsHomeToolbarPresenterFactory(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public EventsHomeToolbarPresenter get() {
    return provideEventsHomeToolbarPresenter(module, eventInteractorProvider.get());
  }

  /**
   * The javax.inject overload passes its argument through Providers.asDaggerProvider so the result matches the
   * dagger.internal.Provider field type.
   */
  public static EventsModule_ProvideEventsHomeToolbarPresenterFactory create(
      EventsModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideEventsHomeToolbarPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Stores its argument directly; both overloads end in the same constructor.
   */
  public static EventsModule_ProvideEventsHomeToolbarPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideEventsHomeToolbarPresenterFactory(
        module, eventInteractorProvider);
  }

  /**
   * A null return from the module method is rejected here with a NullPointerException from
   * checkNotNullFromProvides.
   */
  public static EventsHomeToolbarPresenter provideEventsHomeToolbarPresenter(
      EventsModule module, EventInteractor interactor) {
    return (EventsHomeToolbarPresenter) Preconditions.checkNotNullFromProvides(
        module.provideEventsHomeToolbarPresenter(interactor));
  }

}

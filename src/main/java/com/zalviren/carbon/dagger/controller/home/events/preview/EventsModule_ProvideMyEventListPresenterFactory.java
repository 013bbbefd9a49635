/*
 * Hands out MyEventListPresenter instances by feeding an EventInteractor from a held provider into
 * EventsModule.provideMyEventListPresenter, which constructs a MyEventListPresenterImpl. The
 * module and provider are fixed when the factory is made, and each get() reads the provider and
 * constructs a presenter again.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsModule_ProvideMyEventListPresenterFactory
    implements Provider {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideMyEventListPresenterFactory(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public MyEventListPresenter get() {
    // The interactor is fetched before the module method runs, so a failure in its provider
    // surfaces first.
    return provideMyEventListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider into the dagger.internal.Provider the constructor takes, via
   * Providers.asDaggerProvider.
   */
  public static EventsModule_ProvideMyEventListPresenterFactory create(
      EventsModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideMyEventListPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Takes a dagger.internal.Provider as is, with no Providers.asDaggerProvider step.
   */
  public static EventsModule_ProvideMyEventListPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideMyEventListPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Static, so it works without a factory; checkNotNullFromProvides throws NullPointerException if
   * the module returns null, so callers never receive null here.
   */
  public static MyEventListPresenter provideMyEventListPresenter(
      EventsModule module, EventInteractor interactor) {
    return (MyEventListPresenter) Preconditions.checkNotNullFromProvides(
        module.provideMyEventListPresenter(interactor));
  }

}

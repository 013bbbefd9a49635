/*
 * Produces a CommunityListPresenter on demand. It hands an EventInteractor, read from a held
 * provider, to EventsModule.provideCommunityListFragmentPresenter, which constructs a
 * CommunityListPresenterImpl. Construction stores the module and provider, and each get() repeats
 * the read and the construction, so callers receive a new presenter every time.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventsModule_ProvideCommunityListFragmentPresenterFactory
    implements Provider {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideCommunityListFragmentPresenterFactory(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CommunityListPresenter get() {
    return provideCommunityListFragmentPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Accepts a javax.inject.Provider and wraps it with Providers.asDaggerProvider because the
   * constructor and field take a dagger.internal.Provider.
   */
  public static EventsModule_ProvideCommunityListFragmentPresenterFactory create(
      EventsModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideCommunityListFragmentPresenterFactory(
        module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static EventsModule_ProvideCommunityListFragmentPresenterFactory create(
      EventsModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideCommunityListFragmentPresenterFactory(
        module, eventInteractorProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides turns a null from the module into
   * a NullPointerException rather than passing it on.
   */
  public static CommunityListPresenter provideCommunityListFragmentPresenter(
      EventsModule module, EventInteractor interactor) {
    return (CommunityListPresenter) Preconditions.checkNotNullFromProvides(
        module.provideCommunityListFragmentPresenter(interactor));
  }

}

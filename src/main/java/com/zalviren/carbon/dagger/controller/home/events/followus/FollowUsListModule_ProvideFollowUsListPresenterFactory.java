/*
 * Supplies a FollowUsListPresenter on request: get() fetches an EventInteractor from the stored
 * provider and passes it, with the FollowUsListModule, to the static provideFollowUsListPresenter,
 * which calls the module and rejects null. The two create overloads differ only in the provider
 * type they accept.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FollowUsListModule_ProvideFollowUsListPresenterFactory implements Provider {
  private final FollowUsListModule module;

  /**
   * Read once per get() call, so each presenter is built with whatever interactor the provider
   * yields at that moment.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public FollowUsListModule_ProvideFollowUsListPresenterFactory(FollowUsListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public FollowUsListPresenter get() {
    return provideFollowUsListPresenter(module, eventInteractorProvider.get());
  }

  public static FollowUsListModule_ProvideFollowUsListPresenterFactory create(FollowUsListModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider because the constructor
    // takes dagger.internal.Provider.
    return new FollowUsListModule_ProvideFollowUsListPresenterFactory(module,
        Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static FollowUsListModule_ProvideFollowUsListPresenterFactory create(FollowUsListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new FollowUsListModule_ProvideFollowUsListPresenterFactory(module, eventInteractorProvider);
  }

  /** Proxies {@link FollowUsListModule#provideFollowUsListPresenter(EventInteractor)}. */
  public static FollowUsListPresenter provideFollowUsListPresenter(
      FollowUsListModule instance, EventInteractor eventInteractor) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowUsListPresenter(eventInteractor));
  }
}

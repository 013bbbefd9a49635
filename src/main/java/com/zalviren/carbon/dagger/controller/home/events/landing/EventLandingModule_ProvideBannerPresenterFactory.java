/*
 * Supplies a BannerPresenter on demand by pairing an EventLandingModule with a provider of
 * EventInteractor. Each get() asks that provider for an interactor and passes it to the module's
 * provideBannerPresenter. Nothing is cached here, so every call reaches the module again. The
 * static create overloads build the factory, and the static provideBannerPresenter runs the same
 * step when an interactor is already in hand.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventLandingModule_ProvideBannerPresenterFactory implements Provider<BannerPresenter> {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventLandingModule_ProvideBannerPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public BannerPresenter get() {
    // The interactor is fetched on every call, so whether callers see the same instance twice
    // depends entirely on the provider passed in.
    return provideBannerPresenter(module, eventInteractorProvider.get());
  }

  public static EventLandingModule_ProvideBannerPresenterFactory create(EventLandingModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // The constructor takes only dagger.internal.Provider, so a javax.inject provider goes through
    // Providers.asDaggerProvider first.
    return new EventLandingModule_ProvideBannerPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static EventLandingModule_ProvideBannerPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventLandingModule_ProvideBannerPresenterFactory(module, eventInteractorProvider);
  }

  public static BannerPresenter provideBannerPresenter(EventLandingModule module,
      EventInteractor eventInteractor) {
    // If the module method returns null, checkNotNullFromProvides throws rather than handing null
    // to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideBannerPresenter(eventInteractor));
  }
}

/*
 * Supplies a CarouselLobbyItemListPresenter by querying a stored EventInteractor provider and
 * passing the result to the lobby module's provideCarouselLobbyItemListPresenter. The factory
 * holds no other state, and each get() goes back to both the provider and the module.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyModule_ProvideCarouselLobbyItemListPresenterFactory implements Provider<CarouselLobbyItemListPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideCarouselLobbyItemListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CarouselLobbyItemListPresenter get() {
    return provideCarouselLobbyItemListPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyModule_ProvideCarouselLobbyItemListPresenterFactory create(
      LobbyModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // Without this adaptation a javax.inject provider could not be stored, because the constructor
    // only accepts the internal Provider type.
    return new LobbyModule_ProvideCarouselLobbyItemListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static LobbyModule_ProvideCarouselLobbyItemListPresenterFactory create(
      LobbyModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideCarouselLobbyItemListPresenterFactory(module, eventInteractorProvider);
  }

  public static CarouselLobbyItemListPresenter provideCarouselLobbyItemListPresenter(
      LobbyModule module, EventInteractor eventInteractor) {
    // The module's result is checked with checkNotNullFromProvides, which throws on null rather
    // than letting it propagate.
    return Preconditions.checkNotNullFromProvides(module.provideCarouselLobbyItemListPresenter(eventInteractor));
  }
}

/*
 * Produces a GridLobbyItemListPresenter on demand. It fetches an EventInteractor from the stored
 * provider and hands it to the lobby module's provideGridLobbyItemListPresenter. The result is
 * null-checked and returned without being cached.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyModule_ProvideGridLobbyItemListPresenterFactory implements Provider<GridLobbyItemListPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideGridLobbyItemListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public GridLobbyItemListPresenter get() {
    // The provider is consulted again on every get(), so repeated calls may or may not share an
    // interactor, depending on that provider.
    return provideGridLobbyItemListPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyModule_ProvideGridLobbyItemListPresenterFactory create(LobbyModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // The constructor accepts only dagger.internal.Provider, hence the Providers.asDaggerProvider step for a
    // javax.inject provider.
    return new LobbyModule_ProvideGridLobbyItemListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  public static LobbyModule_ProvideGridLobbyItemListPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    // Arguments typed as the internal Provider land in this overload and are stored without
    // wrapping.
    return new LobbyModule_ProvideGridLobbyItemListPresenterFactory(module, eventInteractorProvider);
  }

  public static GridLobbyItemListPresenter provideGridLobbyItemListPresenter(LobbyModule module,
      EventInteractor eventInteractor) {
    // Usable without a factory instance when the caller already has an interactor; a null from the
    // module method still throws here.
    return Preconditions.checkNotNullFromProvides(module.provideGridLobbyItemListPresenter(eventInteractor));
  }
}

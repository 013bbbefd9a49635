/*
 * Builds a LobbyToolbarPresenter from LobbyModule.provideLobbyPresenter, feeding it an
 * EventInteractor taken from a provider each time get() runs. Construction stores only the module
 * and the provider, so no presenter or interactor exists until get() is called.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyModule_ProvideLobbyPresenterFactory implements Provider<LobbyToolbarPresenter> {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideLobbyPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Takes a javax.inject.Provider and passes it through Providers.asDaggerProvider, because the field holds the
   * dagger.internal type.
   */
  public static LobbyModule_ProvideLobbyPresenterFactory create(LobbyModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideLobbyPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Direct path for a dagger.internal.Provider; nothing is wrapped, so the caller's own provider
   * is the one queried.
   */
  public static LobbyModule_ProvideLobbyPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideLobbyPresenterFactory(module, eventInteractorProvider);
  }

  public static LobbyToolbarPresenter provideLobbyPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // The module method's name differs from the returned type; a null result from it raises
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyPresenter(eventInteractor));
  }

  @Override
  public LobbyToolbarPresenter get() {
    // Resolves the interactor first, then builds; each call repeats both steps and nothing is
    // cached.
    return provideLobbyPresenter(module, eventInteractorProvider.get());
  }
}

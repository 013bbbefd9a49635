/*
 * Hands out a LobbyCountdownPresenter by calling the lobby module's no-argument
 * provideLobbyCountdownPresenter on every get(), so this factory has no other dependencies.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LobbyModule_ProvideLobbyCountdownPresenterFactory implements Provider<LobbyCountdownPresenter> {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyCountdownPresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyCountdownPresenter get() {
    return provideLobbyCountdownPresenter(module);
  }

  public static LobbyModule_ProvideLobbyCountdownPresenterFactory create(LobbyModule module) {
    return new LobbyModule_ProvideLobbyCountdownPresenterFactory(module);
  }

  public static LobbyCountdownPresenter provideLobbyCountdownPresenter(LobbyModule module) {
    // A null result from the module is rejected by checkNotNullFromProvides with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideLobbyCountdownPresenter());
  }
}

/*
 * Returns a LobbyDescriptionPresenter on every get() by calling the lobby module's no-argument
 * provideLobbyDescriptionPresenter, with the module as its only stored state.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LobbyModule_ProvideLobbyDescriptionPresenterFactory implements Provider<LobbyDescriptionPresenter> {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyDescriptionPresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyDescriptionPresenter get() {
    return provideLobbyDescriptionPresenter(module);
  }

  public static LobbyModule_ProvideLobbyDescriptionPresenterFactory create(LobbyModule module) {
    return new LobbyModule_ProvideLobbyDescriptionPresenterFactory(module);
  }

  public static LobbyDescriptionPresenter provideLobbyDescriptionPresenter(LobbyModule module) {
    // The module is called anew each time, and a null result makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(module.provideLobbyDescriptionPresenter());
  }
}

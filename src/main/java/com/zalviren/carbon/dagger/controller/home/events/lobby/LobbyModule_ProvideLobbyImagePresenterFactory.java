/*
 * Supplies a LobbyImagePresenter on demand by delegating to LobbyModule.provideLobbyImagePresenter
 * and rejecting a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LobbyModule_ProvideLobbyImagePresenterFactory implements Provider<LobbyImagePresenter> {
  /**
   * The module whose method builds the presenter, held for the life of this factory and used on
   * every get().
   */
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyImagePresenterFactory(LobbyModule module) {
    this.module = module;
  }

  public static LobbyModule_ProvideLobbyImagePresenterFactory create(LobbyModule module) {
    return new LobbyModule_ProvideLobbyImagePresenterFactory(module);
  }

  /**
   * Callable without a factory instance; the null check throws NullPointerException if the module
   * method returns null.
   */
  public static LobbyImagePresenter provideLobbyImagePresenter(LobbyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyImagePresenter());
  }

  @Override
  public LobbyImagePresenter get() {
    return provideLobbyImagePresenter(module);
  }
}

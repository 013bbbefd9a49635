/*
 * Sets the presenter field of a LobbyToolbarFragment from a single Dagger provider. The create
 * overloads accept either Dagger or javax.inject providers. On each call, injectMembers runs get()
 * once and writes the result through the static setter.
 */
package com.zalviren.carbon.view.home.pages.events.lobby;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyToolbarFragment_MembersInjector
    implements MembersInjector<LobbyToolbarFragment> {
  private final Provider<LobbyToolbarPresenter> presenterLobbyProvider;

  public LobbyToolbarFragment_MembersInjector(
      Provider<LobbyToolbarPresenter> presenterLobbyProvider) {
    this.presenterLobbyProvider = presenterLobbyProvider;
  }

  public static MembersInjector<LobbyToolbarFragment> create(
      Provider<LobbyToolbarPresenter> presenterLobbyProvider) {
    return new LobbyToolbarFragment_MembersInjector(presenterLobbyProvider);
  }

  public static MembersInjector<LobbyToolbarFragment> create(
      javax.inject.Provider<LobbyToolbarPresenter> presenterLobbyProvider) {
    return new LobbyToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterLobbyProvider));
  }

  @Override
  public void injectMembers(LobbyToolbarFragment instance) {
    // A fresh get() runs on every injectMembers call, and a null provider stored by the
    // constructor throws here.
    injectPresenterLobby(instance, presenterLobbyProvider.get());
  }

  public static void injectPresenterLobby(LobbyToolbarFragment instance,
      LobbyToolbarPresenter presenterLobby) {
    // This is a direct field write, so the field can't be private.
    instance.presenterLobby = presenterLobby;
  }
}

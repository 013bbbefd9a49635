/*
 * Sets the countdown presenter field of a LobbyCountdownFragment. create stores the provider,
 * accepting javax.inject ones through Providers.asDaggerProvider. injectMembers fetches a
 * presenter and passes it to the static setter that writes the field.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyCountdownFragment_MembersInjector
    implements MembersInjector<LobbyCountdownFragment> {
  private final Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider;

  public LobbyCountdownFragment_MembersInjector(
      Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider) {
    this.lobbyCountdownPresenterProvider = lobbyCountdownPresenterProvider;
  }

  public static MembersInjector<LobbyCountdownFragment> create(
      Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider) {
    return new LobbyCountdownFragment_MembersInjector(lobbyCountdownPresenterProvider);
  }

  public static MembersInjector<LobbyCountdownFragment> create(
      javax.inject.Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider) {
    return new LobbyCountdownFragment_MembersInjector(
        Providers.asDaggerProvider(lobbyCountdownPresenterProvider));
  }

  @Override
  public void injectMembers(LobbyCountdownFragment instance) {
    // get() is called on every injection, so injecting the same fragment twice replaces the field
    // with whatever the provider returns the second time.
    injectLobbyCountdownPresenter(instance, lobbyCountdownPresenterProvider.get());
  }

  public static void injectLobbyCountdownPresenter(LobbyCountdownFragment instance,
      LobbyCountdownPresenter lobbyCountdownPresenter) {
    // This is a plain field write with no check, so the field must be reachable from this package.
    instance.lobbyCountdownPresenter = lobbyCountdownPresenter;
  }
}

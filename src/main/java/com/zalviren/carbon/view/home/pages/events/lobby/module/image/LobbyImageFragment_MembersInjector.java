/*
 * Fills the imagePresenter field of a LobbyImageFragment with a presenter taken from a Dagger
 * provider. Either create overload builds the injector. injectMembers then pulls one presenter
 * from the provider and hands it to the static setter, which other code can also call directly
 * with a presenter it already holds.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyImageFragment_MembersInjector implements MembersInjector<LobbyImageFragment> {
  private final Provider<LobbyImagePresenter> imagePresenterProvider;

  public LobbyImageFragment_MembersInjector(
      Provider<LobbyImagePresenter> imagePresenterProvider) {
    this.imagePresenterProvider = imagePresenterProvider;
  }

  public static MembersInjector<LobbyImageFragment> create(
      Provider<LobbyImagePresenter> imagePresenterProvider) {
    return new LobbyImageFragment_MembersInjector(imagePresenterProvider);
  }

  /**
   * Accepts a plain javax.inject provider and wraps it as a Dagger provider, so both overloads end
   * in the same constructor.
   */
  public static MembersInjector<LobbyImageFragment> create(
      javax.inject.Provider<LobbyImagePresenter> imagePresenterProvider) {
    return new LobbyImageFragment_MembersInjector(Providers.asDaggerProvider(imagePresenterProvider));
  }

  @Override
  public void injectMembers(LobbyImageFragment instance) {
    injectImagePresenter(instance, imagePresenterProvider.get());
  }

  public static void injectImagePresenter(LobbyImageFragment instance,
      LobbyImagePresenter imagePresenter) {
    instance.imagePresenter = imagePresenter;
  }
}

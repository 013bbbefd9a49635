/*
 * Sets the description presenter field of a LobbyDescriptionFragment from one stored Dagger
 * provider. injectMembers reads that provider on each call and forwards the value to the static
 * setter.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyDescriptionFragment_MembersInjector
    implements MembersInjector<LobbyDescriptionFragment> {
  /**
   * Held as a provider rather than a presenter, so the value is produced at injection time, not
   * when the injector is created.
   */
  private final Provider<LobbyDescriptionPresenter> descriptionPresenterProvider;

  public LobbyDescriptionFragment_MembersInjector(
      Provider<LobbyDescriptionPresenter> descriptionPresenterProvider) {
    this.descriptionPresenterProvider = descriptionPresenterProvider;
  }

  public static MembersInjector<LobbyDescriptionFragment> create(
      Provider<LobbyDescriptionPresenter> descriptionPresenterProvider) {
    return new LobbyDescriptionFragment_MembersInjector(descriptionPresenterProvider);
  }

  /**
   * Overload taking a javax.inject provider, which is passed through Providers.asDaggerProvider before the shared
   * constructor.
   */
  public static MembersInjector<LobbyDescriptionFragment> create(
      javax.inject.Provider<LobbyDescriptionPresenter> descriptionPresenterProvider) {
    return new LobbyDescriptionFragment_MembersInjector(
        Providers.asDaggerProvider(descriptionPresenterProvider));
  }

  @Override
  public void injectMembers(LobbyDescriptionFragment instance) {
    // A null provider passed to create only fails here, with a NullPointerException from get().
    injectDescriptionPresenter(instance, descriptionPresenterProvider.get());
  }

  public static void injectDescriptionPresenter(LobbyDescriptionFragment instance,
      LobbyDescriptionPresenter descriptionPresenter) {
    // Overwrites any presenter already in the field.
    instance.descriptionPresenter = descriptionPresenter;
  }
}

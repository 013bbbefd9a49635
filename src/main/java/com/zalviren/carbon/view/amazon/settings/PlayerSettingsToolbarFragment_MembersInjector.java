/*
 * Injects the presenter field of a PlayerSettingsToolbarFragment from a Dagger provider. A create
 * factory wraps the provider in a new injector. injectMembers pulls one value from it per call and
 * writes it through the static injectPresenterPlayerSettings, which can also be called directly
 * with a ready presenter.
 */
package com.zalviren.carbon.view.amazon.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlayerSettingsToolbarFragment_MembersInjector implements MembersInjector<PlayerSettingsToolbarFragment> {
  private final Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider;

  public PlayerSettingsToolbarFragment_MembersInjector(
      Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider) {
    this.presenterPlayerSettingsProvider = presenterPlayerSettingsProvider;
  }

  public static MembersInjector<PlayerSettingsToolbarFragment> create(
      Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider) {
    return new PlayerSettingsToolbarFragment_MembersInjector(presenterPlayerSettingsProvider);
  }

  /**
   * Overload for javax.inject providers. The provider is passed through Providers.asDaggerProvider, then built
   * the same way as the other create.
   */
  public static MembersInjector<PlayerSettingsToolbarFragment> create(
      javax.inject.Provider<PlayerSettingsToolbarPresenter> presenterPlayerSettingsProvider) {
    return new PlayerSettingsToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterPlayerSettingsProvider));
  }

  @Override
  public void injectMembers(PlayerSettingsToolbarFragment instance) {
    // The provider is asked anew on each injection. Injecting the same fragment twice replaces the
    // presenter with whatever the provider returns at that moment.
    injectPresenterPlayerSettings(instance, presenterPlayerSettingsProvider.get());
  }

  public static void injectPresenterPlayerSettings(PlayerSettingsToolbarFragment instance,
      PlayerSettingsToolbarPresenter presenterPlayerSettings) {
    instance.presenterPlayerSettings = presenterPlayerSettings;
  }
}

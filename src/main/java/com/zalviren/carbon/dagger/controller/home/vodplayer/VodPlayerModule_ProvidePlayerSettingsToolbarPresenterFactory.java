/*
 * Supplies a PlayerSettingsToolbarPresenter from VodPlayerModule's no-argument
 * providePlayerSettingsToolbarPresenter. The factory holds only the module, and each get() asks it
 * again.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory implements Provider<PlayerSettingsToolbarPresenter> {
  private final VodPlayerModule module;

  public VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory(VodPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerSettingsToolbarPresenter get() {
    return providePlayerSettingsToolbarPresenter(module);
  }

  public static VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory create(
      VodPlayerModule module) {
    return new VodPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory(module);
  }

  /**
   * Static so that a caller holding the module can skip the factory. A null from the module makes
   * Preconditions.checkNotNullFromProvides throw instead of returning.
   */
  public static PlayerSettingsToolbarPresenter providePlayerSettingsToolbarPresenter(
      VodPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerSettingsToolbarPresenter());
  }
}

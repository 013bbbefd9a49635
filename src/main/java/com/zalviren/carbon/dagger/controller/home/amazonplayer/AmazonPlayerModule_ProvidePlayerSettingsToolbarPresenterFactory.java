/*
 * Supplies a PlayerSettingsToolbarPresenter to Dagger: get() passes the stored AmazonPlayerModule
 * to the static providePlayerSettingsToolbarPresenter, which calls the module and rejects a null
 * result.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory implements Provider<PlayerSettingsToolbarPresenter> {
  /**
   * The only input; the presenter binding needs no other dependencies.
   */
  private final AmazonPlayerModule module;

  public AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory(AmazonPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerSettingsToolbarPresenter get() {
    // Each call reaches the module again; this class holds no cached presenter.
    return providePlayerSettingsToolbarPresenter(module);
  }

  public static AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory create(
      AmazonPlayerModule module) {
    return new AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory(module);
  }

  public static PlayerSettingsToolbarPresenter providePlayerSettingsToolbarPresenter(
      AmazonPlayerModule instance) {
    // A null from the module shows up here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerSettingsToolbarPresenter());
  }
}

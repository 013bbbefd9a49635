/*
 * Supplies a PlayerLanguageListPresenter from
 * AmazonPlayerModule.providePlayerLanguageListPresenter. The binding takes no input besides the
 * module, and each get() calls the module again.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory implements Provider<PlayerLanguageListPresenter> {
  /**
   * The only state, shared by every get() call on this factory.
   */
  private final AmazonPlayerModule module;

  public AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory(AmazonPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerLanguageListPresenter get() {
    // No result is cached, so the module decides whether callers see one presenter or many.
    return providePlayerLanguageListPresenter(module);
  }

  public static AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory create(
      AmazonPlayerModule module) {
    return new AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory(module);
  }

  public static PlayerLanguageListPresenter providePlayerLanguageListPresenter(
      AmazonPlayerModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerLanguageListPresenter());
  }
}

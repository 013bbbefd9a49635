/*
 * Supplies a PlayerLanguageListPresenter by calling VodPlayerModule's no-argument
 * providePlayerLanguageListPresenter. get() and the static method share that path, and the static
 * method throws if the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VodPlayerModule_ProvidePlayerLanguageListPresenterFactory implements Provider<PlayerLanguageListPresenter> {
  private final VodPlayerModule module;

  public VodPlayerModule_ProvidePlayerLanguageListPresenterFactory(VodPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerLanguageListPresenter get() {
    return providePlayerLanguageListPresenter(module);
  }

  public static VodPlayerModule_ProvidePlayerLanguageListPresenterFactory create(
      VodPlayerModule module) {
    return new VodPlayerModule_ProvidePlayerLanguageListPresenterFactory(module);
  }

  /**
   * Checks the module's result with Preconditions.checkNotNullFromProvides, which throws a
   * NullPointerException on null instead of letting the null into the graph.
   */
  public static PlayerLanguageListPresenter providePlayerLanguageListPresenter(
      VodPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerLanguageListPresenter());
  }
}

/*
 * Hands out a ShakePresenter by calling ShakeModule's no-argument provideShakePresenter on each
 * get(), with no other dependencies to resolve.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.view.home.pages.shake.ShakePresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShakeModule_ProvideShakePresenterFactory implements Provider<ShakePresenter> {
  private final ShakeModule module;

  public ShakeModule_ProvideShakePresenterFactory(ShakeModule module) {
    this.module = module;
  }

  @Override
  public ShakePresenter get() {
    return provideShakePresenter(module);
  }

  public static ShakeModule_ProvideShakePresenterFactory create(ShakeModule module) {
    return new ShakeModule_ProvideShakePresenterFactory(module);
  }

  public static ShakePresenter provideShakePresenter(ShakeModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning the null.
    return Preconditions.checkNotNull(instance.provideShakePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a PasswordFragmentPresenter straight from the module's no-argument
 * providePasswordFragmentPresenter method and throws NullPointerException if that returns null.
 * Both get and the static method call the module on every use and keep nothing.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory implements Provider {
  private final WelcomeControllerModule module;

  public WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory(
      WelcomeControllerModule module) {
    this.module = module;
  }

  public static WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory create(
      WelcomeControllerModule module) {
    return new WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory(module);
  }

  public static PasswordFragmentPresenter providePasswordFragmentPresenter(
      WelcomeControllerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordFragmentPresenter());
  }

  @Override
  public PasswordFragmentPresenter get() {
    return providePasswordFragmentPresenter(module);
  }
}

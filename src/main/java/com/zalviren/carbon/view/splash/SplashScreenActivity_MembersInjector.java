/*
 * Sets the splash activity's presenter field for Dagger, reading the presenter from a provider
 * that is held from construction onward.
 */
package com.zalviren.carbon.view.splash;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  public SplashScreenActivity_MembersInjector(Provider<SplashActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<SplashActivityPresenter> presenterProvider) {
    return new SplashScreenActivity_MembersInjector(presenterProvider);
  }

  /**
   * Overload for a javax.inject Provider, which is wrapped into Dagger's own Provider type before
   * the injector is built.
   */
  public static MembersInjector<SplashScreenActivity> create(
      javax.inject.Provider<SplashActivityPresenter> presenterProvider) {
    return new SplashScreenActivity_MembersInjector(Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Asks the provider on each call, so whether every activity gets its own presenter depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is protected and this class shares
   * its package.
   */
  public static void injectPresenter(SplashScreenActivity instance,
      SplashActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Supplies an OpenUriProvider through the AppModule's provideInAppBrowser, given a Context drawn
 * from appContextProvider. The provider is kept at construction and resolved only inside get. The
 * module's result passes a null check before it is returned.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideInAppBrowserFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideInAppBrowserFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OpenUriProvider get() {
    // Resolves the Context on each call and returns whatever the module builds from it, not a
    // cached OpenUriProvider.
    return provideInAppBrowser(module, appContextProvider.get());
  }

  public static AppModule_ProvideInAppBrowserFactory create(AppModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Overload for javax.inject providers. The provider is passed through Providers.asDaggerProvider to match the
    // constructor's type.
    return new AppModule_ProvideInAppBrowserFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static AppModule_ProvideInAppBrowserFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideInAppBrowserFactory(module, appContextProvider);
  }

  public static OpenUriProvider provideInAppBrowser(AppModule instance, Context appContext) {
    // checkNotNullFromProvides throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppBrowser(appContext));
  }
}

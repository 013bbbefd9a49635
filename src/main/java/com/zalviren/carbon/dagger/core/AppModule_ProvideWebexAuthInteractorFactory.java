/*
 * Supplies a WebexAuthInteractor from the module's no-argument provideWebexAuthInteractor. The
 * factory holds only the module, so each get() calls the module again and nothing is cached.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideWebexAuthInteractorFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideWebexAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebexAuthInteractor get() {
    return provideWebexAuthInteractor(module);
  }

  public static AppModule_ProvideWebexAuthInteractorFactory create(AppModule module) {
    return new AppModule_ProvideWebexAuthInteractorFactory(module);
  }

  /**
   * get() delegates here, so both paths share the Preconditions.checkNotNullFromProvides step.
   */
  public static WebexAuthInteractor provideWebexAuthInteractor(AppModule instance) {
    // A null from the module is turned into a NullPointerException before any consumer receives
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideWebexAuthInteractor());
  }
}

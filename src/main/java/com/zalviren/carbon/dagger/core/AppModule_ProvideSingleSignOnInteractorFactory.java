/*
 * Supplies a SingleSignOnInteractor from the module's no-argument provideSingleSignOnInteractor.
 * get() and the static method share the same null check, and nothing is cached, so each get() asks
 * the module again.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideSingleSignOnInteractorFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideSingleSignOnInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SingleSignOnInteractor get() {
    return provideSingleSignOnInteractor(module);
  }

  public static AppModule_ProvideSingleSignOnInteractorFactory create(AppModule module) {
    return new AppModule_ProvideSingleSignOnInteractorFactory(module);
  }

  public static SingleSignOnInteractor provideSingleSignOnInteractor(AppModule instance) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleSignOnInteractor());
  }
}

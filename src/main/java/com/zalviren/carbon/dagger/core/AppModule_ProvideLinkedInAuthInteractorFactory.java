/*
 * Supplies a LinkedInAuthInteractor by calling the AppModule's no-argument
 * provideLinkedInAuthInteractor; the factory needs no other dependency and stores only the module.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLinkedInAuthInteractorFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideLinkedInAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LinkedInAuthInteractor get() {
    return provideLinkedInAuthInteractor(module);
  }

  public static AppModule_ProvideLinkedInAuthInteractorFactory create(AppModule module) {
    return new AppModule_ProvideLinkedInAuthInteractorFactory(module);
  }

  public static LinkedInAuthInteractor provideLinkedInAuthInteractor(AppModule instance) {
    // Returns the module's value unchanged unless it is null, in which case NullPointerException
    // is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkedInAuthInteractor());
  }
}

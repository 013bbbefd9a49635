/*
 * Supplies a CryptoInteractor by calling the AppModule's no-argument provideCryptoInteractor on
 * each get; it has no dependencies of its own and does no caching here.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCryptoInteractorFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideCryptoInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CryptoInteractor get() {
    return provideCryptoInteractor(module);
  }

  public static AppModule_ProvideCryptoInteractorFactory create(AppModule module) {
    return new AppModule_ProvideCryptoInteractorFactory(module);
  }

  public static CryptoInteractor provideCryptoInteractor(AppModule instance) {
    // Throws NullPointerException when the module returns null, instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCryptoInteractor());
  }
}

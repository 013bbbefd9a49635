/*
 * Supplies an AmazonPlayerInteractor by calling AmazonPlayerModule.provideAmazonPlayerInteractor,
 * which takes no dependencies, so the factory holds only the module.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory implements Provider<AmazonPlayerInteractor> {
  private final AmazonPlayerModule module;

  public AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory(AmazonPlayerModule module) {
    // Stored as given; a null module fails at the first get().
    this.module = module;
  }

  @Override
  public AmazonPlayerInteractor get() {
    // Delegates on each call, with no caching.
    return provideAmazonPlayerInteractor(module);
  }

  public static AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory create(
      AmazonPlayerModule module) {
    return new AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory(module);
  }

  public static AmazonPlayerInteractor provideAmazonPlayerInteractor(AmazonPlayerModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonPlayerInteractor());
  }
}

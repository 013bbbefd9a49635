/*
 * Supplies a CarbonReviewManager on demand by calling AppModule.provideCarbonReviewManager on the
 * held module and rejecting a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCarbonReviewManagerFactory implements Provider<CarbonReviewManager> {
  private final AppModule module;

  public AppModule_ProvideCarbonReviewManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on every get; this class keeps no cached instance.
   */
  @Override
  public CarbonReviewManager get() {
    return provideCarbonReviewManager(module);
  }

  public static AppModule_ProvideCarbonReviewManagerFactory create(AppModule module) {
    return new AppModule_ProvideCarbonReviewManagerFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null.
   */
  public static CarbonReviewManager provideCarbonReviewManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarbonReviewManager());
  }
}

/*
 * Produces a DialogManager by resolving a FrameActivityManager and a CarbonReviewManager from
 * their providers and passing both, with the AppModule, to the module's provideDialogManager.
 * Construction only stores the providers, so resolution happens inside get, once per call. The
 * static provideDialogManager wraps the module call in a null check, and code that already has
 * both values can call it directly.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideDialogManagerFactory implements Provider {
  private final AppModule module;

  private final Provider<FrameActivityManager> frameActivityManagerProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  public AppModule_ProvideDialogManagerFactory(AppModule module,
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider) {
    this.module = module;
    this.frameActivityManagerProvider = frameActivityManagerProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
  }

  @Override
  public DialogManager get() {
    // FrameActivityManager is resolved before CarbonReviewManager, following the argument order,
    // and each get resolves both again.
    return provideDialogManager(module, frameActivityManagerProvider.get(), carbonReviewManagerProvider.get());
  }

  public static AppModule_ProvideDialogManagerFactory create(AppModule module,
      javax.inject.Provider<FrameActivityManager> frameActivityManagerProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider) {
    // Overload for javax.inject providers. Providers.asDaggerProvider gives the constructor the
    // dagger.internal.Provider values it takes.
    return new AppModule_ProvideDialogManagerFactory(module, Providers.asDaggerProvider(frameActivityManagerProvider), Providers.asDaggerProvider(carbonReviewManagerProvider));
  }

  /**
   * Overload for providers already of type dagger.internal.Provider; they are stored as passed.
   */
  public static AppModule_ProvideDialogManagerFactory create(AppModule module,
      Provider<FrameActivityManager> frameActivityManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider) {
    return new AppModule_ProvideDialogManagerFactory(module, frameActivityManagerProvider, carbonReviewManagerProvider);
  }

  public static DialogManager provideDialogManager(AppModule instance,
      FrameActivityManager frameActivityManager, CarbonReviewManager carbonReviewManager) {
    // A null from the module becomes a NullPointerException here rather than a null DialogManager.
    return Preconditions.checkNotNullFromProvides(instance.provideDialogManager(frameActivityManager, carbonReviewManager));
  }
}

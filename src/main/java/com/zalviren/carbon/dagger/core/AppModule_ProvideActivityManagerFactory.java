/*
 * Supplies a FrameActivityManager on demand by calling AppModule.provideActivityManager on the
 * held module and rejecting a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideActivityManagerFactory implements Provider<FrameActivityManager> {
  private final AppModule module;

  public AppModule_ProvideActivityManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on every get; this class keeps no cached instance.
   */
  @Override
  public FrameActivityManager get() {
    return provideActivityManager(module);
  }

  public static AppModule_ProvideActivityManagerFactory create(AppModule module) {
    return new AppModule_ProvideActivityManagerFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null.
   */
  public static FrameActivityManager provideActivityManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager());
  }
}

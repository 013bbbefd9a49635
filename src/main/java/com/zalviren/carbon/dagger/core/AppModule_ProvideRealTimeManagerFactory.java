/*
 * Supplies a RealTimeManager from the AppModule's no-argument provideRealTimeManager, calling it
 * on each get with no dependencies and no caching in this class.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRealTimeManagerFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvideRealTimeManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    return provideRealTimeManager(module);
  }

  public static AppModule_ProvideRealTimeManagerFactory create(AppModule module) {
    return new AppModule_ProvideRealTimeManagerFactory(module);
  }

  public static RealTimeManager provideRealTimeManager(AppModule instance) {
    // A null RealTimeManager from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRealTimeManager());
  }
}

/*
 * Supplies a RealTimeManager straight from HomeControllerModule.provideRealTimeManager, which
 * takes no arguments. The module instance is the only state, and each get() repeats the module
 * call.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideRealTimeManagerFactory implements Provider {
  private final HomeControllerModule module;

  public HomeControllerModule_ProvideRealTimeManagerFactory(HomeControllerModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    return provideRealTimeManager(module);
  }

  public static HomeControllerModule_ProvideRealTimeManagerFactory create(
      HomeControllerModule module) {
    return new HomeControllerModule_ProvideRealTimeManagerFactory(module);
  }

  public static RealTimeManager provideRealTimeManager(HomeControllerModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // returning.
    return (RealTimeManager) Preconditions.checkNotNullFromProvides(instance.provideRealTimeManager());
  }
}

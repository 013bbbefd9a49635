/*
 * Supplies a CarbonTelemetryListener on demand by calling AppModule.provideCarbonTelemetryListener
 * on the held module and rejecting a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCarbonTelemetryListenerFactory implements Provider<CarbonTelemetryListener> {
  private final AppModule module;

  public AppModule_ProvideCarbonTelemetryListenerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, so repeated gets return whatever the module method returns
   * each time.
   */
  @Override
  public CarbonTelemetryListener get() {
    return provideCarbonTelemetryListener(module);
  }

  public static AppModule_ProvideCarbonTelemetryListenerFactory create(AppModule module) {
    return new AppModule_ProvideCarbonTelemetryListenerFactory(module);
  }

  /**
   * A null from the module method raises a NullPointerException through checkNotNullFromProvides.
   */
  public static CarbonTelemetryListener provideCarbonTelemetryListener(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarbonTelemetryListener());
  }
}

/*
 * Supplies a ViewerCountInteractor that the module builds from the CarbonApp, a Gson instance and
 * the telemetry listener. get() fetches the three values from their providers on every call and
 * forwards them to the static provideViewerCountInteractor. That method applies
 * Preconditions.checkNotNullFromProvides to the module's result. No instance is cached, so sharing
 * depends on the providers and the module.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideViewerCountInteractorFactory implements Provider {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * The providers are stored as given; nothing is resolved until get().
   */
  public AppModule_ProvideViewerCountInteractorFactory(AppModule module,
      Provider<CarbonApp> carbonAppProvider, Provider<Gson> gsonProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
    this.gsonProvider = gsonProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public ViewerCountInteractor get() {
    // Providers are asked left to right: CarbonApp, then Gson, then telemetry. A failure in one
    // skips the rest and the module call.
    return provideViewerCountInteractor(module, carbonAppProvider.get(), gsonProvider.get(), telemetryProvider.get());
  }

  public static AppModule_ProvideViewerCountInteractorFactory create(AppModule module,
      javax.inject.Provider<CarbonApp> carbonAppProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // The javax.inject providers are converted through Providers.asDaggerProvider to match the stored field type.
    return new AppModule_ProvideViewerCountInteractorFactory(module, Providers.asDaggerProvider(carbonAppProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * Chosen when the caller already has dagger.internal.Provider instances, which are kept without
   * conversion.
   */
  public static AppModule_ProvideViewerCountInteractorFactory create(AppModule module,
      Provider<CarbonApp> carbonAppProvider, Provider<Gson> gsonProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AppModule_ProvideViewerCountInteractorFactory(module, carbonAppProvider, gsonProvider, telemetryProvider);
  }

  /**
   * The static form lets callers skip the factory while keeping the Preconditions.checkNotNullFromProvides step.
   */
  public static ViewerCountInteractor provideViewerCountInteractor(AppModule instance,
      CarbonApp carbonApp, Gson gson, CarbonTelemetryListener telemetryListener) {
    // A null result from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideViewerCountInteractor(carbonApp, gson, telemetryListener));
  }
}

/*
 * Produces an UploadInteractor from the module, given the CarbonApp, a Gson instance, a Single
 * that yields a CarbonNetworkManager, and a telemetry listener. get() resolves the four providers
 * and hands their values to the static provideUploadInteractor. That method calls the module and
 * passes the result through Preconditions.checkNotNullFromProvides. Nothing is held between calls
 * besides the module and the providers.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class AppModule_ProvideUploadInteractorFactory implements Provider {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The provider yields a Single rather than a CarbonNetworkManager, so get() hands on the Single
   * itself and neither waits for nor subscribes to it here.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AppModule_ProvideUploadInteractorFactory(AppModule module,
      Provider<CarbonApp> carbonAppProvider, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
    this.gsonProvider = gsonProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public UploadInteractor get() {
    // Providers are queried in argument order, carbonApp first and telemetry last; an exception
    // from one stops the rest, and the module is never called.
    return provideUploadInteractor(module, carbonAppProvider.get(), gsonProvider.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get());
  }

  public static AppModule_ProvideUploadInteractorFactory create(AppModule module,
      javax.inject.Provider<CarbonApp> carbonAppProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Providers.asDaggerProvider brings each javax.inject provider to the type the constructor stores.
    return new AppModule_ProvideUploadInteractorFactory(module, Providers.asDaggerProvider(carbonAppProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * Stores dagger.internal.Provider arguments as given, with no conversion.
   */
  public static AppModule_ProvideUploadInteractorFactory create(AppModule module,
      Provider<CarbonApp> carbonAppProvider, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AppModule_ProvideUploadInteractorFactory(module, carbonAppProvider, gsonProvider, carbonNetworkManagerSingleProvider, telemetryProvider);
  }

  /**
   * A null from the module's provideUploadInteractor raises a NullPointerException here instead of
   * reaching the injected class.
   */
  public static UploadInteractor provideUploadInteractor(AppModule instance, CarbonApp carbonApp,
      Gson gson, Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetryListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadInteractor(carbonApp, gson, carbonNetworkManagerSingle, telemetryListener));
  }
}

/*
 * Supplies a Single of CarbonNetworkManager by passing a CarbonApp, resolved from
 * carbonAppProvider, to the AppModule's provideNetworkManager. The value handed out is the Single
 * itself, and this factory never subscribes to it. The CarbonApp is resolved anew inside each get,
 * and the result is null-checked before it is returned.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class AppModule_ProvideNetworkManagerFactory implements Provider {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  public AppModule_ProvideNetworkManagerFactory(AppModule module,
      Provider<CarbonApp> carbonAppProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
  }

  @Override
  public Single<CarbonNetworkManager> get() {
    return provideNetworkManager(module, carbonAppProvider.get());
  }

  /**
   * Overload for javax.inject providers; Providers.asDaggerProvider converts the CarbonApp
   * provider to the dagger.internal.Provider type the constructor takes.
   */
  public static AppModule_ProvideNetworkManagerFactory create(AppModule module,
      javax.inject.Provider<CarbonApp> carbonAppProvider) {
    return new AppModule_ProvideNetworkManagerFactory(module, Providers.asDaggerProvider(carbonAppProvider));
  }

  public static AppModule_ProvideNetworkManagerFactory create(AppModule module,
      Provider<CarbonApp> carbonAppProvider) {
    return new AppModule_ProvideNetworkManagerFactory(module, carbonAppProvider);
  }

  public static Single<CarbonNetworkManager> provideNetworkManager(AppModule instance,
      CarbonApp carbonApp) {
    // Throws NullPointerException if the module returns a null Single instead of handing the null
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(carbonApp));
  }
}

/*
 * Supplies a WallInteractor by handing the network manager Single from one stored provider to
 * HomeControllerModule.provideWallInteractor. Construction fixes the module and the provider. Each
 * get() resolves the provider and calls the static provideWallInteractor, which throws if the
 * module returns null.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class HomeControllerModule_ProvideWallInteractorFactory implements Provider<WallInteractor> {
  private final HomeControllerModule module;

  /**
   * Provides the Single that wraps the network manager; the factory passes it on without
   * subscribing.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideWallInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // No null checks are made, so a missing module or provider only shows up when get() runs.
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public WallInteractor get() {
    // The provider is resolved again on every call; this factory caches no instance.
    return provideWallInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideWallInteractorFactory create(
      HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // Only this javax.inject overload wraps the provider with Providers.asDaggerProvider before storing it.
    return new HomeControllerModule_ProvideWallInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  /**
   * Stores a dagger.internal.Provider as it is.
   */
  public static HomeControllerModule_ProvideWallInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideWallInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  public static WallInteractor provideWallInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    // A null result is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWallInteractor(carbonNetworkManagerSingle));
  }
}

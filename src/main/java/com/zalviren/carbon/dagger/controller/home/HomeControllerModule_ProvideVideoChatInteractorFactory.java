/*
 * Supplies a VideoChatInteractor by passing the network manager Single from one stored provider to
 * HomeControllerModule.provideVideoChatInteractor. get() resolves that provider on each call and
 * delegates to the static method, which rejects a null module result.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class HomeControllerModule_ProvideVideoChatInteractorFactory implements Provider<VideoChatInteractor> {
  private final HomeControllerModule module;

  /**
   * Yields the Single that wraps the network manager; the factory forwards it without subscribing.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideVideoChatInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // Neither argument is checked, so a null module only fails later, when get() dereferences it.
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public VideoChatInteractor get() {
    // Nothing is cached, so every call reaches the module method again.
    return provideVideoChatInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideVideoChatInteractorFactory create(
      HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // The javax.inject overload routes its provider through Providers.asDaggerProvider; the other overload stores
    // it directly.
    return new HomeControllerModule_ProvideVideoChatInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  /**
   * Takes a dagger.internal.Provider and stores it unchanged.
   */
  public static HomeControllerModule_ProvideVideoChatInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideVideoChatInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  public static VideoChatInteractor provideVideoChatInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    // A null return from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoChatInteractor(carbonNetworkManagerSingle));
  }
}

/*
 * Supplies an ItemInteractor from HomeControllerModule.provideItemInteractor, whose single input
 * is a Single of the network manager. get() fetches that Single from its provider and calls the
 * module on each invocation, keeping nothing between calls.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideItemInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Yields the Single itself, which is passed on unsubscribed, so no network-manager value is
  // awaited while the interactor is being created.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideItemInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public ItemInteractor get() {
    return provideItemInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideItemInteractorFactory create(
      HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // The javax.inject provider is passed through Providers.asDaggerProvider because the field is typed
    // dagger.internal.Provider.
    return new HomeControllerModule_ProvideItemInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  public static HomeControllerModule_ProvideItemInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // Stores a provider that is already of the dagger.internal type, without wrapping.
    return new HomeControllerModule_ProvideItemInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  public static ItemInteractor provideItemInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so no null
    // ItemInteractor leaves this method.
    return (ItemInteractor) Preconditions.checkNotNullFromProvides(instance.provideItemInteractor(carbonNetworkManagerSingle));
  }
}

/*
 * Supplies a MeetingInteractor by passing the network-manager Single and a RealTimeManager to
 * HomeControllerModule.provideMeetingInteractor. The constructor only stores the module and both
 * providers. Each get() reads both providers and calls the module afresh, with no caching in this
 * class. The static provideMeetingInteractor carries out the module call and the null check for
 * callers that already hold both values.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideMeetingInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Provides the Single itself, which reaches the module unsubscribed, so nothing waits on a
  // network manager during construction.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public HomeControllerModule_ProvideMeetingInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public MeetingInteractor get() {
    // The network Single is requested before the real-time manager because arguments evaluate left
    // to right; if the first provider throws, the second is never called.
    return provideMeetingInteractor(module, carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideMeetingInteractorFactory create(
      HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider) {
    // The fields require dagger.internal.Provider, so both javax.inject arguments go through
    // Providers.asDaggerProvider in constructor order.
    return new HomeControllerModule_ProvideMeetingInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(realTimeManagerProvider));
  }

  public static HomeControllerModule_ProvideMeetingInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    // Keeps providers that are already of the dagger.internal type as they are.
    return new HomeControllerModule_ProvideMeetingInteractorFactory(module, carbonNetworkManagerSingleProvider, realTimeManagerProvider);
  }

  public static MeetingInteractor provideMeetingInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager) {
    // A null module result makes checkNotNullFromProvides throw NullPointerException instead of
    // returning.
    return (MeetingInteractor) Preconditions.checkNotNullFromProvides(instance.provideMeetingInteractor(carbonNetworkManagerSingle, realTimeManager));
  }
}

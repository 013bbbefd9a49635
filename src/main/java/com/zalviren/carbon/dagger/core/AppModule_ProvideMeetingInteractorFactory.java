/*
 * Builds a MeetingInteractor from a Single of CarbonNetworkManager and a RealTimeManager, which
 * are passed with the AppModule to its provideMeetingInteractor. The two providers are stored when
 * the factory is made and resolved inside get each time it runs. The static
 * provideMeetingInteractor performs the module call together with a null check, so callers that
 * already hold the values can use it directly.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class AppModule_ProvideMeetingInteractorFactory implements Provider {
  private final AppModule module;

  /**
   * The Single is forwarded unchanged; no subscription happens in this factory.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideMeetingInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public MeetingInteractor get() {
    // Resolves the network Single first, then the RealTimeManager, following the parameter order;
    // both are resolved again on every call.
    return provideMeetingInteractor(module, carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  public static AppModule_ProvideMeetingInteractorFactory create(AppModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider) {
    // Overload for javax.inject providers. Each is passed through Providers.asDaggerProvider so the fields keep
    // the dagger.internal.Provider type.
    return new AppModule_ProvideMeetingInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(realTimeManagerProvider));
  }

  /**
   * Accepts dagger.internal.Provider arguments and stores them as given.
   */
  public static AppModule_ProvideMeetingInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideMeetingInteractorFactory(module, carbonNetworkManagerSingleProvider, realTimeManagerProvider);
  }

  public static MeetingInteractor provideMeetingInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager) {
    // A null MeetingInteractor from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingInteractor(carbonNetworkManagerSingle, realTimeManager));
  }
}

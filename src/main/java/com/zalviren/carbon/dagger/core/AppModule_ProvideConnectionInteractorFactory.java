/*
 * Builds a ConnectionInteractor on request by pulling a Single of CarbonNetworkManager, a
 * MeetingInteractor and a RealTimeManager from three providers and handing them, with the
 * AppModule, to the module's provideConnectionInteractor method. The constructor and both create
 * overloads only store references, so no dependency is resolved until get runs. The static
 * provideConnectionInteractor holds the module call and its null check, so get and any caller that
 * already has the values share one path.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class AppModule_ProvideConnectionInteractorFactory implements Provider {
  /**
   * Module whose provideConnectionInteractor builds the result; the same module is used on every
   * get.
   */
  private final AppModule module;

  /**
   * Supplies the network manager wrapped in a Single, so what gets passed on is the Single itself;
   * this factory never subscribes to it.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideConnectionInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public ConnectionInteractor get() {
    // Resolves the three providers left to right, in parameter order, on each call. Nothing is
    // cached here, so whether two calls return the same ConnectionInteractor depends on the module
    // method and the providers.
    return provideConnectionInteractor(module, carbonNetworkManagerSingleProvider.get(), meetingInteractorProvider.get(), realTimeManagerProvider.get());
  }

  public static AppModule_ProvideConnectionInteractorFactory create(AppModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<MeetingInteractor> meetingInteractorProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider) {
    // Overload for javax.inject providers. Each is passed through Providers.asDaggerProvider so the constructor
    // receives the dagger.internal.Provider type it declares.
    return new AppModule_ProvideConnectionInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(meetingInteractorProvider), Providers.asDaggerProvider(realTimeManagerProvider));
  }

  /**
   * Takes providers that are already of type dagger.internal.Provider and stores them without
   * wrapping.
   */
  public static AppModule_ProvideConnectionInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideConnectionInteractorFactory(module, carbonNetworkManagerSingleProvider, meetingInteractorProvider, realTimeManagerProvider);
  }

  public static ConnectionInteractor provideConnectionInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, MeetingInteractor meetingInteractor,
      RealTimeManager realTimeManager) {
    // checkNotNullFromProvides returns the module's value, or throws NullPointerException if that
    // value is null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInteractor(carbonNetworkManagerSingle, meetingInteractor, realTimeManager));
  }
}

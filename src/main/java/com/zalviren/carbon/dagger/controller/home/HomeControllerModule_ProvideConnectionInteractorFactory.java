/*
 * Supplies a ConnectionInteractor by handing three values to
 * HomeControllerModule.provideConnectionInteractor. The constructor only stores the module and the
 * three providers, and nothing is resolved until get() runs. Each get() pulls a value from every
 * provider and calls the module method again, and this class caches nothing between calls. The
 * static provideConnectionInteractor holds the module call and the null check, so code that
 * already has the three values can use it without providers.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

/**
 * The class implements the raw Provider type, which is why unchecked and rawtypes warnings are
 * suppressed, and get() narrows its return type to ConnectionInteractor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideConnectionInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Yields a Single that get() passes on without subscribing to it, so whatever that Single emits
  // is awaited inside the interactor, not here.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  // Nothing is null-checked here, but get() dereferences the module and each provider, so all four
  // arguments must be non-null.
  public HomeControllerModule_ProvideConnectionInteractorFactory(HomeControllerModule module,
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
    // Java evaluates arguments left to right, so the providers are queried as network Single,
    // meeting interactor, then real-time manager; if one throws, the later ones are not called and
    // the module method is never reached.
    return provideConnectionInteractor(module, carbonNetworkManagerSingleProvider.get(), meetingInteractorProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideConnectionInteractorFactory create(HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<MeetingInteractor> meetingInteractorProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider) {
    // The fields are typed dagger.internal.Provider, so each javax.inject.Provider goes through
    // Providers.asDaggerProvider before it is stored.
    return new HomeControllerModule_ProvideConnectionInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(meetingInteractorProvider), Providers.asDaggerProvider(realTimeManagerProvider));
  }

  public static HomeControllerModule_ProvideConnectionInteractorFactory create(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new HomeControllerModule_ProvideConnectionInteractorFactory(module, carbonNetworkManagerSingleProvider, meetingInteractorProvider, realTimeManagerProvider);
  }

  public static ConnectionInteractor provideConnectionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, MeetingInteractor meetingInteractor,
      RealTimeManager realTimeManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // ConnectionInteractor obtained here is never null.
    return (ConnectionInteractor) Preconditions.checkNotNullFromProvides(instance.provideConnectionInteractor(carbonNetworkManagerSingle, meetingInteractor, realTimeManager));
  }
}

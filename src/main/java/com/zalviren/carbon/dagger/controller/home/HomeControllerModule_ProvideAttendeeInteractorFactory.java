/*
 * Supplies AttendeeInteractor values from HomeControllerModule.provideAttendeeInteractor, giving
 * it the Single<CarbonNetworkManager> returned by one held provider. get and the static
 * provideAttendeeInteractor follow the same path, which rejects a null result from the module.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class HomeControllerModule_ProvideAttendeeInteractorFactory implements Provider<AttendeeInteractor> {
  private final HomeControllerModule module;

  /**
   * Read afresh on each get; the Single it returns is passed on as is.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideAttendeeInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public AttendeeInteractor get() {
    return provideAttendeeInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideAttendeeInteractorFactory create(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // Same as the constructor; nothing is resolved until get.
    return new HomeControllerModule_ProvideAttendeeInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  public static HomeControllerModule_ProvideAttendeeInteractorFactory create(HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // The constructor accepts only dagger.internal.Provider, so the javax.inject.Provider argument
    // goes through Providers.asDaggerProvider first.
    return new HomeControllerModule_ProvideAttendeeInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  /**
   * The Single itself is handed to the module, not a resolved network manager. The result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AttendeeInteractor provideAttendeeInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttendeeInteractor(networkManager));
  }
}

/*
 * Supplies a SessionInteractor by handing the network-manager Single and an
 * AttendeeHolderInteractor to HomeControllerModule.provideSessionInteractor. Only the module and
 * the two providers are stored. Every get() resolves both providers and asks the module for an
 * interactor again, and nothing is cached here. The static provideSessionInteractor holds the
 * module call and the null check for callers that already have both values.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideSessionInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Yields a Single that is handed on without a subscription, so the network manager is awaited,
  // if at all, inside the interactor.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  public HomeControllerModule_ProvideSessionInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
  }

  @Override
  public SessionInteractor get() {
    // Left-to-right evaluation means the Single is fetched first and the attendee-holder
    // interactor second; an exception from the first provider skips the second and the module
    // call.
    return provideSessionInteractor(module, carbonNetworkManagerSingleProvider.get(), attendeeHolderInteractorProvider.get());
  }

  public static HomeControllerModule_ProvideSessionInteractorFactory create(HomeControllerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    // The javax.inject arguments go through Providers.asDaggerProvider because the fields are typed
    // dagger.internal.Provider.
    return new HomeControllerModule_ProvideSessionInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(attendeeHolderInteractorProvider));
  }

  public static HomeControllerModule_ProvideSessionInteractorFactory create(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    // Stores providers that are already of the dagger.internal type, without wrapping them.
    return new HomeControllerModule_ProvideSessionInteractorFactory(module, carbonNetworkManagerSingleProvider, attendeeHolderInteractorProvider);
  }

  public static SessionInteractor provideSessionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so the
    // returned SessionInteractor is never null.
    return (SessionInteractor) Preconditions.checkNotNullFromProvides(instance.provideSessionInteractor(carbonNetworkManagerSingle, attendeeHolderInteractor));
  }
}

/*
 * Builds an EventInteractor by passing seven values to
 * HomeControllerModule.provideEventInteractor: session and Realm objects, the network-manager
 * Single, the real-time, review and telemetry objects, and an attendee-holder interactor.
 * Construction only stores the module and the seven providers. Each get() reads every provider
 * once, in the order of the module method's parameters, and invokes the module method again.
 * Whether callers share one interactor therefore depends on the providers and the module, not on
 * this class. The static provideEventInteractor wraps the module call with a null check and can be
 * called directly when the values are already at hand.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

/**
 * Implementing the raw Provider type is what the suppressed unchecked and rawtypes warnings cover,
 * while get() still declares EventInteractor as its return type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideEventInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  // Supplies the Single itself, which get() hands to the module unsubscribed, so no
  // network-manager value is awaited while the interactor is being built.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  // The field is named telemetryProvider, but its value reaches the module as the
  // telemetryListener argument.
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  // Every argument must be non-null: the constructor stores them unchecked, and get() dereferences
  // the module and each of the seven providers.
  public HomeControllerModule_ProvideEventInteractorFactory(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
  }

  @Override
  public EventInteractor get() {
    // Arguments are evaluated left to right, so if realTimeManagerProvider throws, the session
    // manager, Realm interactor and Single have already been obtained, while the review, telemetry
    // and attendee-holder providers are never called.
    return provideEventInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider.get(), attendeeHolderInteractorProvider.get());
  }

  public static HomeControllerModule_ProvideEventInteractorFactory create(HomeControllerModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<RealTimeManager> realTimeManagerProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    // The javax.inject overload exists for callers that hold that provider type. The fields need
    // dagger.internal.Provider, hence the Providers.asDaggerProvider calls.
    return new HomeControllerModule_ProvideEventInteractorFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(realTimeManagerProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(attendeeHolderInteractorProvider));
  }

  // Takes providers that already have the dagger.internal type and stores them as given, with no
  // wrapping.
  public static HomeControllerModule_ProvideEventInteractorFactory create(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    return new HomeControllerModule_ProvideEventInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, realTimeManagerProvider, carbonReviewManagerProvider, telemetryProvider, attendeeHolderInteractorProvider);
  }

  // Works on resolved values rather than providers, so one call builds exactly one interactor from
  // exactly the objects passed in; a null from the module makes checkNotNullFromProvides throw
  // NullPointerException.
  public static EventInteractor provideEventInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager,
      CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetryListener,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    // The cast restores EventInteractor as the static type of the value that comes back through
    // Preconditions.checkNotNullFromProvides.
    return (EventInteractor) Preconditions.checkNotNullFromProvides(instance.provideEventInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, realTimeManager, carbonReviewManager, telemetryListener, attendeeHolderInteractor));
  }
}

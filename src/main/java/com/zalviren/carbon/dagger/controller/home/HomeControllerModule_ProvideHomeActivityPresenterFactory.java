/*
 * Creates the HomeActivityPresenter by calling HomeControllerModule.provideHomeActivityPresenter
 * with seven values: event, user and connection interactors plus Firestore, review, session and
 * telemetry objects. The interactor fields supply finished interactor objects, and how those are
 * built is decided by whoever passes the providers in. get() resolves all seven providers on every
 * call and asks the module for a presenter each time, so repeated calls yield whatever the module
 * returns on each call. The static provideHomeActivityPresenter performs the module call and the
 * null check and can be used without any providers.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.HomeActivityPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * The suppressed warnings cover the raw Provider type this class implements; get() still returns
 * HomeActivityPresenter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeControllerModule_ProvideHomeActivityPresenterFactory implements Provider {
  private final HomeControllerModule module;

  // Supplies an EventInteractor, not a provider of one, so get() resolves it before the presenter
  // exists, and a failure while building the interactor surfaces from get() here.
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  // As with the event interactor, the ConnectionInteractor is fully resolved before the module
  // builds the presenter.
  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Named telemetryProvider, but its value is passed to the module as the telemetryListener
  // argument.
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  // The constructor performs no null checks, yet get() dereferences the module and every provider,
  // so all eight arguments must be non-null.
  public HomeControllerModule_ProvideHomeActivityPresenterFactory(HomeControllerModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public HomeActivityPresenter get() {
    // Providers are queried left to right, event interactor first and telemetry listener last; if
    // one of them throws, none of the later providers run and no presenter is created.
    return provideHomeActivityPresenter(module, eventInteractorProvider.get(), userInteractorProvider.get(), connectionInteractorProvider.get(), firestoreInteractorProvider.get(), carbonReviewManagerProvider.get(), sessionManagerProvider.get(), telemetryProvider.get());
  }

  public static HomeControllerModule_ProvideHomeActivityPresenterFactory create(
      HomeControllerModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // The fields are typed dagger.internal.Provider, so the javax.inject arguments go through
    // Providers.asDaggerProvider first. The order matches the constructor parameters.
    return new HomeControllerModule_ProvideHomeActivityPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  // Accepts providers that already have the dagger.internal type and stores them unchanged.
  public static HomeControllerModule_ProvideHomeActivityPresenterFactory create(
      HomeControllerModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new HomeControllerModule_ProvideHomeActivityPresenterFactory(module, eventInteractorProvider, userInteractorProvider, connectionInteractorProvider, firestoreInteractorProvider, carbonReviewManagerProvider, sessionManagerProvider, telemetryProvider);
  }

  // Builds one presenter from already-resolved values; checkNotNullFromProvides throws
  // NullPointerException if the module returns null, so callers never receive a null presenter.
  public static HomeActivityPresenter provideHomeActivityPresenter(HomeControllerModule instance,
      EventInteractor eventInteractor, UserInteractor userInteractor,
      ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor,
      CarbonReviewManager carbonReviewManager, SessionManager sessionManager,
      CarbonTelemetryListener telemetryListener) {
    // The cast gives the value coming back from Preconditions.checkNotNullFromProvides its declared presenter type.
    return (HomeActivityPresenter) Preconditions.checkNotNullFromProvides(instance.provideHomeActivityPresenter(eventInteractor, userInteractor, connectionInteractor, firestoreInteractor, carbonReviewManager, sessionManager, telemetryListener));
  }
}

/*
 * Assembles a SplashActivityPresenter from eight collaborators: session, user, event, connection,
 * crypto, review, telemetry and Firebase auth. The constructor only stores the module and one
 * provider per collaborator, and no collaborator is fetched until get(). get() asks every provider
 * once, in parameter order, and passes the results to the static provideSplashScreenPresenter.
 * That method forwards them to the module and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null presenter fails at the point of supply.
 * Callers that already hold the eight objects can call the static method directly and skip the
 * providers.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideSplashScreenPresenterFactory implements Provider {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<CryptoInteractor> cryptoInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider;

  /**
   * Arguments are stored without checks; a null provider only shows up as a NullPointerException
   * when get() first calls it.
   */
  public AppModule_ProvideSplashScreenPresenterFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.cryptoInteractorProvider = cryptoInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.firebaseAuthInteractorProvider = firebaseAuthInteractorProvider;
  }

  @Override
  public SplashActivityPresenter get() {
    // Java evaluates these arguments left to right, so sessionManagerProvider is queried first and
    // firebaseAuthInteractorProvider last. If one provider throws, the later ones are not called
    // and the module is not reached. Nothing is cached here, so each get() calls the module's
    // provideSplashScreenPresenter again.
    return provideSplashScreenPresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), eventInteractorProvider.get(), connectionInteractorProvider.get(), cryptoInteractorProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider.get(), firebaseAuthInteractorProvider.get());
  }

  /**
   * Each of the eight javax.inject providers is wrapped with Providers.asDaggerProvider so that it
   * fits the constructor, which accepts only the dagger.internal.Provider type.
   */
  public static AppModule_ProvideSplashScreenPresenterFactory create(AppModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<CryptoInteractor> cryptoInteractorProvider,
      javax.inject.Provider<CarbonReviewManager> carbonReviewManagerProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider) {
    return new AppModule_ProvideSplashScreenPresenterFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(cryptoInteractorProvider), Providers.asDaggerProvider(carbonReviewManagerProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(firebaseAuthInteractorProvider));
  }

  /**
   * Passing dagger.internal.Provider instances selects this overload, which stores them unchanged.
   */
  public static AppModule_ProvideSplashScreenPresenterFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider) {
    return new AppModule_ProvideSplashScreenPresenterFactory(module, sessionManagerProvider, userInteractorProvider, eventInteractorProvider, connectionInteractorProvider, cryptoInteractorProvider, carbonReviewManagerProvider, telemetryProvider, firebaseAuthInteractorProvider);
  }

  /**
   * Usable without a factory instance, since the module call and null check here are the same ones
   * get() runs. A change to the module method's parameters must be mirrored in this signature, in
   * get() and in both create overloads.
   */
  public static SplashActivityPresenter provideSplashScreenPresenter(AppModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      CryptoInteractor cryptoInteractor, CarbonReviewManager carbonReviewManager,
      CarbonTelemetryListener telemetryListener, FirebaseAuthInteractor firebaseAuthInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashScreenPresenter(sessionManager, userInteractor, eventInteractor, connectionInteractor, cryptoInteractor, carbonReviewManager, telemetryListener, firebaseAuthInteractor));
  }
}

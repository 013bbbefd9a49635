/*
 * Builds a WelcomePresenter from the session manager, the UserInteractor, the LinkedIn auth
 * interactor and the telemetry listener. The constructor keeps the module and four providers.
 * get() resolves every provider on each call and passes the values to the static
 * provideWelcomePresenter, which calls the module and passes the presenter through
 * Preconditions.checkNotNullFromProvides. Because nothing is cached, each get() asks the module
 * for a presenter again.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.WelcomePresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ProvideWelcomePresenterFactory implements Provider {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedinInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Stores its arguments without checks; a null provider fails only when get() calls it.
   */
  public AppModule_ProvideWelcomePresenterFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedinInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedinInteractorProvider = linkedinInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Evaluated left to right, so sessionManagerProvider runs first and telemetryProvider last; if
    // one throws, the later providers and the module call are skipped.
    return provideWelcomePresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), linkedinInteractorProvider.get(), telemetryProvider.get());
  }

  public static AppModule_ProvideWelcomePresenterFactory create(AppModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<LinkedInAuthInteractor> linkedinInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Each javax.inject provider goes through Providers.asDaggerProvider so that it matches the constructor's
    // parameter types.
    return new AppModule_ProvideWelcomePresenterFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(linkedinInteractorProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * This overload takes dagger.internal.Provider instances and stores them without the wrapping
   * the other create applies.
   */
  public static AppModule_ProvideWelcomePresenterFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedinInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AppModule_ProvideWelcomePresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedinInteractorProvider, telemetryProvider);
  }

  /**
   * Shares the module call and null check with get(), so callers holding all four values can use
   * it without a factory. The parameter order mirrors the module's provideWelcomePresenter.
   */
  public static WelcomePresenter provideWelcomePresenter(AppModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      LinkedInAuthInteractor linkedinInteractor, CarbonTelemetryListener telemetryListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomePresenter(sessionManager, userInteractor, linkedinInteractor, telemetryListener));
  }
}

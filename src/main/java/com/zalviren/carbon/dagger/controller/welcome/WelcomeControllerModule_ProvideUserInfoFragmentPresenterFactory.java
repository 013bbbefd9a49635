/*
 * Supplies a UserInfoFragmentPresenter built by the module from five dependencies: session
 * manager, UserInteractor, LinkedIn auth interactor, telemetry listener and upload interactor. As
 * an instance it keeps one provider per dependency and reads each on every get, while the static
 * method takes the values directly. Either way the module's result is checked for null before it
 * is returned, and nothing is cached here.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.welcome.info.UserInfoFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds the module plus five providers in the same order as the module method's parameters, and
 * get relies on that order when it passes the values by position.
 */
public final class WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory implements Provider {
  private final WelcomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<UploadInteractor> uploadInteractorProvider;

  /**
   * Stores every argument as given, without null checks; a null provider fails later in get with
   * NullPointerException.
   */
  public WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory(
      WelcomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<UploadInteractor> uploadInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.linkedInAuthInteractorProvider = linkedInAuthInteractorProvider;
    this.telemetryProvider = telemetryProvider;
    this.uploadInteractorProvider = uploadInteractorProvider;
  }

  /**
   * javax.inject overload. Each provider goes through Providers.asDaggerProvider; the other overload passes them
   * on unchanged.
   */
  public static WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory create(
      WelcomeControllerModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<UploadInteractor> uploadInteractorProvider) {
    return new WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(linkedInAuthInteractorProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(uploadInteractorProvider));
  }

  /**
   * Takes Dagger providers and passes them to the constructor unchanged.
   */
  public static WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory create(
      WelcomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LinkedInAuthInteractor> linkedInAuthInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<UploadInteractor> uploadInteractorProvider) {
    return new WelcomeControllerModule_ProvideUserInfoFragmentPresenterFactory(module, sessionManagerProvider, userInteractorProvider, linkedInAuthInteractorProvider, telemetryProvider, uploadInteractorProvider);
  }

  /**
   * The component calls this directly with values, not providers. The module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserInfoFragmentPresenter provideUserInfoFragmentPresenter(
      WelcomeControllerModule instance, SessionManager sessionManager,
      UserInteractor userInteractor, LinkedInAuthInteractor linkedInAuthInteractor,
      CarbonTelemetryListener telemetry, UploadInteractor uploadInteractor) {
    // A null from the module stops here with NullPointerException, so a fragment is never handed a
    // null presenter through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoFragmentPresenter(sessionManager, userInteractor, linkedInAuthInteractor, telemetry, uploadInteractor));
  }

  @Override
  public UserInfoFragmentPresenter get() {
    // Calls all five providers in parameter order, left to right, and then the module. If, say,
    // the telemetry provider throws, the upload provider is never read and no presenter is made.
    return provideUserInfoFragmentPresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), linkedInAuthInteractorProvider.get(), telemetryProvider.get(), uploadInteractorProvider.get());
  }
}

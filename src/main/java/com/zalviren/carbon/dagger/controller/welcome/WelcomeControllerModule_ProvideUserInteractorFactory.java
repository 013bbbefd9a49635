/*
 * Produces a UserInteractor by passing a session manager, realm interactor, network-manager
 * Single, telemetry listener and Webex auth interactor to the module's provideUserInteractor
 * method. create stores the module and five providers, converting them when the javax.inject
 * overload is used. get reads all five providers and calls the static provideUserInteractor, which
 * rejects a null result. The class itself keeps no result between calls.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

/**
 * Makes the UserInteractor from the module and five providers. The component does not use this
 * factory bare but passes it through DoubleCheck.provider.
 */
public final class WelcomeControllerModule_ProvideUserInteractorFactory implements Provider {
  /**
   * Kept for every get call; the module's provideUserInteractor does the actual construction.
   */
  private final WelcomeControllerModule module;

  /**
   * The five provider fields match the module method's parameters one to one and are never
   * reassigned.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  /**
   * No argument is null-checked; a null provider surfaces as a NullPointerException on the first
   * get.
   */
  public WelcomeControllerModule_ProvideUserInteractorFactory(WelcomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.telemetryProvider = telemetryProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
  }

  /**
   * javax.inject overload. Each provider goes through Providers.asDaggerProvider; the other overload passes them
   * on unchanged.
   */
  public static WelcomeControllerModule_ProvideUserInteractorFactory create(
      WelcomeControllerModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new WelcomeControllerModule_ProvideUserInteractorFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(webexAuthInteractorProvider));
  }

  /**
   * Dagger-provider overload; the arguments reach the constructor untouched.
   */
  public static WelcomeControllerModule_ProvideUserInteractorFactory create(
      WelcomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new WelcomeControllerModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, telemetryProvider, webexAuthInteractorProvider);
  }

  /**
   * Static form. The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserInteractor provideUserInteractor(WelcomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetry, WebexAuthInteractor webexAuthInteractor) {
    // A null from the module ends here with NullPointerException, so neither callers of this
    // method nor callers of get ever receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, telemetry, webexAuthInteractor));
  }

  @Override
  public UserInteractor get() {
    // Each call reads all five providers, left to right, and calls the module again. With the
    // component's pass-through providers, one get means five fresh AppComponent lookups, and a
    // throw from any provider stops the remaining reads and the module call.
    return provideUserInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get(), webexAuthInteractorProvider.get());
  }
}

/*
 * Performs method injection on a WelcomeControllerModule: it pulls one value from each of five
 * providers and passes them to the module's provideUserInteractor method. The providers are fixed
 * at construction, either as given or, through the javax.inject overload of create, after
 * conversion to Dagger providers. injectMembers reads every provider once per call, so injecting
 * the same module again calls provideUserInteractor again with whatever the providers now return.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

/**
 * Holds only the five providers and no module, so one injector can inject any number of modules.
 */
public final class WelcomeControllerModule_MembersInjector implements MembersInjector<WelcomeControllerModule> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  /**
   * Stores the providers without null checks; a null provider shows up later as a
   * NullPointerException inside injectMembers.
   */
  public WelcomeControllerModule_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.telemetryProvider = telemetryProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
  }

  /**
   * Same as calling the constructor; the providers are kept unchanged.
   */
  public static MembersInjector<WelcomeControllerModule> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new WelcomeControllerModule_MembersInjector(sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, telemetryProvider, webexAuthInteractorProvider);
  }

  /**
   * Overload for javax.inject providers. Each one goes through Providers.asDaggerProvider before use; otherwise
   * it works like the other create.
   */
  public static MembersInjector<WelcomeControllerModule> create(
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new WelcomeControllerModule_MembersInjector(Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(webexAuthInteractorProvider));
  }

  /**
   * Static form for callers that already hold the five values. The UserInteractor that the module
   * method returns is not kept here.
   */
  public static void injectProvideUserInteractor(WelcomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetry, WebexAuthInteractor webexAuthInteractor) {
    instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, telemetry, webexAuthInteractor);
  }

  @Override
  public void injectMembers(WelcomeControllerModule instance) {
    // Java evaluates the arguments left to right, so the gets run in the order session manager,
    // realm, network Single, telemetry, Webex. A throw from any one of them skips the rest and the
    // module call.
    injectProvideUserInteractor(instance, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get(), webexAuthInteractorProvider.get());
  }
}

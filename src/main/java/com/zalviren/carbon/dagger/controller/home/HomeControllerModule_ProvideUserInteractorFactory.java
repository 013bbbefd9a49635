/*
 * Supplies a UserInteractor to Dagger by calling HomeControllerModule.provideUserInteractor with
 * five dependencies taken from stored providers. The constructor or either create overload
 * captures the module and providers once. Each get() then resolves all five providers again and
 * hands them to the static provideUserInteractor, which can also be called without a factory
 * instance. No result is cached here, so whether callers share one interactor depends on the
 * module and on how the providers are scoped.
 */
package com.zalviren.carbon.dagger.controller.home;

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

public final class HomeControllerModule_ProvideUserInteractorFactory implements Provider<UserInteractor> {
  /**
   * Module instance whose provideUserInteractor does the actual construction; it is held for the
   * factory's whole lifetime.
   */
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Yields a Single that wraps the network manager, not the manager itself; this factory passes
   * the Single on and never subscribes to it.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  /**
   * Stores the arguments as given, with no null checks, so a null provider only fails with a
   * NullPointerException when get() calls it.
   */
  public HomeControllerModule_ProvideUserInteractorFactory(HomeControllerModule module,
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

  @Override
  public UserInteractor get() {
    // Providers are asked in parameter order (session, realm, network Single, telemetry, Webex
    // auth) on every call, so a provider that throws stops get() before the module method runs.
    return provideUserInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get(), webexAuthInteractorProvider.get());
  }

  /**
   * Overload for javax.inject providers. Each one goes through Providers.asDaggerProvider before it is stored, so
   * both overloads end up with dagger.internal.Provider fields.
   */
  public static HomeControllerModule_ProvideUserInteractorFactory create(HomeControllerModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new HomeControllerModule_ProvideUserInteractorFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(webexAuthInteractorProvider));
  }

  /**
   * Overload for dagger.internal.Provider arguments, which go straight to the constructor without
   * being wrapped.
   */
  public static HomeControllerModule_ProvideUserInteractorFactory create(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new HomeControllerModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, telemetryProvider, webexAuthInteractorProvider);
  }

  /**
   * The static form builds the interactor without a factory instance. The module's result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserInteractor provideUserInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetryListener, WebexAuthInteractor webexAuthInteractor) {
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, telemetryListener, webexAuthInteractor));
  }
}

/*
 * Supplies AccountInteractor values by calling HomeControllerModule.provideAccountInteractor with
 * a SessionManager, a RealmInteractor and a Single of the network manager, each taken from a
 * provider held by the factory. The factory is built through its constructor or one of two create
 * overloads, and nothing is resolved until get runs. get and the static provideAccountInteractor
 * share one path, which throws instead of returning a null result from the module.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class HomeControllerModule_ProvideAccountInteractorFactory implements Provider<AccountInteractor> {
  /**
   * Module whose provideAccountInteractor builds each result; the same module instance serves
   * every get.
   */
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  /**
   * Stores the module and providers without calling get on any of them.
   */
  public HomeControllerModule_ProvideAccountInteractorFactory(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public AccountInteractor get() {
    return provideAccountInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get());
  }

  /**
   * Equivalent to the constructor, with the parameters in the same order.
   */
  public static HomeControllerModule_ProvideAccountInteractorFactory create(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideAccountInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider);
  }

  public static HomeControllerModule_ProvideAccountInteractorFactory create(HomeControllerModule module,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<RealmInteractor> realmInteractorProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // The constructor accepts only dagger.internal.Provider, so each javax.inject.Provider goes
    // through Providers.asDaggerProvider first. The module is passed as is.
    return new HomeControllerModule_ProvideAccountInteractorFactory(module, Providers.asDaggerProvider(sessionManagerProvider), Providers.asDaggerProvider(realmInteractorProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  /**
   * Being public and static, this can be called without a factory instance. The module's result
   * goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AccountInteractor provideAccountInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountInteractor(sessionManager, realmInteractor, networkManagerSingle));
  }
}

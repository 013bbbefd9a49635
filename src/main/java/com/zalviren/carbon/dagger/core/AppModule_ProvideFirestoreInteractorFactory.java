/*
 * Builds a FirestoreInteractor from a Single of CarbonNetworkManager, a UserInteractor and a
 * CryptoInteractor, which are handed with the AppModule to its provideFirestoreInteractor. The
 * providers are stored at construction and resolved only inside get. get forwards the values to
 * the static provideFirestoreInteractor, which makes the module call and the null check.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class AppModule_ProvideFirestoreInteractorFactory implements Provider {
  private final AppModule module;

  /**
   * The Single is passed on as is; this factory does not subscribe to it.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CryptoInteractor> cryptoInteractorProvider;

  public AppModule_ProvideFirestoreInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cryptoInteractorProvider = cryptoInteractorProvider;
  }

  @Override
  public FirestoreInteractor get() {
    // Resolves the network Single, then the UserInteractor, then the CryptoInteractor on every
    // call; nothing from a previous call is reused here.
    return provideFirestoreInteractor(module, carbonNetworkManagerSingleProvider.get(), userInteractorProvider.get(), cryptoInteractorProvider.get());
  }

  public static AppModule_ProvideFirestoreInteractorFactory create(AppModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      javax.inject.Provider<UserInteractor> userInteractorProvider,
      javax.inject.Provider<CryptoInteractor> cryptoInteractorProvider) {
    // Overload for javax.inject providers. Each provider is passed through Providers.asDaggerProvider so the
    // constructor gets dagger.internal.Provider values.
    return new AppModule_ProvideFirestoreInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider), Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(cryptoInteractorProvider));
  }

  /**
   * Providers of type dagger.internal.Provider go to the constructor without wrapping.
   */
  public static AppModule_ProvideFirestoreInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider) {
    return new AppModule_ProvideFirestoreInteractorFactory(module, carbonNetworkManagerSingleProvider, userInteractorProvider, cryptoInteractorProvider);
  }

  public static FirestoreInteractor provideFirestoreInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, UserInteractor userInteractor,
      CryptoInteractor cryptoInteractor) {
    // A null FirestoreInteractor from the module is turned into a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreInteractor(carbonNetworkManagerSingle, userInteractor, cryptoInteractor));
  }
}

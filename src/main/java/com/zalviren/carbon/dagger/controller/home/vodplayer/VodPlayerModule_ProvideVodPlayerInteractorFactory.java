/*
 * Supplies a VodPlayerInteractor by passing a Single<CarbonNetworkManager> to VodPlayerModule's
 * provideVodPlayerInteractor. get() reads the Single from its provider and routes it, with the
 * module, through the static provideVodPlayerInteractor, which throws on a null result. Nothing in
 * this factory subscribes to the Single; the module receives it as is.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class VodPlayerModule_ProvideVodPlayerInteractorFactory implements Provider<VodPlayerInteractor> {
  private final VodPlayerModule module;

  /**
   * Yields the Single, not the manager it emits, and each get() asks for it once.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public VodPlayerModule_ProvideVodPlayerInteractorFactory(VodPlayerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public VodPlayerInteractor get() {
    return provideVodPlayerInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static VodPlayerModule_ProvideVodPlayerInteractorFactory create(VodPlayerModule module,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // This overload takes a javax.inject.Provider. It passes through Providers.asDaggerProvider so the field
    // keeps the dagger.internal.Provider type.
    return new VodPlayerModule_ProvideVodPlayerInteractorFactory(module, Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  /**
   * Overload for a provider that is already of dagger.internal.Provider type; it is stored without
   * wrapping.
   */
  public static VodPlayerModule_ProvideVodPlayerInteractorFactory create(VodPlayerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new VodPlayerModule_ProvideVodPlayerInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  /**
   * The same path get() takes, open to a caller that already holds the Single.
   */
  public static VodPlayerInteractor provideVodPlayerInteractor(VodPlayerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodPlayerInteractor(carbonNetworkManagerSingle));
  }
}

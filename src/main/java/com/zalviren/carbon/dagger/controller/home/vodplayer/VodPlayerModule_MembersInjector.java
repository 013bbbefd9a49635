/*
 * Applies member injection to a VodPlayerModule: for a given module instance it calls the module's
 * four provide methods, passing the EventInteractor, CarbonTelemetryListener and
 * Single<CarbonNetworkManager> drawn from the stored providers. injectMembers runs the calls in a
 * fixed order: activity presenter, vod player interactor, settings toolbar presenter, then
 * language list presenter. Each step is also exposed as a static method that takes the values
 * directly. The module calls' return values are not kept here, so only what those methods do to
 * the instance itself carries over.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.reactivex.rxjava3.core.Single;

public final class VodPlayerModule_MembersInjector implements MembersInjector<VodPlayerModule> {
  /**
   * Providers are read only in injectMembers, each once per call. The Single provider hands back
   * the Single itself, not a resolved CarbonNetworkManager, and nothing here subscribes to it.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public VodPlayerModule_MembersInjector(Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  /**
   * Every call draws fresh values from the providers and repeats all four module calls, so
   * injecting the same instance twice runs each provide method twice.
   */
  @Override
  public void injectMembers(VodPlayerModule instance) {
    injectProvideVodPlayerActivityPresenter(instance, eventInteractorProvider.get(), carbonTelemetryListenerProvider.get());
    injectProvideVodPlayerInteractor(instance, carbonNetworkManagerSingleProvider.get());
    injectProvidePlayerSettingsToolbarPresenter(instance);
    injectProvidePlayerLanguageListPresenter(instance);
  }

  public static MembersInjector<VodPlayerModule> create(
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      javax.inject.Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    // This overload takes javax.inject.Provider arguments. Each one passes through Providers.asDaggerProvider, so
    // the constructor receives dagger.internal.Provider values.
    return new VodPlayerModule_MembersInjector(Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(carbonTelemetryListenerProvider), Providers.asDaggerProvider(carbonNetworkManagerSingleProvider));
  }

  /**
   * Overload for providers that are already of dagger.internal.Provider type; they reach the
   * constructor unwrapped.
   */
  public static MembersInjector<VodPlayerModule> create(
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new VodPlayerModule_MembersInjector(eventInteractorProvider, carbonTelemetryListenerProvider, carbonNetworkManagerSingleProvider);
  }

  /**
   * Takes no dependencies, and the presenter the module returns is dropped.
   */
  public static void injectProvidePlayerLanguageListPresenter(VodPlayerModule instance) {
    instance.providePlayerLanguageListPresenter();
  }

  public static void injectProvidePlayerSettingsToolbarPresenter(VodPlayerModule instance) {
    instance.providePlayerSettingsToolbarPresenter();
  }

  public static void injectProvideVodPlayerActivityPresenter(VodPlayerModule instance,
      EventInteractor eventInteractor, CarbonTelemetryListener carbonTelemetryListener) {
    instance.provideVodPlayerActivityPresenter(eventInteractor, carbonTelemetryListener);
  }

  public static void injectProvideVodPlayerInteractor(VodPlayerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    instance.provideVodPlayerInteractor(carbonNetworkManagerSingle);
  }
}

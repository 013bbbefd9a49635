/*
 * Supplies a VodPlayerActivityPresenter to the graph by handing an EventInteractor and a
 * CarbonTelemetryListener to VodPlayerModule's provideVodPlayerActivityPresenter. The create
 * overloads store the module and the two providers, wrapping javax.inject providers first. get()
 * pulls one value from each provider per call and passes them through the static provide method,
 * which rejects a null result. Nothing is cached, so each get() repeats the module call.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.vod.VodPlayerActivityPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VodPlayerModule_ProvideVodPlayerActivityPresenterFactory implements Provider<VodPlayerActivityPresenter> {
  private final VodPlayerModule module;

  /**
   * Read in get() in the same order as the module method's parameters: the event interactor first,
   * then the telemetry listener.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  public VodPlayerModule_ProvideVodPlayerActivityPresenterFactory(VodPlayerModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
  }

  /**
   * If a provider throws, the call stops before the module is reached; the telemetry provider is
   * not asked if the event provider fails.
   */
  @Override
  public VodPlayerActivityPresenter get() {
    return provideVodPlayerActivityPresenter(module, eventInteractorProvider.get(), carbonTelemetryListenerProvider.get());
  }

  public static VodPlayerModule_ProvideVodPlayerActivityPresenterFactory create(
      VodPlayerModule module,
      javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    // This overload takes javax.inject.Provider arguments. Each one passes through Providers.asDaggerProvider, so
    // the fields keep the dagger.internal.Provider type.
    return new VodPlayerModule_ProvideVodPlayerActivityPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(carbonTelemetryListenerProvider));
  }

  /**
   * Overload for providers that are already of dagger.internal.Provider type; they are stored as
   * given.
   */
  public static VodPlayerModule_ProvideVodPlayerActivityPresenterFactory create(
      VodPlayerModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    return new VodPlayerModule_ProvideVodPlayerActivityPresenterFactory(module, eventInteractorProvider, carbonTelemetryListenerProvider);
  }

  public static VodPlayerActivityPresenter provideVodPlayerActivityPresenter(VodPlayerModule instance,
      EventInteractor eventInteractor, CarbonTelemetryListener carbonTelemetryListener) {
    // Static form for a caller that already holds both dependencies. The module's result passes
    // through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideVodPlayerActivityPresenter(eventInteractor, carbonTelemetryListener));
  }
}

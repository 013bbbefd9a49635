/*
 * Creates a LiveStreamDetailToolbarPresenter from an OpenUriProvider and a
 * CarbonTelemetryListener, each reached through a stored provider. get() draws one value from each
 * provider and passes both to the module's provideLiveStreamDetailToolbarPresenter. The static
 * variant of that method lets a caller supply the two values directly and skip the providers.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory implements Provider<LiveStreamDetailToolbarPresenter> {
  private final EventLandingModule module;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * The constructor only assigns fields; a null module or provider is not caught here and fails
   * only at the first get().
   */
  public EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(
      EventLandingModule module, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public LiveStreamDetailToolbarPresenter get() {
    // openUriProvider is queried before telemetryProvider because Java evaluates arguments left to
    // right, so a throw from the first provider means the second is never called.
    return provideLiveStreamDetailToolbarPresenter(module, openUriProvider.get(), telemetryProvider.get());
  }

  public static EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory create(
      EventLandingModule module,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Both javax.inject providers go through Providers.asDaggerProvider to match the dagger.internal.Provider
    // fields.
    return new EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(module, Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * Providers passed here are already the internal type and are stored unchanged.
   */
  public static EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory create(
      EventLandingModule module, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(module, openUriProvider, telemetryProvider);
  }

  public static LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(
      EventLandingModule module, OpenUriProvider openUriProvider,
      CarbonTelemetryListener telemetry) {
    // The module's result goes through checkNotNullFromProvides, which throws on null instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(module.provideLiveStreamDetailToolbarPresenter(openUriProvider, telemetry));
  }
}

/*
 * Sets the presenter, telemetry listener and URI-opening provider fields of a
 * LiveStreamDetailToolbarFragment from three Dagger providers. Either create overload builds an
 * injector that holds the providers. injectMembers then calls get() on each provider and hands the
 * result to a static setter that writes the fragment field directly. Each static setter can also
 * be called alone to set just one field.
 */
package com.zalviren.carbon.view.home.pages.events.livestream;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LiveStreamDetailToolbarFragment_MembersInjector
    implements MembersInjector<LiveStreamDetailToolbarFragment> {
  /**
   * Providers are kept instead of their values, so every injectMembers call asks each one again;
   * whether that yields a new object depends on the binding behind it.
   */
  private final Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public LiveStreamDetailToolbarFragment_MembersInjector(
      Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<OpenUriProvider> openUriProvider) {
    // No null check is made here; a null provider only fails later, when injectMembers calls get()
    // on it.
    this.presenterLiveStreamDetailProvider = presenterLiveStreamDetailProvider;
    this.telemetryProvider = telemetryProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<LiveStreamDetailToolbarFragment> create(
      Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new LiveStreamDetailToolbarFragment_MembersInjector(presenterLiveStreamDetailProvider,
        telemetryProvider, openUriProvider);
  }

  /**
   * Overload for javax.inject providers. Each one is passed through Providers.asDaggerProvider before reaching
   * the same constructor.
   */
  public static MembersInjector<LiveStreamDetailToolbarFragment> create(
      javax.inject.Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider) {
    return new LiveStreamDetailToolbarFragment_MembersInjector(
        Providers.asDaggerProvider(presenterLiveStreamDetailProvider), Providers.asDaggerProvider(telemetryProvider),
        Providers.asDaggerProvider(openUriProvider));
  }

  @Override
  public void injectMembers(LiveStreamDetailToolbarFragment instance) {
    // Fields are set in this order: presenter, telemetry, then URI provider. If a get() throws,
    // the fields already set stay set and the later ones are left untouched.
    injectPresenterLiveStreamDetail(instance, presenterLiveStreamDetailProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectOpenUriProvider(LiveStreamDetailToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    // This writes the field directly, so openUriProvider must be visible from this package rather
    // than private.
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenterLiveStreamDetail(LiveStreamDetailToolbarFragment instance,
      LiveStreamDetailToolbarPresenter presenterLiveStreamDetail) {
    instance.presenterLiveStreamDetail = presenterLiveStreamDetail;
  }

  public static void injectTelemetry(LiveStreamDetailToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

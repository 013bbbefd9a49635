/*
 * Assigns the presenter, URI opener and telemetry listener to a CustomDetailToolbarFragment from
 * Dagger providers. injectMembers gets each value at call time, in the order presenter, URI
 * provider, telemetry. It assigns them through the static inject methods, which can also be called
 * on their own. Of the two create factories, one accepts dagger.internal.Provider directly; the
 * other accepts javax.inject.Provider and wraps each argument with Providers.asDaggerProvider.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomDetailToolbarFragment_MembersInjector implements MembersInjector<CustomDetailToolbarFragment> {
  private final Provider<CustomDetailPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public CustomDetailToolbarFragment_MembersInjector(
      Provider<CustomDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider)
      {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CustomDetailToolbarFragment> create(
      Provider<CustomDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider)
      {
    return new CustomDetailToolbarFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(CustomDetailToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectOpenUriProvider(CustomDetailToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    // The inject methods write the fragment's fields directly, so those fields must be accessible
    // from this package.
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(CustomDetailToolbarFragment instance,
      CustomDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetry(CustomDetailToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }

  public static MembersInjector<CustomDetailToolbarFragment> create(
      javax.inject.Provider<CustomDetailPresenter> presenterProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // The wrapped providers behave like the direct ones, so both factories build the same
    // injector.
    return new CustomDetailToolbarFragment_MembersInjector(
        Providers.asDaggerProvider(presenterProvider),
        Providers.asDaggerProvider(openUriProvider),
        Providers.asDaggerProvider(telemetryProvider));
  }
}

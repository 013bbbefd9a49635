/*
 * Injects a WallPostDetailToolbarFragment with a WallPostDetailPresenter and a telemetry listener,
 * both drawn from providers stored at construction. injectMembers gets the presenter first and
 * assigns it, then gets and assigns the listener, each through a public static setter. Each call
 * pulls fresh values from both providers, so injecting twice replaces both fields. The
 * javax.inject create overload differs from the other only in wrapping its arguments with
 * Providers.asDaggerProvider first.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WallPostDetailToolbarFragment_MembersInjector implements MembersInjector<WallPostDetailToolbarFragment> {
  private final Provider<WallPostDetailPresenter> presenterWallPostDetailProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WallPostDetailToolbarFragment_MembersInjector(
      Provider<WallPostDetailPresenter> presenterWallPostDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterWallPostDetailProvider = presenterWallPostDetailProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<WallPostDetailToolbarFragment> create(
      Provider<WallPostDetailPresenter> presenterWallPostDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WallPostDetailToolbarFragment_MembersInjector(presenterWallPostDetailProvider, telemetryProvider);
  }

  public static MembersInjector<WallPostDetailToolbarFragment> create(
      javax.inject.Provider<WallPostDetailPresenter> presenterWallPostDetailProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WallPostDetailToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterWallPostDetailProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(WallPostDetailToolbarFragment instance) {
    injectPresenterWallPostDetail(instance, presenterWallPostDetailProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterWallPostDetail(WallPostDetailToolbarFragment instance,
      WallPostDetailPresenter presenterWallPostDetail) {
    instance.presenterWallPostDetail = presenterWallPostDetail;
  }

  // Like injectPresenterWallPostDetail, it overwrites the field unconditionally. Calling it after
  // injectMembers therefore replaces the listener the provider supplied.
  public static void injectTelemetry(WallPostDetailToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

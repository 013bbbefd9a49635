/*
 * Fills the presenter, URI opener and telemetry fields of a BannersFragment from three providers.
 * The constructor only stores the providers, and no get() is called until injectMembers runs for a
 * fragment. injectMembers then takes one value from each provider per call and hands it to a
 * static setter. Those setters can also be called on their own to set a single field, for example
 * from a test.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BannersFragment_MembersInjector implements MembersInjector<BannersFragment> {
  private final Provider<BannerPresenter> bannerPresenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BannersFragment_MembersInjector(Provider<BannerPresenter> bannerPresenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.bannerPresenterProvider = bannerPresenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<BannersFragment> create(
      Provider<BannerPresenter> bannerPresenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BannersFragment_MembersInjector(bannerPresenterProvider, openUriProvider, telemetryProvider);
  }

  /**
   * Overload for javax.inject providers. Each is passed through Providers.asDaggerProvider, so both overloads
   * store the same Provider type.
   */
  public static MembersInjector<BannersFragment> create(
      javax.inject.Provider<BannerPresenter> bannerPresenterProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BannersFragment_MembersInjector(Providers.asDaggerProvider(bannerPresenterProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  /**
   * Fields are set in this fixed order, presenter, URI opener, then telemetry. Whether two
   * fragments get the same objects depends only on how each provider answers get().
   */
  @Override
  public void injectMembers(BannersFragment instance) {
    injectBannerPresenter(instance, bannerPresenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * This writes the field directly, so bannerPresenter must be reachable from this package and
   * must not be final.
   */
  public static void injectBannerPresenter(BannersFragment instance,
      BannerPresenter bannerPresenter) {
    instance.bannerPresenter = bannerPresenter;
  }

  public static void injectOpenUriProvider(BannersFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  /**
   * Nothing is checked, so whatever the provider returns, null included, ends up in the field.
   */
  public static void injectTelemetry(BannersFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

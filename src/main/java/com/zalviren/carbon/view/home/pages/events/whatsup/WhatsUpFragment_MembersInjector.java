/*
 * Supplies a WhatsUpFragment with its presenter, a URI-opening helper and a telemetry listener,
 * reading each from its own provider when injectMembers runs on an existing fragment. Construction
 * goes through one of two create factories, the javax.inject variant adapting its arguments to
 * Dagger providers first. The three static setters each write a single field and are public so
 * other injectors can call them.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WhatsUpFragment_MembersInjector implements MembersInjector<WhatsUpFragment> {
  private final Provider<WhatsUpPresenter> presenterWhatsUpProvider;

  /**
   * Named like the type it holds; it is a Provider of OpenUriProvider, not an OpenUriProvider
   * itself.
   */
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WhatsUpFragment_MembersInjector(
      Provider<WhatsUpPresenter> presenterWhatsUpProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterWhatsUpProvider = presenterWhatsUpProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<WhatsUpFragment> create(
      Provider<WhatsUpPresenter> presenterWhatsUpProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WhatsUpFragment_MembersInjector(presenterWhatsUpProvider, openUriProvider, telemetryProvider);
  }

  public static MembersInjector<WhatsUpFragment> create(
      javax.inject.Provider<WhatsUpPresenter> presenterWhatsUpProvider,
      javax.inject.Provider<OpenUriProvider> openUriProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WhatsUpFragment_MembersInjector(Providers.asDaggerProvider(presenterWhatsUpProvider), Providers.asDaggerProvider(openUriProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(WhatsUpFragment instance) {
    // Order is presenter, URI helper, telemetry; if a provider throws in get(), the later fields
    // are not set and keep whatever values they had.
    injectPresenterWhatsUp(instance, presenterWhatsUpProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterWhatsUp(WhatsUpFragment instance,
      WhatsUpPresenter presenterWhatsUp) {
    instance.presenterWhatsUp = presenterWhatsUp;
  }

  public static void injectOpenUriProvider(WhatsUpFragment instance,
      OpenUriProvider openUriProvider) {
    // Writes the fragment field directly, which requires that field to be non-private.
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(WhatsUpFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

/*
 * Fills a YearAgendaFragment's presenter and telemetry listener fields from Dagger providers. The
 * javax.inject create overload wraps its arguments with Providers.asDaggerProvider and then builds
 * the same injector as the other overload. injectMembers calls get() on each provider once,
 * presenter first, and delegates to the static setters. Those setters can also be used one at a
 * time.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YearAgendaFragment_MembersInjector implements MembersInjector<YearAgendaFragment> {
  private final Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public YearAgendaFragment_MembersInjector(
      Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterYearAgendaProvider = presenterYearAgendaProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  public static MembersInjector<YearAgendaFragment> create(
      Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new YearAgendaFragment_MembersInjector(presenterYearAgendaProvider, telemetryListenerProvider);
  }

  public static MembersInjector<YearAgendaFragment> create(
      javax.inject.Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new YearAgendaFragment_MembersInjector(Providers.asDaggerProvider(presenterYearAgendaProvider), Providers.asDaggerProvider(telemetryListenerProvider));
  }

  @Override
  public void injectMembers(final YearAgendaFragment instance) {
    // One get() per field per injection. Calling injectMembers again assigns whatever the
    // providers return at that moment.
    injectPresenterYearAgenda(instance, presenterYearAgendaProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenterYearAgenda(YearAgendaFragment instance,
      YearAgendaFragmentPresenter presenterYearAgenda) {
    // Assigns the field directly, so it must stay visible to this package.
    instance.presenterYearAgenda = presenterYearAgenda;
  }

  public static void injectTelemetryListener(YearAgendaFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}

/*
 * Fills the presenter and telemetry listener fields of a MonthAgendaFragment. The two providers
 * are stored by the constructor and queried only inside injectMembers, once per field each time a
 * fragment is injected. Either create overload returns a ready injector, and the public static
 * setters let a caller assign one field without going through the providers at all.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MonthAgendaFragment_MembersInjector implements MembersInjector<MonthAgendaFragment> {
  private final Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public MonthAgendaFragment_MembersInjector(
      Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterMonthAgendaProvider = presenterMonthAgendaProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  /**
   * This factory just calls the constructor, with no caching, so each call yields a separate
   * injector sharing the given providers.
   */
  public static MembersInjector<MonthAgendaFragment> create(
      Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new MonthAgendaFragment_MembersInjector(presenterMonthAgendaProvider, telemetryListenerProvider);
  }

  public static MembersInjector<MonthAgendaFragment> create(
      javax.inject.Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    // Overload for javax.inject providers. Both are passed through Providers.asDaggerProvider, so every instance
    // holds the same Provider type.
    return new MonthAgendaFragment_MembersInjector(Providers.asDaggerProvider(presenterMonthAgendaProvider), Providers.asDaggerProvider(telemetryListenerProvider));
  }

  /**
   * The presenter is assigned before the telemetry listener, and each get() is made anew for every
   * fragment passed in.
   */
  @Override
  public void injectMembers(MonthAgendaFragment instance) {
    injectPresenterMonthAgenda(instance, presenterMonthAgendaProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  /**
   * This writes the fragment's field directly, so the field has to be visible from this package
   * and not final.
   */
  public static void injectPresenterMonthAgenda(MonthAgendaFragment instance,
      MonthAgendaFragmentPresenter presenterMonthAgenda) {
    instance.presenterMonthAgenda = presenterMonthAgenda;
  }

  /**
   * The listener is stored unchecked, so a null from the provider is kept as null.
   */
  public static void injectTelemetryListener(MonthAgendaFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}

/*
 * Wires an AgendaDetailToolbarFragment with a toolbar presenter and a telemetry listener. Unlike
 * the agenda list injectors, this class writes both fields with its own static setters rather than
 * a base helper. injectMembers reads each captured provider once, presenter first, and passes the
 * values to those setters.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaDetailToolbarFragment_MembersInjector implements MembersInjector<AgendaDetailToolbarFragment> {
  /**
   * The constructor and both create overloads take this presenter provider first and telemetry
   * second, so callers must keep that argument order.
   */
  private final Provider<AgendaDetailToolbarPresenter> presenterAgendaDetailProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AgendaDetailToolbarFragment_MembersInjector(
      Provider<AgendaDetailToolbarPresenter> presenterAgendaDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterAgendaDetailProvider = presenterAgendaDetailProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<AgendaDetailToolbarFragment> create(
      Provider<AgendaDetailToolbarPresenter> presenterAgendaDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AgendaDetailToolbarFragment_MembersInjector(
        presenterAgendaDetailProvider, telemetryProvider);
  }

  public static MembersInjector<AgendaDetailToolbarFragment> create(
      javax.inject.Provider<AgendaDetailToolbarPresenter> presenterAgendaDetailProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider so they fit the
    // dagger.internal.Provider fields.
    return new AgendaDetailToolbarFragment_MembersInjector(
        Providers.asDaggerProvider(presenterAgendaDetailProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(AgendaDetailToolbarFragment instance) {
    // A null from either provider is written to its field as is, because no check is made here.
    injectPresenterAgendaDetail(instance, presenterAgendaDetailProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterAgendaDetail(
      AgendaDetailToolbarFragment instance,
      AgendaDetailToolbarPresenter presenterAgendaDetail) {
    instance.presenterAgendaDetail = presenterAgendaDetail;
  }

  /**
   * This is a plain field write, public so other code can set telemetry on this fragment type
   * without holding an injector.
   */
  public static void injectTelemetry(
      AgendaDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

/*
 * Injects an AgendaListFragment with a telemetry listener and a list presenter. The constructor or
 * either create overload only captures the two providers, so nothing is fetched until
 * injectMembers runs. injectMembers reads each provider once and writes two fields: telemetry
 * through the BaseSessionListFragment_MembersInjector helper and the presenter through this
 * class's own static setter.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaListFragment_MembersInjector
    implements MembersInjector<AgendaListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<AgendaListPresenter> presenterAgendaListProvider;

  public AgendaListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AgendaListPresenter> presenterAgendaListProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterAgendaListProvider = presenterAgendaListProvider;
  }

  public static MembersInjector<AgendaListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AgendaListPresenter> presenterAgendaListProvider) {
    return new AgendaListFragment_MembersInjector(
        telemetryProvider, presenterAgendaListProvider);
  }

  public static MembersInjector<AgendaListFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<AgendaListPresenter> presenterAgendaListProvider) {
    // The javax.inject providers are wrapped with Providers.asDaggerProvider, so this path reaches
    // the same constructor and field types as the other overload.
    return new AgendaListFragment_MembersInjector(
        Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterAgendaListProvider));
  }

  @Override
  public void injectMembers(AgendaListFragment instance) {
    // The telemetry assignment is delegated to the shared base helper rather than written here, so
    // that field is set in one place for every fragment that calls it.
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterAgendaList(instance, presenterAgendaListProvider.get());
  }

  public static void injectPresenterAgendaList(
      AgendaListFragment instance, AgendaListPresenter presenterAgendaList) {
    // This is a plain package-level field write, so presenterAgendaList cannot be private.
    instance.presenterAgendaList = presenterAgendaList;
  }
}

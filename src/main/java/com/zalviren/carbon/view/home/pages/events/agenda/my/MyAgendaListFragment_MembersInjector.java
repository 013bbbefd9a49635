/*
 * Supplies a MyAgendaListFragment with a telemetry listener and a MyAgendaListPresenter. Two
 * providers are captured at construction and read only inside injectMembers, once each per
 * fragment. Telemetry is written by the BaseSessionListFragment_MembersInjector helper and the
 * presenter by this class's static setter, which assigns the field directly and so needs it to be
 * visible within this package.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MyAgendaListFragment_MembersInjector
    implements MembersInjector<MyAgendaListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<MyAgendaListPresenter> presenterMyAgendaListProvider;

  /**
   * Both providers are stored, not called, so no presenter or listener is obtained until
   * injectMembers runs.
   */
  public MyAgendaListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<MyAgendaListPresenter> presenterMyAgendaListProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterMyAgendaListProvider = presenterMyAgendaListProvider;
  }

  public static MembersInjector<MyAgendaListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<MyAgendaListPresenter> presenterMyAgendaListProvider) {
    return new MyAgendaListFragment_MembersInjector(
        telemetryProvider, presenterMyAgendaListProvider);
  }

  /**
   * Overload for javax.inject providers. Each one is passed through Providers.asDaggerProvider, so both overloads
   * end up holding the same field types.
   */
  public static MembersInjector<MyAgendaListFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<MyAgendaListPresenter> presenterMyAgendaListProvider) {
    return new MyAgendaListFragment_MembersInjector(
        Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterMyAgendaListProvider));
  }

  @Override
  public void injectMembers(MyAgendaListFragment instance) {
    // Telemetry is set first and then the presenter. The presenter setter below is a bare field
    // write that does not read telemetry.
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterMyAgendaList(instance, presenterMyAgendaListProvider.get());
  }

  /**
   * This setter is public and static, so a fragment can be given a presenter directly, without a
   * provider or an injector instance.
   */
  public static void injectPresenterMyAgendaList(
      MyAgendaListFragment instance, MyAgendaListPresenter presenterMyAgendaList) {
    instance.presenterMyAgendaList = presenterMyAgendaList;
  }
}

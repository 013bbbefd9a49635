/*
 * Sets two fields of a LobbyAgendaFragment, its presenter and its telemetry listener, from Dagger
 * providers held by the injector. The create overloads build the injector and convert javax.inject
 * providers where needed. injectMembers reads each provider and passes the values to static
 * setters that assign the fields directly.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LobbyAgendaFragment_MembersInjector
    implements MembersInjector<LobbyAgendaFragment> {
  /**
   * Each provider is queried anew on every injectMembers call, not once at construction.
   */
  private final Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public LobbyAgendaFragment_MembersInjector(
      Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // Arguments are stored without checks, so a null provider shows up only as an exception in
    // injectMembers.
    this.presenterLobbyAgendaProvider = presenterLobbyAgendaProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<LobbyAgendaFragment> create(
      Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new LobbyAgendaFragment_MembersInjector(presenterLobbyAgendaProvider, telemetryProvider);
  }

  /**
   * Works like the other create but takes javax.inject providers, passing each through Providers.asDaggerProvider
   * first.
   */
  public static MembersInjector<LobbyAgendaFragment> create(
      javax.inject.Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new LobbyAgendaFragment_MembersInjector(Providers.asDaggerProvider(presenterLobbyAgendaProvider),
        Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(LobbyAgendaFragment instance) {
    // The presenter is assigned before telemetry; if its get() throws, telemetry is not set at
    // all.
    injectPresenterLobbyAgenda(instance, presenterLobbyAgendaProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterLobbyAgenda(LobbyAgendaFragment instance,
      LobbyAgendaPresenter presenterLobbyAgenda) {
    instance.presenterLobbyAgenda = presenterLobbyAgenda;
  }

  /**
   * Assigns the argument as is, including null, since no check is made.
   */
  public static void injectTelemetry(LobbyAgendaFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

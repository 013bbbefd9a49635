/*
 * Provides a SessionParticipantsFragment with a telemetry listener and a
 * SessionParticipantsPresenter stored in its paginatedAttendeesPresenter field. The injector keeps
 * two providers, and injectMembers reads each one once per fragment. It hands telemetry to the
 * BaseAttendeeListFragment_MembersInjector helper and the presenter to this class's static setter.
 * Either create overload yields the same injector, and the javax.inject one wraps both providers
 * with Providers.asDaggerProvider first.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SessionParticipantsFragment_MembersInjector
    implements MembersInjector<SessionParticipantsFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * The name follows the fragment field it fills, paginatedAttendeesPresenter, not the
   * SessionParticipantsPresenter class it supplies.
   */
  private final Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider;

  public SessionParticipantsFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.paginatedAttendeesPresenterProvider = paginatedAttendeesPresenterProvider;
  }

  public static MembersInjector<SessionParticipantsFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider) {
    return new SessionParticipantsFragment_MembersInjector(
        telemetryProvider, paginatedAttendeesPresenterProvider);
  }

  public static MembersInjector<SessionParticipantsFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider) {
    return new SessionParticipantsFragment_MembersInjector(
        Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(paginatedAttendeesPresenterProvider));
  }

  @Override
  public void injectMembers(SessionParticipantsFragment instance) {
    // Telemetry is written before the presenter. The local setter is a bare assignment, so it
    // neither reads nor changes telemetry.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPaginatedAttendeesPresenter(instance, paginatedAttendeesPresenterProvider.get());
  }

  /**
   * This setter is public and static, so a fragment can receive a presenter without a provider,
   * and a null argument is stored unchanged.
   */
  public static void injectPaginatedAttendeesPresenter(
      SessionParticipantsFragment instance,
      SessionParticipantsPresenter paginatedAttendeesPresenter) {
    instance.paginatedAttendeesPresenter = paginatedAttendeesPresenter;
  }
}

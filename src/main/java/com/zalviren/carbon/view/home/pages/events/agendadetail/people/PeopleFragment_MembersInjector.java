/*
 * Injects a PeopleFragment with a telemetry listener and an attendee list presenter parameterized
 * on Attendee and BaseAttendeeListView<Attendee>. The presenter binding is requested by that full
 * parameterized base type, so the fragment holds the presenter only as BaseAttendeeListPresenter.
 * It does not hold a class specific to people. injectMembers fetches each value once and writes
 * telemetry via the BaseAttendeeListFragment_MembersInjector helper, then the presenter via the
 * local setter.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PeopleFragment_MembersInjector implements MembersInjector<PeopleFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Whatever subtype the bound provider returns, this field type exposes only the generic
   * BaseAttendeeListPresenter API for Attendee items.
   */
  private final Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>>
      presenterPeopleProvider;

  public PeopleFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>>
          presenterPeopleProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterPeopleProvider = presenterPeopleProvider;
  }

  public static MembersInjector<PeopleFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>>
          presenterPeopleProvider) {
    return new PeopleFragment_MembersInjector(telemetryProvider, presenterPeopleProvider);
  }

  public static MembersInjector<PeopleFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>>
          presenterPeopleProvider) {
    return new PeopleFragment_MembersInjector(
        Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterPeopleProvider));
  }

  @Override
  public void injectMembers(PeopleFragment instance) {
    // The telemetry assignment is delegated to BaseAttendeeListFragment_MembersInjector, the same
    // helper that SessionParticipantsFragment_MembersInjector calls, so both attendee fragments
    // set that field through one method.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterPeople(instance, presenterPeopleProvider.get());
  }

  /**
   * The parameter type must match the fragment field's full generic type exactly, or this direct
   * assignment would not compile.
   */
  public static void injectPresenterPeople(
      PeopleFragment instance,
      BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> presenterPeople) {
    instance.presenterPeople = presenterPeople;
  }
}

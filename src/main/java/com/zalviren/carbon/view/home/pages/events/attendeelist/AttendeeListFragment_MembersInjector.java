/*
 * Fills an AttendeeListFragment's telemetry and presenter fields from two Dagger providers.
 * injectMembers sets telemetry first through the static injectTelemetry setter of
 * BaseAttendeeListFragment_MembersInjector rather than through a setter in this class. It then
 * sets the presenter through this class's own injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AttendeeListFragment_MembersInjector implements MembersInjector<AttendeeListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<AttendeeListPresenter> presenterProvider;

  public AttendeeListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeListPresenter> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendeeListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeListPresenter> presenterProvider) {
    return new AttendeeListFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  public static MembersInjector<AttendeeListFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<AttendeeListPresenter> presenterProvider) {
    // Adapts both javax.inject providers to Dagger's Provider type before building the injector.
    return new AttendeeListFragment_MembersInjector(Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterProvider));
  }

  @Override
  public void injectMembers(AttendeeListFragment instance) {
    // Reuses the base injector's static setter, so any change to how that setter assigns telemetry
    // also changes this fragment.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AttendeeListFragment instance,
      AttendeeListPresenter presenter) {
    // Plain assignment with no null check, so the presenter field must be visible from this
    // package.
    instance.presenter = presenter;
  }
}

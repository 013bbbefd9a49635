/*
 * Fills the dependency fields of a LikerListFragment from three providers: a telemetry listener
 * handed to the base attendee-list injector, the liker-list presenter, and a second telemetry
 * listener stored in the fragment's own telemetry field. One of the two create factories builds
 * the injector, and injectMembers must then run on an existing fragment before that fragment uses
 * those fields. Each injectMembers call asks every provider for a value exactly once, in a fixed
 * order.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LikerListFragment_MembersInjector implements MembersInjector<LikerListFragment> {
  /**
   * Feeds the base attendee-list telemetry field; it is kept separate from telemetryProvider2 even
   * though both carry the same type.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<LikerListPresenter> presenterLikerListProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider2;

  public LikerListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<LikerListPresenter> presenterLikerListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider2) {
    this.telemetryProvider = telemetryProvider;
    this.presenterLikerListProvider = presenterLikerListProvider;
    this.telemetryProvider2 = telemetryProvider2;
  }

  public static MembersInjector<LikerListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<LikerListPresenter> presenterLikerListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider2) {
    return new LikerListFragment_MembersInjector(telemetryProvider, presenterLikerListProvider, telemetryProvider2);
  }

  public static MembersInjector<LikerListFragment> create(
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
      javax.inject.Provider<LikerListPresenter> presenterLikerListProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider2) {
    // Adapts each javax.inject.Provider to Dagger's own Provider type so both factories share one
    // constructor.
    return new LikerListFragment_MembersInjector(Providers.asDaggerProvider(telemetryProvider), Providers.asDaggerProvider(presenterLikerListProvider), Providers.asDaggerProvider(telemetryProvider2));
  }

  @Override
  public void injectMembers(LikerListFragment instance) {
    // Base-class field first, then this class's own fields; the two telemetry values come from
    // separate get() calls, so whether they are the same object depends on the providers passed
    // in.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterLikerList(instance, presenterLikerListProvider.get());
    injectTelemetry(instance, telemetryProvider2.get());
  }

  public static void injectPresenterLikerList(LikerListFragment instance,
      LikerListPresenter presenterLikerList) {
    instance.presenterLikerList = presenterLikerList;
  }

  public static void injectTelemetry(LikerListFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

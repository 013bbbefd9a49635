/*
 * Injects a VideoRoomListFragment's two fields, presenterVideoRoomList and telemetry, from
 * providers captured at construction. injectMembers fetches the presenter first and then the
 * telemetry listener, each through its own public static setter. Either setter can also be called
 * alone to set one field with an object already at hand. Both create overloads yield the same
 * injector, and the javax.inject variant first adapts its providers through
 * Providers.asDaggerProvider.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoRoomListFragment_MembersInjector implements MembersInjector<VideoRoomListFragment> {
  private final Provider<VideoRoomListPresenter> presenterVideoRoomListProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public VideoRoomListFragment_MembersInjector(
      Provider<VideoRoomListPresenter> presenterVideoRoomListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterVideoRoomListProvider = presenterVideoRoomListProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<VideoRoomListFragment> create(
      Provider<VideoRoomListPresenter> presenterVideoRoomListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new VideoRoomListFragment_MembersInjector(presenterVideoRoomListProvider, telemetryProvider);
  }

  public static MembersInjector<VideoRoomListFragment> create(
      javax.inject.Provider<VideoRoomListPresenter> presenterVideoRoomListProvider,
      javax.inject.Provider<CarbonTelemetryListener> telemetryProvider) {
    return new VideoRoomListFragment_MembersInjector(Providers.asDaggerProvider(presenterVideoRoomListProvider), Providers.asDaggerProvider(telemetryProvider));
  }

  @Override
  public void injectMembers(VideoRoomListFragment instance) {
    // Each injection calls get again, so a recreated fragment receives whatever the binding yields
    // at that moment, new or shared as its scope decides.
    injectPresenterVideoRoomList(instance, presenterVideoRoomListProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterVideoRoomList(VideoRoomListFragment instance,
      VideoRoomListPresenter presenterVideoRoomList) {
    instance.presenterVideoRoomList = presenterVideoRoomList;
  }

  public static void injectTelemetry(VideoRoomListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}

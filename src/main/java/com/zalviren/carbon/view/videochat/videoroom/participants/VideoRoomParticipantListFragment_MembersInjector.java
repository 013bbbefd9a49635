/*
 * Fills two fields of a VideoRoomParticipantListFragment, a telemetry listener and a
 * participant-list presenter, each taken from its own Provider stored at construction. The
 * javax.inject create overload adapts both arguments with Providers.asDaggerProvider before
 * building the same injector. injectMembers first hands the telemetry value to
 * BaseAttendeeListFragment_MembersInjector.injectTelemetry, then sets the presenter through this
 * class's own static setter.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoRoomParticipantListFragment_MembersInjector
		implements MembersInjector<VideoRoomParticipantListFragment> {
	private final Provider<CarbonTelemetryListener> telemetryProvider;

	private final Provider<VideoRoomParticipantListPresenter>
			presenterVideoRoomParticipantListProvider;

	public VideoRoomParticipantListFragment_MembersInjector(
			Provider<CarbonTelemetryListener> telemetryProvider,
			Provider<VideoRoomParticipantListPresenter>
					presenterVideoRoomParticipantListProvider) {
		this.telemetryProvider = telemetryProvider;
		this.presenterVideoRoomParticipantListProvider =
				presenterVideoRoomParticipantListProvider;
	}

	public static MembersInjector<VideoRoomParticipantListFragment> create(
			Provider<CarbonTelemetryListener> telemetryProvider,
			Provider<VideoRoomParticipantListPresenter>
					presenterVideoRoomParticipantListProvider) {
		return new VideoRoomParticipantListFragment_MembersInjector(telemetryProvider,
				presenterVideoRoomParticipantListProvider);
	}

	public static MembersInjector<VideoRoomParticipantListFragment> create(
			javax.inject.Provider<CarbonTelemetryListener> telemetryProvider,
			javax.inject.Provider<VideoRoomParticipantListPresenter>
					presenterVideoRoomParticipantListProvider) {
		return new VideoRoomParticipantListFragment_MembersInjector(
				Providers.asDaggerProvider(telemetryProvider),
				Providers.asDaggerProvider(presenterVideoRoomParticipantListProvider));
	}

	@Override
	public void injectMembers(VideoRoomParticipantListFragment instance) {
		// The telemetry field is written by the other injector's helper, not here, so any change
		// to how that field is set belongs there; this runs before the presenter is assigned, so
		// if telemetryProvider.get throws, the presenter stays unset.
		BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
		injectPresenterVideoRoomParticipantList(instance,
				presenterVideoRoomParticipantListProvider.get());
	}

	public static void injectPresenterVideoRoomParticipantList(
			VideoRoomParticipantListFragment instance,
			VideoRoomParticipantListPresenter presenterVideoRoomParticipantList) {
		// Writes the field directly, and the static form lets a caller set a presenter without
		// going through a provider.
		instance.presenterVideoRoomParticipantList = presenterVideoRoomParticipantList;
	}
}

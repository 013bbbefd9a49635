/*
 * Sets the presenter field of a VideoRoomVideoChatGridFragment from a Provider held since
 * construction. Either create overload builds the injector, and the javax.inject overload wraps
 * its argument with Providers.asDaggerProvider so the one stored field keeps a single type.
 * injectMembers asks the provider for a value on each call and passes it to the static setter,
 * which can also be called directly with a presenter already in hand.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoRoomVideoChatGridFragment_MembersInjector
		implements MembersInjector<VideoRoomVideoChatGridFragment> {
	private final Provider<VideoRoomVideoChatGridPresenter>
			presenterVideoRoomVideoChatGridProvider;

	public VideoRoomVideoChatGridFragment_MembersInjector(
			Provider<VideoRoomVideoChatGridPresenter>
					presenterVideoRoomVideoChatGridProvider) {
		this.presenterVideoRoomVideoChatGridProvider =
				presenterVideoRoomVideoChatGridProvider;
	}

	public static MembersInjector<VideoRoomVideoChatGridFragment> create(
			Provider<VideoRoomVideoChatGridPresenter>
					presenterVideoRoomVideoChatGridProvider) {
		return new VideoRoomVideoChatGridFragment_MembersInjector(
				presenterVideoRoomVideoChatGridProvider);
	}

	public static MembersInjector<VideoRoomVideoChatGridFragment> create(
			javax.inject.Provider<VideoRoomVideoChatGridPresenter>
					presenterVideoRoomVideoChatGridProvider) {
		return new VideoRoomVideoChatGridFragment_MembersInjector(
				Providers.asDaggerProvider(presenterVideoRoomVideoChatGridProvider));
	}

	@Override
	public void injectMembers(VideoRoomVideoChatGridFragment instance) {
		// A fresh get on each call means each injected fragment receives whatever the provider
		// returns at that moment.
		injectPresenterVideoRoomVideoChatGrid(instance,
				presenterVideoRoomVideoChatGridProvider.get());
	}

	public static void injectPresenterVideoRoomVideoChatGrid(
			VideoRoomVideoChatGridFragment instance,
			VideoRoomVideoChatGridPresenter presenterVideoRoomVideoChatGrid) {
		// Writes the field directly, so it must not be private in the fragment.
		instance.presenterVideoRoomVideoChatGrid = presenterVideoRoomVideoChatGrid;
	}
}

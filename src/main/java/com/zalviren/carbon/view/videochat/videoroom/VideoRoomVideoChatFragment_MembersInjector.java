/*
 * Gives the video room chat fragment its presenter for Dagger: a provider is stored at
 * construction, and each injectMembers call pulls a presenter from it into
 * presenterVideoRoomVideoChat.
 */
package com.zalviren.carbon.view.videochat.videoroom;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoRoomVideoChatFragment_MembersInjector implements MembersInjector<VideoRoomVideoChatFragment> {
  private final Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider;

  public VideoRoomVideoChatFragment_MembersInjector(
      Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider) {
    this.presenterVideoRoomVideoChatProvider = presenterVideoRoomVideoChatProvider;
  }

  public static MembersInjector<VideoRoomVideoChatFragment> create(
      Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider) {
    return new VideoRoomVideoChatFragment_MembersInjector(presenterVideoRoomVideoChatProvider);
  }

  /**
   * Second factory for a javax.inject Provider, wrapped by Providers.asDaggerProvider so the
   * stored field always has Dagger's Provider type.
   */
  public static MembersInjector<VideoRoomVideoChatFragment> create(
      javax.inject.Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider) {
    return new VideoRoomVideoChatFragment_MembersInjector(Providers.asDaggerProvider(presenterVideoRoomVideoChatProvider));
  }

  @Override
  public void injectMembers(VideoRoomVideoChatFragment instance) {
    // The provider is consulted at this moment, so each injection sees the provider's current
    // result rather than one captured earlier.
    injectPresenterVideoRoomVideoChat(instance, presenterVideoRoomVideoChatProvider.get());
  }

  /**
   * Writes the field directly and can be called on its own with a ready presenter; this relies on
   * the field being visible within this package.
   */
  public static void injectPresenterVideoRoomVideoChat(VideoRoomVideoChatFragment instance,
      VideoRoomVideoChatPresenter presenterVideoRoomVideoChat) {
    instance.presenterVideoRoomVideoChat = presenterVideoRoomVideoChat;
  }
}

/*
 * Builds a VideoRoomVideoChatGridPresenter from a Gson instance and a VideoChatInteractor, taking
 * both from providers and passing them to VideoChatModule's
 * provideVideoRoomVideoChatGridPresenter. It has the same shape as the one-on-one grid factory.
 * get() resolves the dependencies and delegates to a static helper that can also be used directly,
 * and create accepts either Dagger or javax.inject providers.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory implements Provider<VideoRoomVideoChatGridPresenter> {
  private final VideoChatModule module;

  /**
   * Source of the Gson instance passed to the module together with the interactor; it is read only
   * in get().
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory(VideoChatModule module,
      Provider<Gson> gsonProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public VideoRoomVideoChatGridPresenter get() {
    // On each call Gson is resolved first, then the interactor, with no caching in this factory.
    return provideVideoRoomVideoChatGridPresenter(module, gsonProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory create(
      VideoChatModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider) {
    // Both javax.inject providers are adapted with asDaggerProvider before they reach the
    // constructor.
    return new VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory(module, Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(videoChatInteractorProvider));
  }

  public static VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory create(
      VideoChatModule module, Provider<Gson> gsonProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory(module, gsonProvider, videoChatInteractorProvider);
  }

  public static VideoRoomVideoChatGridPresenter provideVideoRoomVideoChatGridPresenter(
      VideoChatModule instance, Gson gson, VideoChatInteractor videoChatInteractor) {
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoRoomVideoChatGridPresenter(gson, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

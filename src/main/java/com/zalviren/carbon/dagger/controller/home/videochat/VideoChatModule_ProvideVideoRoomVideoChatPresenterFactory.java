/*
 * Supplies a VideoRoomVideoChatPresenter to the dependency graph by asking VideoChatModule to
 * build one from a FirestoreInteractor, a VideoChatInteractor and an EventInteractor. Either
 * create overload builds the factory from providers of either provider type. get() then pulls each
 * dependency from its provider and hands all three, with the module, to the static
 * provideVideoRoomVideoChatPresenter, which calls the module and rejects a null result. The module
 * and the three providers are fixed at construction and never reassigned.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory implements Provider<VideoRoomVideoChatPresenter> {
  /**
   * Module whose provideVideoRoomVideoChatPresenter method builds the presenter; every get() call
   * goes through it.
   */
  private final VideoChatModule module;

  /**
   * The three providers are read only inside get(), each asked once per call, in the order of the
   * module method's parameters.
   */
  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  public VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory(VideoChatModule module,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Each call asks the providers and the module anew, so whether callers share one presenter
   * depends on the module's method and on the providers passed in, not on this factory.
   */
  @Override
  public VideoRoomVideoChatPresenter get() {
    return provideVideoRoomVideoChatPresenter(module, firestoreInteractorProvider.get(), videoChatInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory create(VideoChatModule module,
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider,
      javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider,
      javax.inject.Provider<EventInteractor> eventInteractorProvider) {
    // This overload takes javax.inject.Provider arguments. Each one passes through Providers.asDaggerProvider, so
    // the fields keep the dagger.internal.Provider type.
    return new VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory(module, Providers.asDaggerProvider(firestoreInteractorProvider), Providers.asDaggerProvider(videoChatInteractorProvider), Providers.asDaggerProvider(eventInteractorProvider));
  }

  /**
   * Overload for providers that are already of dagger.internal.Provider type; they are stored as
   * given, without wrapping.
   */
  public static VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory create(VideoChatModule module,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    return new VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory(module, firestoreInteractorProvider, videoChatInteractorProvider, eventInteractorProvider);
  }

  public static VideoRoomVideoChatPresenter provideVideoRoomVideoChatPresenter(VideoChatModule instance,
      FirestoreInteractor firestoreInteractor, VideoChatInteractor videoChatInteractor,
      EventInteractor eventInteractor) {
    // Static so a caller that already holds the three dependencies can skip the providers. The
    // module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRoomVideoChatPresenter(firestoreInteractor, videoChatInteractor, eventInteractor));
  }
}

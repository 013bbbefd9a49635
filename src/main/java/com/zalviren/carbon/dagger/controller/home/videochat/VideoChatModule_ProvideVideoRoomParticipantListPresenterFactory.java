/*
 * Supplies a VideoRoomParticipantListPresenter, which needs five collaborators: event, attendee,
 * connection and video chat interactors plus a Firestore interactor. The factory stores a provider
 * for each one. On every get() it resolves all five and passes them to VideoChatModule's
 * provideVideoRoomParticipantListPresenter through a static helper that rejects null. There are
 * two create overloads: one takes Dagger providers as they are, the other wraps javax.inject
 * providers first, and both end in the same constructor.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory implements Provider<VideoRoomParticipantListPresenter> {
  private final VideoChatModule module;

  /**
   * There is one provider per module parameter, and each is read only inside get().
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  public VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory(
      VideoChatModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider) {
    // The constructor only stores the providers; no dependency is resolved until get() is called.
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
  }

  @Override
  public VideoRoomParticipantListPresenter get() {
    // All five providers are queried on every call, left to right: event, attendee, connection,
    // video chat, Firestore. If any get() throws, the later providers are not queried and no
    // presenter is built.
    return provideVideoRoomParticipantListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get(), videoChatInteractorProvider.get(), firestoreInteractorProvider.get());
  }

  public static VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory create(
      VideoChatModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider,
      javax.inject.Provider<AttendeeInteractor> attendeeInteractorProvider,
      javax.inject.Provider<ConnectionInteractor> connectionInteractorProvider,
      javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider,
      javax.inject.Provider<FirestoreInteractor> firestoreInteractorProvider) {
    // Every javax.inject provider is wrapped on its own with Providers.asDaggerProvider, and the
    // module is passed through unchanged.
    return new VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(attendeeInteractorProvider), Providers.asDaggerProvider(connectionInteractorProvider), Providers.asDaggerProvider(videoChatInteractorProvider), Providers.asDaggerProvider(firestoreInteractorProvider));
  }

  public static VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory create(
      VideoChatModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider) {
    // This overload stores the given Dagger providers directly, without wrapping.
    return new VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider, videoChatInteractorProvider, firestoreInteractorProvider);
  }

  public static VideoRoomParticipantListPresenter provideVideoRoomParticipantListPresenter(
      VideoChatModule instance, EventInteractor eventInteractor,
      AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor,
      VideoChatInteractor videoChatInteractor, FirestoreInteractor firestoreInteractor) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() either returns a presenter or throws.
    return Preconditions.checkNotNull(instance.provideVideoRoomParticipantListPresenter(eventInteractor, attendeeInteractor, connectionInteractor, videoChatInteractor, firestoreInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

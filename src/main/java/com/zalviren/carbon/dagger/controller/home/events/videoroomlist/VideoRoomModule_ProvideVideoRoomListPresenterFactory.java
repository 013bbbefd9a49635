/*
 * Supplies a VideoRoomListPresenter that needs two collaborators, an EventInteractor and a
 * VideoChatInteractor, each held behind its own provider. At construction the factory only stores
 * the module and both providers. Each get() resolves both interactors and passes them, in that
 * order, through the static helper to VideoRoomModule.provideVideoRoomListPresenter. The helper
 * rejects a null result, so a presenter returned from this factory is never null.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoRoomModule_ProvideVideoRoomListPresenterFactory implements Provider {
    private final VideoRoomModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    /**
     * Kept separate from eventInteractorProvider so that each interactor is resolved independently
     * on get().
     */
    private final Provider<VideoChatInteractor> videoChatInteractorProvider;

    public static VideoRoomModule_ProvideVideoRoomListPresenterFactory create(VideoRoomModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<VideoChatInteractor> videoChatInteractorProvider) {
        // Each javax.inject.Provider is wrapped separately with Providers.asDaggerProvider so that both fields
        // hold a dagger.internal.Provider.
        return new VideoRoomModule_ProvideVideoRoomListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(videoChatInteractorProvider));
    }

    /**
     * Overload for callers that already hold dagger.internal.Provider instances; both are stored
     * without adapters.
     */
    public static VideoRoomModule_ProvideVideoRoomListPresenterFactory create(VideoRoomModule module, Provider<EventInteractor> eventInteractorProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
        return new VideoRoomModule_ProvideVideoRoomListPresenterFactory(module, eventInteractorProvider, videoChatInteractorProvider);
    }

    @Override
    public VideoRoomListPresenter get() {
        // Java evaluates arguments left to right, so the event interactor is obtained before the
        // video chat interactor on every call; if either lookup throws, the module is not called.
        return provideVideoRoomListPresenter(this.module, this.eventInteractorProvider.get(), this.videoChatInteractorProvider.get());
    }

    public VideoRoomModule_ProvideVideoRoomListPresenterFactory(VideoRoomModule module, Provider<EventInteractor> eventInteractorProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.videoChatInteractorProvider = videoChatInteractorProvider;
    }

    public static VideoRoomListPresenter provideVideoRoomListPresenter(VideoRoomModule module, EventInteractor eventInteractor, VideoChatInteractor videoChatInteractor) {
        // The argument order must match the module method's parameters: event interactor first,
        // then video chat interactor.
        return (VideoRoomListPresenter) Preconditions.checkNotNullFromProvides(module.provideVideoRoomListPresenter(eventInteractor, videoChatInteractor));
    }
}

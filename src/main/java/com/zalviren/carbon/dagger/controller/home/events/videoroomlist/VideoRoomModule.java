package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the event's video room list. The method is unscoped, so each request builds a new
 * presenter.
 */
@dagger.Module
public class VideoRoomModule {

    @Provides
    VideoRoomListPresenter provideVideoRoomListPresenter(EventInteractor eventInteractor,
                                                         VideoChatInteractor videoChatInteractor) {
        return new VideoRoomListPresenterImpl(eventInteractor, videoChatInteractor);
    }
}

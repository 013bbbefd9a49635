/*
 * Builds the presenters of the video chat screens: one-on-one chat and its grid, and the video
 * room chat, its grid and its participant list. Both grid presenters take Gson and the video chat
 * interactor. Both chat presenters take the Firestore interactor and the video chat interactor,
 * and the room one also takes the event interactor. The participant list draws on the widest set,
 * five interactors. All of these come from the enclosing graph, since this module binds none of
 * them.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenterImpl;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenterImpl;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenterImpl;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenterImpl;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenterImpl;
import com.google.gson.Gson;

import dagger.Provides;

/**
 * Presenters of the one-on-one video chat and of the video room screens. Every method is unscoped,
 * so each request builds a new presenter.
 */
@dagger.Module
public class VideoChatModule {

    /**
     * Gson here is whatever instance the graph binds, so its configuration is set where Gson is
     * provided, not in this module.
     */
    @Provides
    OneOnOneVideoChatGridPresenter provideOneOnOneVideoChatGridPresenter(Gson gson,
                                                                         VideoChatInteractor videoChatInteractor) {
        return new OneOnOneVideoChatGridPresenterImpl(gson, videoChatInteractor);
    }

    /**
     * The one-on-one chat presenter takes the Firestore interactor first and the video chat
     * interactor second.
     */
    @Provides
    OneOnOneVideoChatPresenter provideOneOnOneVideoChatPresenter(FirestoreInteractor firestoreInteractor,
                                                                 VideoChatInteractor videoChatInteractor) {
        return new OneOnOneVideoChatPresenterImpl(firestoreInteractor, videoChatInteractor);
    }

    /**
     * Dagger fills these five parameters by type. The constructor call must still pass them in the
     * order the Impl's constructor declares: event, attendee, connection, video chat, Firestore.
     */
    @Provides
    VideoRoomParticipantListPresenter provideVideoRoomParticipantListPresenter(EventInteractor eventInteractor,
                                                                               AttendeeInteractor attendeeInteractor,
                                                                               ConnectionInteractor connectionInteractor,
                                                                               VideoChatInteractor videoChatInteractor,
                                                                               FirestoreInteractor firestoreInteractor) {
        return new VideoRoomParticipantListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, videoChatInteractor, firestoreInteractor);
    }

    @Provides
    VideoRoomVideoChatGridPresenter provideVideoRoomVideoChatGridPresenter(Gson gson,
                                                                           VideoChatInteractor videoChatInteractor) {
        return new VideoRoomVideoChatGridPresenterImpl(gson, videoChatInteractor);
    }

    /**
     * Unlike the one-on-one chat presenter, the room chat presenter also gets the event
     * interactor, passed last.
     */
    @Provides
    VideoRoomVideoChatPresenter provideVideoRoomVideoChatPresenter(FirestoreInteractor firestoreInteractor,
                                                                   VideoChatInteractor videoChatInteractor,
                                                                   EventInteractor eventInteractor) {
        return new VideoRoomVideoChatPresenterImpl(firestoreInteractor, videoChatInteractor, eventInteractor);
    }
}

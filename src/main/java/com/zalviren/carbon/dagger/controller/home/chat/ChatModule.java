/*
 * Builds the chat screens' presenters for Dagger: each @Provides method takes interactors that
 * Dagger resolves from the surrounding graph, wraps them in a new presenter implementation and
 * returns it under its interface type. The ChatModule_Provide…Factory classes call these methods
 * from their get() and static entry points, and those entry points throw if a method returns null.
 * No method carries a scope annotation, so every request for a presenter runs its method again and
 * yields a fresh object rather than a shared one. The module holds no fields, so its methods can
 * be called in any order.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListPresenterImpl;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenterImpl;

import dagger.Provides;

@dagger.Module
public class ChatModule {

    /**
     * The Firestore interactor and telemetry listener come from their own bindings, so whether two
     * presenters share them depends on how those types are bound, not on this method.
     */
    @Provides
    ConversationListToolbarPresenter provideConversationsToolbarPresenter(FirestoreInteractor firestoreInteractor,
                                                                          CarbonTelemetryListener telemetryProvider) {
        return new ConversationListToolbarPresenterImpl(firestoreInteractor, telemetryProvider);
    }

    /**
     * Needs only the connection interactor, and each call wraps it in a separate
     * AddMemberListPresenterImpl, so two screens never share list state through this method.
     */
    @Provides
    AddMemberListPresenter provideAddMemberListPresenter(ConnectionInteractor interactor) {
        return new AddMemberListPresenterImpl(interactor);
    }

    /**
     * ChatModule_ProvideMemberListPresenterFactory resolves the three interactors in the order
     * event, attendee, connection before this method runs, and they reach the constructor in that
     * same order.
     */
    @Provides
    MemberListPresenter provideMemberListPresenter(EventInteractor eventInteractor,
                                                   AttendeeInteractor attendeeInteractor,
                                                   ConnectionInteractor connectionInteractor) {
        return new MemberListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * The method name differs from the returned ConversationDetailPresenter type.
     * ChatModule_ProvideMessagesDetailPresenterFactory calls
     * instance.provideMessagesDetailPresenter by this exact name, so a rename must be made there
     * too.
     */
    @Provides
    ConversationDetailPresenter provideMessagesDetailPresenter(FirestoreInteractor firestoreInteractor,
                                                               ConnectionInteractor connectionInteractor,
                                                               CarbonTelemetryListener telemetryProvider) {
        return new ConversationDetailPresenterImpl(firestoreInteractor, connectionInteractor, telemetryProvider);
    }

    /**
     * Five interactors go into the constructor by position, in the order Firestore, storage,
     * meeting, video chat, upload. ChatModule_ProvideMessagesPresenterFactory resolves them from
     * its providers in that same order before calling here.
     */
    @Provides
    MessageListToolbarPresenter provideMessagesPresenter(FirestoreInteractor firestoreInteractor,
                                                         FirebaseStorageInteractor firebaseStorageInteractor,
                                                         MeetingInteractor meetingInteractor,
                                                         VideoChatInteractor videoChatInteractor,
                                                         UploadInteractor uploadInteractor) {
        return new MessageListToolbarPresenterImpl(firestoreInteractor, firebaseStorageInteractor, meetingInteractor,
                videoChatInteractor, uploadInteractor);
    }

    @Provides
    RequestMeetingPresenter provideRequestMeetingPresenter(FirestoreInteractor firestoreInteractor,
                                                           MeetingInteractor meetingInteractor) {
        return new RequestMeetingPresenterImpl(meetingInteractor);
    }
}

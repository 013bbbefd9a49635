/*
 * Builds the group chat presenter from five collaborators, none of them bound here. It serves
 * GroupChatSubComponent, which EventLandingSubComponent creates.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the event's group chat toolbar. The method is unscoped, so each request builds a
 * new presenter.
 */
@dagger.Module
public class GroupChatModule {

    /**
     * The method name mentions a toolbar, but Dagger keys the binding on GroupChatPresenter. Any
     * field meant to receive it must be declared with that interface type. The parameter named
     * telemetry is the CarbonTelemetryListener binding, the same type the live player activity
     * presenter takes.
     */
    @Provides
    GroupChatPresenter provideGroupChatToolbarPresenter(EventInteractor eventInteractor,
                                                        AttendeeInteractor attendeeInteractor,
                                                        ConnectionInteractor connectionInteractor,
                                                        FirestoreInteractor firestoreInteractor,
                                                        CarbonTelemetryListener telemetry) {
        return new GroupChatPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, firestoreInteractor, telemetry);
    }
}

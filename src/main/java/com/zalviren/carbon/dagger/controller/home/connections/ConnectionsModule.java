/*
 * Supplies the two presenters of the connections area, each built from interactors bound higher in
 * the graph. ConnectionsSubComponent installs this module and creates the connection detail child,
 * so both bindings stay visible to the detail fragments as well.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenterImpl;

import dagger.Provides;

/**
 * Presenters of the connections list and of the connection requests. Every method is unscoped, so
 * each request builds a new presenter.
 */
@dagger.Module
public class ConnectionsModule {

    /**
     * Takes three interactors, while the request list presenter below takes only the first two. A
     * child module that bound ConnectionsPresenter again would cause a duplicate binding error,
     * because Dagger forbids a child from rebinding a key its ancestor already binds.
     */
    @Provides
    ConnectionsPresenter provideConnectionsPresenter(ConnectionInteractor connectionInteractor,
                                                     EventInteractor eventInteractor,
                                                     MeetingInteractor meetingInteractor) {
        return new ConnectionsPresenterImpl(connectionInteractor, eventInteractor, meetingInteractor);
    }

    @Provides
    RequestListPresenter provideRequestListPresenter(ConnectionInteractor connectionInteractor,
                                                     EventInteractor eventInteractor) {
        return new RequestListPresenterImpl(connectionInteractor, eventInteractor);
    }
}

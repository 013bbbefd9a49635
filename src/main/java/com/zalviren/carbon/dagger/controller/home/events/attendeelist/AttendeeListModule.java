/*
 * Builds the attendee list presenter from three interactors bound higher in the graph. It is
 * reached through AttendeeListSubComponent, which EventLandingSubComponent creates.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the event's attendee list. The method is unscoped, so each request builds a new
 * presenter.
 */
@dagger.Module
public class AttendeeListModule {

    /**
     * This method runs again on every injection. An AttendeeListFragment that is injected anew
     * therefore gets a fresh presenter that starts without any state held by the previous one.
     */
    @Provides
    AttendeeListPresenter provideAttendeeListPresenter(EventInteractor eventInteractor,
                                                       AttendeeInteractor attendeeInteractor,
                                                       ConnectionInteractor connectionInteractor) {
        return new AttendeeListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}

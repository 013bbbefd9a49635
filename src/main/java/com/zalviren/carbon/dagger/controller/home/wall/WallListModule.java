/*
 * Supplies the wall list presenter to the wall list subcomponent, building the implementation from
 * four interactors that Dagger resolves in the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the event wall list. The method is unscoped, so each request builds a new
 * presenter.
 */
@dagger.Module
public class WallListModule {

    /**
     * Injection sites depend only on the WallListPresenter interface; this method decides which
     * implementation they receive.
     */
    @Provides
    WallListPresenter provideWallListPresenter(EventInteractor eventInteractor,
                                               WallInteractor wallInteractor,
                                               ConnectionInteractor connectionInteractor,
                                               AttendeeInteractor attendeeInteractor) {
        // Dagger resolves every interactor before this runs; the method forwards them to the
        // constructor in the order it lists them.
        return new WallListPresenterImpl(eventInteractor, wallInteractor, connectionInteractor, attendeeInteractor);
    }
}

/*
 * Builds the three presenters of the wall post detail subcomponent: the detail toolbar, the
 * comment list and the liker list. Each method receives its interactors from the enclosing graph
 * and passes them unchanged to the matching implementation's constructor. The module holds no
 * fields, so the methods share no state and need no call order between them; the instance used is
 * the one passed to createWallPostDetailSubComponent.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListPresenterImpl;

import dagger.Provides;

/**
 * Presenters of a wall post's detail, comments and likers. Every method is unscoped, so each
 * request builds a new presenter.
 */
@dagger.Module
public class WallPostDetailModule {

    /**
     * The only presenter here built without an EventInteractor; it takes three interactors.
     */
    @Provides
    CommentListPresenter provideCommentListPresenter(WallInteractor wallInteractor,
                                                     ConnectionInteractor connectionInteractor,
                                                     AttendeeInteractor attendeeInteractor) {
        return new CommentListPresenterImpl(wallInteractor, connectionInteractor, attendeeInteractor);
    }

    /**
     * Takes the same four interactors as the detail presenter, but in a different parameter order;
     * Dagger matches parameters by type, so this order only has to agree with the constructor call
     * below.
     */
    @Provides
    LikerListPresenter provideLikerListPresenter(WallInteractor wallInteractor,
                                                 EventInteractor eventInteractor,
                                                 AttendeeInteractor attendeeInteractor,
                                                 ConnectionInteractor connectionInteractor) {
        return new LikerListPresenterImpl(wallInteractor, eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Its parameter list matches the WallListModule presenter method, and the four arguments reach
     * the constructor in that same order.
     */
    @Provides
    WallPostDetailPresenter provideWallPostDetailPresenter(EventInteractor eventInteractor,
                                                           WallInteractor wallInteractor,
                                                           ConnectionInteractor connectionInteractor,
                                                           AttendeeInteractor attendeeInteractor) {
        return new WallPostDetailPresenterImpl(eventInteractor, wallInteractor, connectionInteractor, attendeeInteractor);
    }
}

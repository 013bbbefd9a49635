/*
 * Maps each presenter interface of the connection detail screens to its Impl and hands each one
 * the interactors it needs. Dagger finds these methods by return type when
 * ConnectionDetailSubComponent injects a fragment. The interactors are not bound here and must
 * come from an ancestor component. MeetingListPresenter needs nothing from the graph, so it is
 * built with no arguments.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenterImpl;

import dagger.Provides;

/**
 * Presenters of a connection's detail screens: the toolbar, shared accounts, events in common and
 * meetings. Every method is unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class ConnectionDetailModule {

    /**
     * The method name says ConnectionAccountList, but the binding key is
     * ProfileAccountListPresenter. Dagger ignores method names, so renaming this method changes
     * nothing for injection sites.
     */
    @Provides
    ProfileAccountListPresenter provideConnectionAccountListPresenter(AccountInteractor accountInteractor) {
        return new ProfileAccountListPresenterImpl(accountInteractor);
    }

    /**
     * This presenter and the one from provideTogetherEventListPresenter may or may not get the
     * same EventInteractor; that depends on the parent's binding. A scoped binding gives both one
     * instance, while an unscoped one builds a new instance for each.
     */
    @Provides
    ConnectionDetailPresenter provideConnectionDetailPresenter(ConnectionInteractor connectionInteractor,
                                                               EventInteractor eventInteractor) {
        return new ConnectionDetailPresenterImpl(connectionInteractor, eventInteractor);
    }

    @Provides
    MeetingDetailPresenter provideMeetingDetailPresenter(MeetingInteractor meetingInteractor) {
        return new MeetingDetailPresenterImpl(meetingInteractor);
    }

    @Provides
    MeetingListPresenter provideMeetingListPresenter() {
        return new MeetingListPresenterImpl();
    }

    @Provides
    TogetherEventListPresenter provideTogetherEventListPresenter(EventInteractor eventInteractor) {
        return new TogetherEventListPresenterImpl(eventInteractor);
    }
}

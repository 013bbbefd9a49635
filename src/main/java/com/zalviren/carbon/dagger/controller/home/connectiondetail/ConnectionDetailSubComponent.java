/*
 * Injects five connection detail fragments using ConnectionDetailModule plus every ancestor
 * binding. Because ConnectionsSubComponent creates this child, these fragments can also receive
 * ConnectionsPresenter and RequestListPresenter. Dagger uses the module instance passed to the
 * factory method for this child's presenters.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;

import dagger.Subcomponent;

/**
 * Child of the connections subcomponent that injects one connection's detail screens.
 */
@Subcomponent(modules = {ConnectionDetailModule.class})
public interface ConnectionDetailSubComponent {
    void inject(TogetherEventListFragment fragment);

    void inject(ProfileAccountListFragment fragment);

    void inject(ConnectionDetailToolbarFragment fragment);

    void inject(MeetingListFragment fragment);

    void inject(MeetingDetailFragment fragment);
}

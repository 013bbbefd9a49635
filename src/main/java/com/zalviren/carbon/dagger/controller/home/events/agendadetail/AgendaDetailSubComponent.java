/*
 * Injects eight session detail fragments using AgendaDetailModule and the bindings of
 * AgendaSubComponent, EventLandingSubComponent and their ancestors. LocationListFragment,
 * ItemListFragment, PropertyListFragment and LinkedVideoRoomListFragment are also injected by
 * CustomItemDetailSubComponent. Every @Inject member they declare must therefore be bound in both
 * graphs, and a dependency added to one of them has to be provided on both paths.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.PeopleFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;

import dagger.Subcomponent;

/**
 * Child of the agenda subcomponent that injects one session's detail screens.
 */
@Subcomponent(modules = {AgendaDetailModule.class})
public interface AgendaDetailSubComponent {
    void inject(AgendaDetailToolbarFragment fragment);

    void inject(SessionDetailFragment fragment);

    void inject(PeopleFragment fragment);

    void inject(LocationListFragment fragment);

    void inject(ItemListFragment fragment);

    void inject(PropertyListFragment fragment);

    void inject(SessionParticipantsFragment fragment);

    void inject(LinkedVideoRoomListFragment fragment);
}

/*
 * Injects six custom item detail fragments using CustomItemDetailModule. Because
 * CustomListSubComponent creates this child, CustomListModule and every further ancestor binding
 * are also available. The list fragments it shares with AgendaDetailSubComponent must find their
 * dependencies in both graphs.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;

import dagger.Subcomponent;

/**
 * Child of the custom list subcomponent that injects one custom item's detail screens.
 */
@Subcomponent(modules = {CustomItemDetailModule.class})
public interface CustomItemDetailSubComponent {
    void inject(CustomDetailToolbarFragment fragment);

    void inject(LocationListFragment fragment);

    void inject(SessionListFragment fragment);

    void inject(ItemListFragment fragment);

    void inject(PropertyListFragment fragment);

    void inject(LinkedVideoRoomListFragment fragment);
}

/*
 * Declares how Dagger builds the presenters for the custom item detail screens. Each @Provides
 * method constructs a fresh implementation from the interactors Dagger passes in. No method
 * carries a scope annotation, so each request made through its factory yields a new presenter. The
 * module itself holds no fields.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenterImpl;

import dagger.Provides;

@dagger.Module
public class CustomItemDetailModule {

    /**
     * Wraps both interactors in a new CustomDetailPresenterImpl. The component that installs this
     * module must be able to supply EventInteractor and ItemInteractor.
     */
    @Provides
    CustomDetailPresenter provideCustomDetailPresenter(EventInteractor eventInteractor,
                                                       ItemInteractor itemInteractor) {
        return new CustomDetailPresenterImpl(eventInteractor, itemInteractor);
    }

    /**
     * Draws on the same EventInteractor binding as the custom detail presenter and adds a
     * SessionInteractor.
     */
    @Provides
    SessionListPresenter provideSessionListPresenter(EventInteractor eventInteractor,
                                                     SessionInteractor sessionInteractor) {
        return new SessionListPresenterImpl(eventInteractor, sessionInteractor);
    }

    /**
     * Needs no dependencies; the same holds for the location and property list bindings below.
     */
    @Provides
    ItemListPresenter provideItemListPresenter() {
        return new ItemListPresenterImpl();
    }

    /**
     * This is the only binding here that depends on VideoChatInteractor.
     */
    @Provides
    LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(VideoChatInteractor videoChatInteractor) {
        return new LinkedVideoRoomListPresenterImpl(videoChatInteractor);
    }

    @Provides
    LocationListPresenter provideLocationListPresenter() {
        return new LocationListPresenterImpl();
    }

    @Provides
    PropertyListPresenter providePropertyListPresenter() {
        return new PropertyListPresenterImpl();
    }
}

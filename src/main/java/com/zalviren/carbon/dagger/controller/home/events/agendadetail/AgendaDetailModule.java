/*
 * Declares how Dagger builds the presenters for the agenda detail pages. Each @Provides method
 * binds a presenter interface to a new instance of its implementation and passes along the
 * interactors or OpenUriProvider that the constructor takes. Dagger fills those parameters from
 * other bindings of whichever component installs this module. The factory classes alongside it
 * call these methods on each get(). No method carries a scope annotation, so each injection of a
 * presenter type runs its method again and receives a separate object.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Module;
import dagger.Provides;

/**
 * The module keeps no fields and builds each result only from its arguments, so one instance can
 * back all eight factories that hold a reference to it.
 */
@Module
public class AgendaDetailModule {

    /**
     * Both interactors must be bound in the graph. The matching factory's get() fetches them in
     * this same parameter order.
     */
    @Provides
    SessionDetailPresenter provideSessionDetailPresenter(EventInteractor eventInteractor,
                                                         SessionInteractor sessionInteractor) {
        return new SessionDetailPresenterImpl(eventInteractor, sessionInteractor);
    }

    /**
     * This is the only binding here that needs OpenUriProvider, so the graph must bind that type
     * as well as the session interactor.
     */
    @Provides
    AgendaDetailToolbarPresenter provideAgendaDetailToolbarPresenter(SessionInteractor sessionInteractor,
                                                                     OpenUriProvider openUriProvider) {
        return new AgendaDetailToolbarPresenterImpl(sessionInteractor, openUriProvider);
    }

    /**
     * This binding uses all four interactors. Adding or removing a parameter changes what the
     * graph must supply and what the factory's get() passes, in this order.
     */
    @Provides
    SessionParticipantsPresenter provideSessionParticipantsPresenter(EventInteractor eventInteractor,
                                                                     AttendeeInteractor attendeeInteractor,
                                                                     ConnectionInteractor connectionInteractor,
                                                                     SessionInteractor sessionInteractor) {
        return new SessionParticipantsPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor, sessionInteractor);
    }

    /**
     * The binding key is the full type BaseAttendeeListPresenter<Attendee,
     * BaseAttendeeListView<Attendee>>, so an injection point must request exactly that type. A raw
     * or differently parameterized request is a different key. The diamond takes its type
     * arguments from this return type.
     */
    @Provides
    BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> provideAttendeeListPresenter(EventInteractor eventInteractor,
                                                                                                     AttendeeInteractor attendeeInteractor,
                                                                                                     ConnectionInteractor connectionInteractor) {
        return new BaseAttendeeListPresenterImpl<>(eventInteractor, attendeeInteractor, connectionInteractor);
    }

    /**
     * Like the item and property list presenters below, this one needs nothing from the graph, so
     * its factory holds only the module.
     */
    @Provides
    LocationListPresenter provideLocationListPresenter() {
        return new LocationListPresenterImpl();
    }

    @Provides
    ItemListPresenter provideItemListPresenter() {
        return new ItemListPresenterImpl();
    }

    @Provides
    PropertyListPresenter providePropertyListPresenter() {
        return new PropertyListPresenterImpl();
    }

    /**
     * This is the only binding that uses VideoChatInteractor, which it hands straight to the
     * presenter's constructor.
     */
    @Provides
    LinkedVideoRoomListPresenter provideLinkedVideoRoomListPresenter(VideoChatInteractor videoChatInteractor) {
        return new LinkedVideoRoomListPresenterImpl(videoChatInteractor);
    }
}

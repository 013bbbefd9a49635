/*
 * Hub of one event's dependency graph. EventLandingModule's presenters serve the eight landing
 * fragments injected here, and fourteen factory methods each open a child component for one
 * feature, built with that feature's module. Each child sees every binding of this component and
 * its ancestors. A binding made inside a child stays invisible to this component and to sibling
 * children. Every factory call builds a fresh child, so entering a feature twice gives two
 * unrelated graphs.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListModule;
import com.zalviren.carbon.dagger.controller.home.events.announcement.AnnouncementListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListModule;
import com.zalviren.carbon.dagger.controller.home.events.followus.FollowUsListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule;
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule;
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.qa.QAModule;
import com.zalviren.carbon.dagger.controller.home.events.qa.QASubComponent;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule;
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component for one event's landing page. It injects the landing
 * screens and creates the subcomponent of each feature inside the event.
 */
@Subcomponent(modules = {EventLandingModule.class})
public interface EventLandingSubComponent {
    // AgendaSubComponent in turn creates AgendaDetailSubComponent, making a three-level chain. A
    // session detail fragment can therefore receive bindings from AgendaDetailModule, AgendaModule
    // and EventLandingModule.
    AgendaSubComponent createAgendaSubComponent(AgendaModule agendaModule);

    AnnouncementListSubComponent createAnnouncementListSubComponent(AnnouncementListModule announcementListModule);

    AttendeeListSubComponent createAttendeeListSubComponent(AttendeeListModule attendeeListModule);

    // CustomListSubComponent likewise nests CustomItemDetailSubComponent. This is the second path
    // by which the shared detail list fragments get injected.
    CustomListSubComponent createCustomListSubComponent(CustomListModule customListModule);

    EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModule);

    FollowUsListSubComponent createFollowUsListSubComponent(FollowUsListModule followUsListModule);

    // The caller constructs GlobalSearchModule and passes it in, and Dagger uses that exact
    // instance for the search child's @Provides calls. The same holds for every module parameter
    // here.
    GlobalSearchSubComponent createGlobalSearchSubComponent(GlobalSearchModule globalSearchModule);

    GroupChatSubComponent createGroupChatSubComponent(GroupChatModule groupChatModule);

    LobbySubComponent createLobbySubComponent(LobbyModule lobbyModule);

    MapSubComponent createMapSubComponent(MapModule mapModule);

    PollingSubComponent createPollingSubComponent(PollingModule pollingModule);

    QASubComponent createQASubComponent(QAModule qAModule);

    // The method is named for a video room list but returns VideoRoomSubComponent. Dagger relies
    // only on the return type and the parameter, so the method name is free to differ.
    VideoRoomSubComponent createVideoRoomListSubComponent(VideoRoomModule videoRoomModule);

    // The wall list child lives in the home wall package but is created here, so the event landing
    // bindings are available inside it.
    WallListSubComponent createWallListSubComponent(WallListModule wallListModule);

    // The inject overload is chosen by the argument's static type. A fragment held in a supertype
    // reference either fails to compile here or gets only that supertype's members injected.
    void inject(WhatsUpFragment whatsUpFragment);

    void inject(BannersFragment bannersFragment);

    void inject(LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment);

    void inject(QrToolbarFragment qrToolbarFragment);

    void inject(ComponentsFragment componentsFragment);

    // The landing fragments receive only the bindings visible at this level. A binding that lives
    // solely in a child module, such as AgendaModule, cannot reach them.
    void inject(EventLandingFragment eventLandingFragment);

    void inject(AnnouncementsToolbarFragment announcementToolbarFragment);

    void inject(FollowUsToolbarFragment followUsToolbarFragment);
}

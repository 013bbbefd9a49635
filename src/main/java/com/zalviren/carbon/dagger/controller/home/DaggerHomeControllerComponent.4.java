package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideConnectionDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideMeetingListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule_ProvideTogetherEventListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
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
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideBannerPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideComponentsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideEventHomePresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule_ProvideWhatsUpPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule;
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbySubComponent;
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule;
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingModule;
import com.zalviren.carbon.dagger.controller.home.events.polling.PollingSubComponent;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;
import dagger.internal.Preconditions;

/**
 * Holds the home-level subcomponent implementations. Each one gets its interactors from the
 * HomeControllerComponentImpl it was built with and gets app-wide objects through that component's
 * appComponent.
 */
public final class DaggerHomeControllerComponent {

    /**
     * Injects the connection detail screens. Every inject call builds its presenter from
     * connectionDetailModule plus interactors from the home component, so anything the module was
     * given applies to all five fragment types injected here.
     */
    private static final class ConnectionDetailSubComponentImpl implements ConnectionDetailSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final ConnectionDetailModule connectionDetailModule;

        /**
         * Both arguments are stored without checks. A null here only shows up later, when a
         * presenter method or an inject call reads the field.
         */
        private ConnectionDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
                ConnectionDetailModule connectionDetailModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImplParam;
            this.connectionDetailModule = connectionDetailModuleParam;
        }

        @Override
        public void inject(ConnectionDetailToolbarFragment connectionDetailToolbarFragment) {
            injectConnectionDetailToolbarFragment(connectionDetailToolbarFragment);
        }

        @Override
        public void inject(MeetingDetailFragment meetingDetailFragment) {
            injectMeetingDetailFragment(meetingDetailFragment);
        }

        @Override
        public void inject(TogetherEventListFragment togetherEventListFragment) {
            injectTogetherEventListFragment(togetherEventListFragment);
        }

        @Override
        public void inject(MeetingListFragment meetingListFragment) {
            injectMeetingListFragment(meetingListFragment);
        }

        @Override
        public void inject(ProfileAccountListFragment profileAccountListFragment) {
            injectProfileAccountListFragment(profileAccountListFragment);
        }

        /**
         * Needs both the connection and the event interactor. Both are fetched from the home
         * component's providers at the moment of the call, not when this subcomponent is built.
         * Nothing in this class caches the result, so each call goes back to the module.
         */
        private ConnectionDetailPresenter connectionDetailPresenter() {
            return ConnectionDetailModule_ProvideConnectionDetailPresenterFactory.provideConnectionDetailPresenter(connectionDetailModule, homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Unlike the other presenters here, this one takes the account interactor.
         */
        private ProfileAccountListPresenter profileAccountListPresenter() {
            return ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory.provideConnectionAccountListPresenter(connectionDetailModule, homeControllerComponentImpl.provideAccountInteractorProvider.get());
        }

        private TogetherEventListPresenter togetherEventListPresenter() {
            return ConnectionDetailModule_ProvideTogetherEventListPresenterFactory.provideTogetherEventListPresenter(connectionDetailModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Uses the meeting interactor. Adding a dependency to the module method means adding the
         * matching provider read here.
         */
        private MeetingDetailPresenter meetingDetailPresenter() {
            return ConnectionDetailModule_ProvideMeetingDetailPresenterFactory.provideMeetingDetailPresenter(connectionDetailModule, homeControllerComponentImpl.provideMeetingInteractorProvider.get());
        }

        /**
         * Fills in the fragment's members and returns the same instance it was given. The
         * presenter is built first, so a failure in an interactor provider stops before telemetry
         * is set.
         */
        private ConnectionDetailToolbarFragment injectConnectionDetailToolbarFragment(ConnectionDetailToolbarFragment connectionDetailToolbarFragment) {
            ConnectionDetailToolbarFragment_MembersInjector.injectPresenter(connectionDetailToolbarFragment, connectionDetailPresenter());
            // Telemetry comes from the app component on each injection, not from this subcomponent
            // or its module.
            ConnectionDetailToolbarFragment_MembersInjector.injectTelemetry(connectionDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return connectionDetailToolbarFragment;
        }

        private MeetingDetailFragment injectMeetingDetailFragment(MeetingDetailFragment meetingDetailFragment) {
            MeetingDetailFragment_MembersInjector.injectPresenter(meetingDetailFragment, meetingDetailPresenter());
            return meetingDetailFragment;
        }

        private TogetherEventListFragment injectTogetherEventListFragment(TogetherEventListFragment togetherEventListFragment) {
            TogetherEventListFragment_MembersInjector.injectPresenter(togetherEventListFragment, togetherEventListPresenter());
            TogetherEventListFragment_MembersInjector.injectTelemetry(togetherEventListFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return togetherEventListFragment;
        }

        /**
         * The meeting list presenter is made from the module alone, with no interactor from the
         * home component, and is built inline rather than through a helper method.
         */
        private MeetingListFragment injectMeetingListFragment(MeetingListFragment meetingListFragment) {
            MeetingListFragment_MembersInjector.injectPresenter(meetingListFragment, ConnectionDetailModule_ProvideMeetingListPresenterFactory.provideMeetingListPresenter(connectionDetailModule));
            return meetingListFragment;
        }

        /**
         * Only the presenter is injected here. This fragment gets no telemetry, unlike the toolbar
         * and together-event fragments.
         */
        private ProfileAccountListFragment injectProfileAccountListFragment(
                ProfileAccountListFragment profileAccountListFragment) {
            ProfileAccountListFragment_MembersInjector.injectPresenterProfileAccountList(profileAccountListFragment, profileAccountListPresenter());
            return profileAccountListFragment;
        }
    }

    /**
     * Injects the event landing screens and is the parent of every per-event feature subcomponent
     * below. Each child is built with this instance and the home component, so children can reach
     * both levels.
     */
    private static final class EventLandingSubComponentImpl implements EventLandingSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;
        private final EventLandingModule eventLandingModule;
        /**
         * Alias for this, handed to every child subcomponent as its parent reference. It holds the
         * same object for the life of the instance.
         */
        private final EventLandingSubComponentImpl eventLandingSubComponentImpl = this;

        private EventLandingSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImplParam,
                EventLandingModule eventLandingModuleParam) {
            this.homeControllerComponentImpl = homeControllerComponentImplParam;
            this.eventLandingModule = eventLandingModuleParam;
        }

        @Override
        public void inject(WhatsUpFragment whatsUpFragment) {
            injectWhatsUpFragment(whatsUpFragment);
        }

        @Override
        public void inject(BannersFragment bannersFragment) {
            injectBannersFragment(bannersFragment);
        }

        @Override
        public void inject(LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment) {
            injectLiveStreamDetailToolbarFragment(liveStreamDetailToolbarFragment);
        }

        @Override
        public void inject(QrToolbarFragment qrToolbarFragment) {
            injectQrToolbarFragment(qrToolbarFragment);
        }

        @Override
        public void inject(ComponentsFragment componentsFragment) {
            injectComponentsFragment(componentsFragment);
        }

        @Override
        public void inject(EventLandingFragment eventLandingFragment) {
            injectEventLandingFragment(eventLandingFragment);
        }

        /**
         * This fragment takes nothing from this graph. The call only satisfies the interface and
         * leaves the fragment unchanged.
         */
        @Override
        public void inject(AnnouncementsToolbarFragment announcementToolbarFragment) {
        }

        /**
         * As above, nothing is injected, so calling this has no effect.
         */
        @Override
        public void inject(FollowUsToolbarFragment followUsToolbarFragment) {
        }

        /**
         * Each create call makes a new child bound to the given module. Nothing is reused between
         * calls, so two calls with the same module give two separate subcomponents.
         */
        @Override
        public AgendaSubComponent createAgendaSubComponent(AgendaModule agendaModule) {
            Preconditions.checkNotNull(agendaModule);
            // The child gets the home component directly as well as this landing subcomponent.
            // Keep the argument order in step with the child constructors.
            return new AgendaSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, agendaModule);
        }

        @Override
        public AnnouncementListSubComponent createAnnouncementListSubComponent(AnnouncementListModule announcementListModule) {
            Preconditions.checkNotNull(announcementListModule);
            return new AnnouncementListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, announcementListModule);
        }

        @Override
        public AttendeeListSubComponent createAttendeeListSubComponent(AttendeeListModule attendeeListModule) {
            Preconditions.checkNotNull(attendeeListModule);
            return new AttendeeListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, attendeeListModule);
        }

        @Override
        public CustomListSubComponent createCustomListSubComponent(CustomListModule customListModule) {
            Preconditions.checkNotNull(customListModule);
            return new CustomListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, customListModule);
        }

        @Override
        public EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModule) {
            Preconditions.checkNotNull(eventOverviewModule);
            return new EventOverviewSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, eventOverviewModule);
        }

        @Override
        public FollowUsListSubComponent createFollowUsListSubComponent(FollowUsListModule followUsListModule) {
            Preconditions.checkNotNull(followUsListModule);
            return new FollowUsListSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, followUsListModule);
        }

        @Override
        public GlobalSearchSubComponent createGlobalSearchSubComponent(GlobalSearchModule globalSearchModule) {
            Preconditions.checkNotNull(globalSearchModule);
            return new GlobalSearchSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, globalSearchModule);
        }

        @Override
        public GroupChatSubComponent createGroupChatSubComponent(GroupChatModule groupChatModule) {
            Preconditions.checkNotNull(groupChatModule);
            return new GroupChatSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, groupChatModule);
        }

        @Override
        public LobbySubComponent createLobbySubComponent(LobbyModule lobbyModule) {
            Preconditions.checkNotNull(lobbyModule);
            return new LobbySubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, lobbyModule);
        }

        @Override
        public MapSubComponent createMapSubComponent(MapModule mapModule) {
            Preconditions.checkNotNull(mapModule);
            return new MapSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, mapModule);
        }

        @Override
        public PollingSubComponent createPollingSubComponent(PollingModule pollingModule) {
            Preconditions.checkNotNull(pollingModule);
            return new PollingSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl, pollingModule);
        }

        /**
         * Banner, components and event landing presenters all read the event interactor from the
         * home component's provider at call time.
         */
        private BannerPresenter bannerPresenter() {
            return EventLandingModule_ProvideBannerPresenterFactory.provideBannerPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        private ComponentsPresenter componentsPresenter() {
            return EventLandingModule_ProvideComponentsPresenterFactory.provideComponentsPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        private EventLandingPresenter eventLandingPresenter() {
            // Besides the event interactor, this presenter takes the review manager, in-app
            // browser provider and telemetry listener from the app component, in that order,
            // matching the module method's parameters.
            return EventLandingModule_ProvideEventHomePresenterFactory.provideEventHomePresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * Needs three interactors: event, connection and attendee. All are read when the fragment
         * is injected.
         */
        private WhatsUpPresenter whatsUpPresenter() {
            return EventLandingModule_ProvideWhatsUpPresenterFactory.provideWhatsUpPresenter(eventLandingModule, homeControllerComponentImpl.provideEventInteractorProvider.get(), homeControllerComponentImpl.provideConnectionInteractorProvider.get(), homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

        /**
         * Takes no interactor, only the in-app browser provider and telemetry from the app
         * component.
         */
        private LiveStreamDetailToolbarPresenter liveStreamDetailToolbarPresenter() {
            return EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory.provideLiveStreamDetailToolbarPresenter(eventLandingModule, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()), Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
        }

        /**
         * Presenter first, then the URI opener and telemetry. The instance passed in is returned.
         */
        private BannersFragment injectBannersFragment(BannersFragment bannersFragment) {
            BannersFragment_MembersInjector.injectBannerPresenter(bannersFragment, bannerPresenter());
            BannersFragment_MembersInjector.injectOpenUriProvider(bannersFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            BannersFragment_MembersInjector.injectTelemetry(bannersFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return bannersFragment;
        }

        private ComponentsFragment injectComponentsFragment(ComponentsFragment componentsFragment) {
            ComponentsFragment_MembersInjector.injectPresenter(componentsFragment, componentsPresenter());
            return componentsFragment;
        }

        /**
         * The fragment receives the browser provider, review manager and telemetry directly, in
         * addition to its presenter, which was given the same three app-component lookups.
         */
        private EventLandingFragment injectEventLandingFragment(EventLandingFragment eventLandingFragment) {
            EventLandingFragment_MembersInjector.injectPresenterEventLanding(eventLandingFragment, eventLandingPresenter());
            EventLandingFragment_MembersInjector.injectOpenUriProvider(eventLandingFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            EventLandingFragment_MembersInjector.injectReviewManager(eventLandingFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonReviewManager()));
            EventLandingFragment_MembersInjector.injectTelemetry(eventLandingFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return eventLandingFragment;
        }

        /**
         * Presenter, telemetry and URI opener are injected in that order. All app-level values are
         * looked up again on each call.
         */
        private LiveStreamDetailToolbarFragment injectLiveStreamDetailToolbarFragment(
                LiveStreamDetailToolbarFragment liveStreamDetailToolbarFragment) {
            LiveStreamDetailToolbarFragment_MembersInjector.injectPresenterLiveStreamDetail(liveStreamDetailToolbarFragment, liveStreamDetailToolbarPresenter());
            LiveStreamDetailToolbarFragment_MembersInjector.injectTelemetry(liveStreamDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            LiveStreamDetailToolbarFragment_MembersInjector.injectOpenUriProvider(liveStreamDetailToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            return liveStreamDetailToolbarFragment;
        }

        /**
         * Only telemetry is injected. This fragment has no presenter from this module.
         */
        private QrToolbarFragment injectQrToolbarFragment(QrToolbarFragment qrToolbarFragment) {
            QrToolbarFragment_MembersInjector.injectTelemetry(qrToolbarFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return qrToolbarFragment;
        }

        /**
         * Needs the what's-up presenter, which pulls three interactors, plus the URI opener and
         * telemetry from the app component.
         */
        private WhatsUpFragment injectWhatsUpFragment(WhatsUpFragment whatsUpFragment) {
            WhatsUpFragment_MembersInjector.injectPresenterWhatsUp(whatsUpFragment, whatsUpPresenter());
            WhatsUpFragment_MembersInjector.injectOpenUriProvider(whatsUpFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            WhatsUpFragment_MembersInjector.injectTelemetry(whatsUpFragment, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return whatsUpFragment;
        }
    }
}

package com.zalviren.carbon.dagger.controller.home;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule_ProvideSessionParticipantsPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideCustomDetailPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideItemListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideLocationListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvidePropertyListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule_ProvideSessionListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule_ProvideCustomComponentListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule_ProvideWallListPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule_ProvidePostCreateToolbarPresenterFactory;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.SessionListPresenter;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import dagger.internal.Preconditions;

/**
 * Holds the scoped implementations under the home controller component. Each child keeps
 * references to every ancestor, so a deeper scope can reach any binding above it without copying
 * it.
 */
public final class DaggerHomeControllerComponent {
    private static final class AgendaDetailSubComponentImpl implements AgendaDetailSubComponent {
        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final AgendaDetailModule agendaDetailModule;

        /**
         * Builds a new presenter on every call. The four interactors are read from the home
         * component's providers at that moment. The arguments are positional and must stay in the
         * factory's parameter order: event, attendee, connection, session.
         */
        private SessionParticipantsPresenter sessionParticipantsPresenter() {
            return AgendaDetailModule_ProvideSessionParticipantsPresenterFactory.provideSessionParticipantsPresenter(agendaDetailModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideAttendeeInteractorProvider.get(),
                    homeControllerComponentImpl.provideConnectionInteractorProvider.get(),
                    homeControllerComponentImpl.provideSessionInteractorProvider.get());
        }
    }

    private static final class CustomListSubComponentImpl implements CustomListSubComponent {
        /**
         * Self-reference handed to child components as their parent. It is assigned at field
         * initialisation, so it is already set before the constructor body runs.
         */
        private final CustomListSubComponentImpl customListSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final CustomListModule customListModule;

        /**
         * Keeps the home component, the event landing scope and this scope's module. Children
         * created here receive all three plus this instance.
         */
        private CustomListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                           EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                           CustomListModule customListModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.customListModule = customListModule;
        }

        /**
         * Not cached. Each injected fragment gets its own presenter instance, built from this
         * scope's module and the event interactor.
         */
        private CustomComponentListPresenter customComponentListPresenter() {
            return CustomListModule_ProvideCustomComponentListPresenterFactory.provideCustomComponentListPresenter(customListModule, homeControllerComponentImpl.provideEventInteractorProvider.get());
        }

        /**
         * Sets the presenter first, then the in-app browser provider and the telemetry listener
         * from the app component. The fragment is returned so callers can chain on the same
         * instance.
         */
        private CustomComponentListFragment injectCustomComponentListFragment(CustomComponentListFragment instance) {
            CustomComponentListFragment_MembersInjector.injectPresenter(instance, customComponentListPresenter());
            // The app component is asked again on every injection, so a fragment receives whatever
            // that component returns at that time.
            CustomComponentListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            CustomComponentListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Every call creates a new detail scope. The module is passed through as given, and two
         * calls with the same module still yield separate components.
         */
        @Override
        public CustomItemDetailSubComponent createCustomItemDetailSubComponent(CustomItemDetailModule module) {
            Preconditions.checkNotNull(module);
            // The argument order must match the constructor: home, event landing, this list scope,
            // then the module.
            return new CustomItemDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl,
                    customListSubComponentImpl, module);
        }

        @Override
        public void inject(CustomComponentListFragment fragment) {
            injectCustomComponentListFragment(fragment);
        }
    }

    /**
     * Detail scope for one custom item. Every presenter here is built from the single module
     * passed in at creation, so all fragments injected through one instance share that module's
     * state.
     */
    private static final class CustomItemDetailSubComponentImpl implements CustomItemDetailSubComponent {
        private final CustomItemDetailSubComponentImpl customItemDetailSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final CustomListSubComponentImpl customListSubComponentImpl;

        private final CustomItemDetailModule customItemDetailModule;

        @Override
        public void inject(CustomDetailToolbarFragment fragment) {
            injectCustomDetailToolbarFragment(fragment);
        }

        /**
         * Stores the whole ancestor chain. Only the home component and the module are read by the
         * presenter builders in this class.
         */
        private CustomItemDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                                 EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                                 CustomListSubComponentImpl customListSubComponentImpl,
                                                 CustomItemDetailModule customItemDetailModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.customListSubComponentImpl = customListSubComponentImpl;
            this.customItemDetailModule = customItemDetailModule;
        }

        @Override
        public void inject(LocationListFragment fragment) {
            injectLocationListFragment(fragment);
        }

        @Override
        public void inject(SessionListFragment fragment) {
            injectSessionListFragment(fragment);
        }

        @Override
        public void inject(ItemListFragment fragment) {
            injectItemListFragment(fragment);
        }

        @Override
        public void inject(PropertyListFragment fragment) {
            injectPropertyListFragment(fragment);
        }

        @Override
        public void inject(LinkedVideoRoomListFragment fragment) {
            injectLinkedVideoRoomListFragment(fragment);
        }

        /**
         * A new presenter per injection, built from the module plus the event and item
         * interactors.
         */
        private CustomDetailPresenter customDetailPresenter() {
            return CustomItemDetailModule_ProvideCustomDetailPresenterFactory.provideCustomDetailPresenter(customItemDetailModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideItemInteractorProvider.get());
        }

        private CustomDetailToolbarFragment injectCustomDetailToolbarFragment(CustomDetailToolbarFragment instance) {
            CustomDetailToolbarFragment_MembersInjector.injectPresenter(instance, customDetailPresenter());
            CustomDetailToolbarFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            CustomDetailToolbarFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * The item list presenter depends on the module alone, with no interactor from the home
         * component.
         */
        private ItemListFragment injectItemListFragment(ItemListFragment instance) {
            ItemListFragment_MembersInjector.injectPresenterItemList(instance,
                    CustomItemDetailModule_ProvideItemListPresenterFactory.provideItemListPresenter(customItemDetailModule));
            ItemListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            ItemListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * This fragment receives a presenter and telemetry but no in-app browser provider.
         */
        private LinkedVideoRoomListFragment injectLinkedVideoRoomListFragment(LinkedVideoRoomListFragment instance) {
            LinkedVideoRoomListFragment_MembersInjector.injectLinkedVideoRoomListPresenter(instance, linkedVideoRoomListPresenter());
            LinkedVideoRoomListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Only the presenter is injected. This fragment gets neither an in-app browser provider
         * nor telemetry.
         */
        private LocationListFragment injectLocationListFragment(LocationListFragment instance) {
            LocationListFragment_MembersInjector.injectPresenterLocationList(instance,
                    CustomItemDetailModule_ProvideLocationListPresenterFactory.provideLocationListPresenter(customItemDetailModule));
            return instance;
        }

        /**
         * Same three-member pattern as the item list: presenter, in-app browser provider, then
         * telemetry.
         */
        private PropertyListFragment injectPropertyListFragment(PropertyListFragment instance) {
            PropertyListFragment_MembersInjector.injectPresenterPropertyList(instance,
                    CustomItemDetailModule_ProvidePropertyListPresenterFactory.providePropertyListPresenter(customItemDetailModule));
            PropertyListFragment_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.inAppBrowserProvider()));
            PropertyListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * Telemetry is set through the base session list injector before the subclass presenter is
         * set. The member set by the base class is therefore in place when the subclass member is
         * assigned.
         */
        private SessionListFragment injectSessionListFragment(SessionListFragment instance) {
            BaseSessionListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            SessionListFragment_MembersInjector.injectPresenterSessionList(instance, sessionListPresenter());
            return instance;
        }

        /**
         * Uses the video chat interactor, which is the only home-level dependency of this
         * presenter.
         */
        private LinkedVideoRoomListPresenter linkedVideoRoomListPresenter() {
            return CustomItemDetailModule_ProvideLinkedVideoRoomListPresenterFactory.provideLinkedVideoRoomListPresenter(customItemDetailModule,
                    homeControllerComponentImpl.provideVideoChatInteractorProvider.get());
        }

        /**
         * Positional arguments: event interactor, then session interactor, in the factory's
         * parameter order.
         */
        private SessionListPresenter sessionListPresenter() {
            return CustomItemDetailModule_ProvideSessionListPresenterFactory.provideSessionListPresenter(customItemDetailModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideSessionInteractorProvider.get());
        }
    }

    /**
     * Wall scope. It creates post-create and post-detail children and passes itself along as their
     * wall parent.
     */
    private static final class WallListSubComponentImpl implements WallListSubComponent {
        private final WallListSubComponentImpl wallListSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListModule wallListModule;

        @Override
        public void inject(WallToolbarFragment fragment) {
        }

        /**
         * Keeps the ancestor chain and the wall module. Both child factories forward the chain
         * unchanged.
         */
        private WallListSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                         EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                         WallListModule wallListModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListModule = wallListModule;
        }

        @Override
        public void inject(WallListFragment fragment) {
            injectWallListFragment(fragment);
        }

        private WallListFragment injectWallListFragment(WallListFragment instance) {
            WallListFragment_MembersInjector.injectPresenterWallList(instance, wallListPresenter());
            WallListFragment_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.carbonTelemetryListener()));
            return instance;
        }

        /**
         * A new presenter per call. The argument order is event, wall, connection, attendee, which
         * differs from the agenda presenter's order and must follow this factory's own signature.
         */
        private WallListPresenter wallListPresenter() {
            return WallListModule_ProvideWallListPresenterFactory.provideWallListPresenter(wallListModule,
                    homeControllerComponentImpl.provideEventInteractorProvider.get(),
                    homeControllerComponentImpl.provideWallInteractorProvider.get(),
                    homeControllerComponentImpl.provideConnectionInteractorProvider.get(),
                    homeControllerComponentImpl.provideAttendeeInteractorProvider.get());
        }

        /**
         * Each call returns a fresh post-create scope built on this wall scope and the given
         * module.
         */
        @Override
        public PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module) {
            Preconditions.checkNotNull(module);
            return new PostCreateSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl,
                    wallListSubComponentImpl, module);
        }

        /**
         * Each call returns a fresh post-detail scope. It shares this wall scope as its parent
         * with any post-create scope made from the same instance.
         */
        @Override
        public WallPostDetailSubComponent createWallPostDetailSubComponent(WallPostDetailModule module) {
            Preconditions.checkNotNull(module);
            return new WallPostDetailSubComponentImpl(homeControllerComponentImpl, eventLandingSubComponentImpl,
                    wallListSubComponentImpl, module);
        }
    }

    /**
     * Post-create scope under a wall scope. Its only injection target is the post-create toolbar
     * fragment.
     */
    private static final class PostCreateSubComponentImpl implements PostCreateSubComponent {
        private final PostCreateSubComponentImpl postCreateSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListSubComponentImpl wallListSubComponentImpl;

        private final PostCreateModule postCreateModule;

        private PostCreateSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                           EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                           WallListSubComponentImpl wallListSubComponentImpl,
                                           PostCreateModule postCreateModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListSubComponentImpl = wallListSubComponentImpl;
            this.postCreateModule = postCreateModule;
        }

        /**
         * Only the presenter is injected. This toolbar fragment receives no telemetry or in-app
         * browser provider here.
         */
        private PostCreateToolbarFragment injectPostCreateToolbarFragment(PostCreateToolbarFragment instance) {
            PostCreateToolbarFragment_MembersInjector.injectPresenterPostCreate(instance, postCreateToolbarPresenter());
            return instance;
        }

        /**
         * The wall interactor comes from the home component's provider, while the upload
         * interactor is taken straight from the app component on each call.
         */
        private PostCreateToolbarPresenter postCreateToolbarPresenter() {
            return PostCreateModule_ProvidePostCreateToolbarPresenterFactory.providePostCreateToolbarPresenter(postCreateModule,
                    homeControllerComponentImpl.provideWallInteractorProvider.get(),
                    Preconditions.checkNotNullFromComponent(homeControllerComponentImpl.appComponent.uploadInteractor()));
        }

        @Override
        public void inject(PostCreateToolbarFragment fragment) {
            injectPostCreateToolbarFragment(fragment);
        }
    }

    /**
     * Post-detail scope under a wall scope. It stores the same ancestor chain as the post-create
     * scope, plus its own module.
     */
    private static final class WallPostDetailSubComponentImpl implements WallPostDetailSubComponent {
        private final WallPostDetailSubComponentImpl wallPostDetailSubComponentImpl = this;

        private final HomeControllerComponentImpl homeControllerComponentImpl;

        private final EventLandingSubComponentImpl eventLandingSubComponentImpl;

        private final WallListSubComponentImpl wallListSubComponentImpl;

        private final WallPostDetailModule wallPostDetailModule;

        @Override
        public void inject(WallPostDetailToolbarFragment fragment) {
            injectWallPostDetailToolbarFragment(fragment);
        }

        private WallPostDetailSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
                                               EventLandingSubComponentImpl eventLandingSubComponentImpl,
                                               WallListSubComponentImpl wallListSubComponentImpl,
                                               WallPostDetailModule wallPostDetailModule) {
            this.homeControllerComponentImpl = homeControllerComponentImpl;
            this.eventLandingSubComponentImpl = eventLandingSubComponentImpl;
            this.wallListSubComponentImpl = wallListSubComponentImpl;
            this.wallPostDetailModule = wallPostDetailModule;
        }
    }
}

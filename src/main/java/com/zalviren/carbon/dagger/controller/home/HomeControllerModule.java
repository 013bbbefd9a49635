/*
 * Builds the home-screen interactors, most of them from a shared Single<CarbonNetworkManager> by
 * deriving a Single for one service of that manager. Eleven of the thirteen providers carry the
 * home scope, so one component creates each of those once and reuses it; the presenter and the
 * shake interactor are unscoped and rebuilt on every request. Parameters between providers fix the
 * order Dagger constructs things in: RealTimeManager before the meeting interactor, the meeting
 * interactor before the connection interactor, and the event interactor before the shake
 * interactor. Session, Realm, review, telemetry and similar managers are only received as
 * parameters, never created here.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.scope.HomeControllerScope;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

@Module
public class HomeControllerModule {

    /**
     * The account service is not fetched here. flatMap defers getAccountService() until the
     * interactor subscribes, and the getter runs again on each subscription after
     * networkManagerSingle emits. If that Single fails, the error reaches the subscriber and the
     * getter is not called. The other network-backed providers below follow the same pattern.
     */
    @Provides
    @Inject
    @HomeControllerScope
    AccountInteractor provideAccountInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle) {
        return new AccountInteractorImpl(sessionManager,
                realmInteractor,
                networkManagerSingle.flatMap(t -> Single.just(t.getAccountService())));
    }

    @Provides
    @Inject
    @HomeControllerScope
    AttendeeInteractor provideAttendeeInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new AttendeeInteractorImpl(networkManagerSingle.flatMap(t -> Single.just(t.getAttendeeService())));
    }

    /**
     * MeetingInteractor and RealTimeManager come from this module's scoped providers. The
     * connection interactor therefore holds the same meeting interactor and realtime manager as
     * the rest of the component.
     */
    @Provides
    @Inject
    @HomeControllerScope
    ConnectionInteractor provideConnectionInteractor(
            Single<CarbonNetworkManager> networkManagerSingle,
            MeetingInteractor meetingInteractor,
            RealTimeManager realTimeManager) {
        return new ConnectionInteractorImpl(
                networkManagerSingle.flatMap(t -> Single.just(t.getConnectionService())),
                meetingInteractor, realTimeManager, true);
    }

    @Provides
    @Inject
    @HomeControllerScope
    EventInteractor provideEventInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle,
            RealTimeManager realTimeManager,
            CarbonReviewManager reviewManager,
            CarbonTelemetryListener telemetryListener,
            AttendeeHolderInteractor attendeeHolderInteractor) {
        // Two Singles are derived from the same networkManagerSingle: one for the event service
        // and one for the announcement GraphQL service. Each subscribes upstream on its own, so
        // whether the network manager is produced once or twice depends on how the incoming Single
        // is built.
        return new EventInteractorImpl(sessionManager,
                realmInteractor,
                networkManagerSingle.flatMap(t -> Single.just(t.getEventService())),
                realTimeManager,
                reviewManager,
                telemetryListener,
                attendeeHolderInteractor,
                networkManagerSingle.flatMap(t -> Single.just(t.getAnnouncementGraphQlService())),
                true);
    }

    /**
     * This provider is unscoped. Every request for HomeActivityPresenter, including each
     * inject(HomeActivity) that asks for one, constructs a new HomeActivityPresenterImpl. The
     * interactors passed into it are still the component's scoped instances.
     */
    @Provides
    @Inject
    HomeActivityPresenter provideHomeActivityPresenter(
            EventInteractor eventInteractor,
            UserInteractor userInteractor,
            ConnectionInteractor connectionInteractor,
            FirestoreInteractor firestoreInteractor,
            CarbonReviewManager reviewManager,
            SessionManager sessionManager,
            CarbonTelemetryListener telemetryListener) {
        return new HomeActivityPresenterImpl(eventInteractor,
                userInteractor,
                connectionInteractor,
                firestoreInteractor,
                reviewManager,
                sessionManager,
                telemetryListener);
    }

    @Provides
    @Inject
    @HomeControllerScope
    ItemInteractor provideItemInteractor(
            Single<CarbonNetworkManager> networkManagerSingle) {
        return new ItemInteractorImpl(
                networkManagerSingle.flatMap(t -> Single.just(t.getItemService())));
    }

    @Provides
    @Inject
    @HomeControllerScope
    MeetingInteractor provideMeetingInteractor(
            Single<CarbonNetworkManager> networkManagerSingle,
            RealTimeManager realTimeManager) {
        return new MeetingInteractorImpl(
                networkManagerSingle.flatMap(t -> Single.just(t.getMeetingService())),
                realTimeManager, true);
    }

    /**
     * The component's one RealTimeManager. The meeting, connection, event and shake providers all
     * receive this instance, while a second component gets a separate one.
     */
    @Provides
    @Inject
    @HomeControllerScope
    RealTimeManager provideRealTimeManager() {
        return new RealTimeManager(true);
    }

    /**
     * Takes the same AttendeeHolderInteractor binding as provideEventInteractor. Whether both
     * receive one shared instance depends on how that binding is scoped where it is defined.
     */
    @Provides
    @Inject
    @HomeControllerScope
    SessionInteractor provideSessionInteractor(
            Single<CarbonNetworkManager> networkManagerSingle,
            AttendeeHolderInteractor attendeeHolderInteractor) {
        return new SessionInteractorImpl(
                networkManagerSingle.flatMap(t -> Single.just(t.getSessionService())),
                attendeeHolderInteractor);
    }

    /**
     * With no scope annotation, this builds a new ShakeInteractorImpl on every request. Each one
     * wraps the scoped EventInteractor and RealTimeManager, so state held in those two is shared
     * across all shake interactors.
     */
    @Provides
    @Inject
    ShakeInteractor provideShakeInteractor(
            EventInteractor eventInteractor,
            RealTimeManager realTimeManager) {
        return new ShakeInteractorImpl(eventInteractor, realTimeManager);
    }

    /**
     * WebexAuthInteractor, telemetry and the Realm and session managers are only passed through.
     * User service access uses the deferred flatMap pattern, so getUserService() runs per
     * subscription.
     */
    @Provides
    @Inject
    @HomeControllerScope
    UserInteractor provideUserInteractor(
            SessionManager sessionManager,
            RealmInteractor realmInteractor,
            Single<CarbonNetworkManager> networkManagerSingle,
            CarbonTelemetryListener telemetryListener,
            WebexAuthInteractor webexAuthInteractor) {
        return new UserInteractorImpl(sessionManager,
                realmInteractor,
                networkManagerSingle.flatMap(t -> Single.just(t.getUserService())),
                telemetryListener,
                webexAuthInteractor);
    }

    @Provides
    @Inject
    @HomeControllerScope
    VideoChatInteractor provideVideoChatInteractor(
            Single<CarbonNetworkManager> networkManagerSingle) {
        return new VideoChatInteractorImpl(
                networkManagerSingle.flatMap(t -> Single.just(t.getVideoChatService())));
    }

    /**
     * getWallService() likewise runs only when the wall interactor subscribes, and again on every
     * later subscription.
     */
    @Provides
    @Inject
    @HomeControllerScope
    WallInteractor provideWallInteractor(Single<CarbonNetworkManager> networkManagerSingle) {
        return new WallInteractorImpl(networkManagerSingle.flatMap(t -> Single.just(t.getWallService())));
    }
}

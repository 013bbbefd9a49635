/*
 * Dagger component that builds the home screen's object graph. It injects HomeActivity, exposes
 * the home-scoped interactors and the RealTimeManager to callers, and creates feature
 * subcomponents that inherit those bindings. HomeControllerModule builds the interactors. Inputs
 * that module does not provide, such as SessionManager and the Single<CarbonNetworkManager>, must
 * be resolvable elsewhere in the graph, for example through AppComponent's provision methods. The
 * generated builder therefore needs an AppComponent instance before build() succeeds.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextSubComponent;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule;
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent;
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.MeModule;
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.rating.RatingModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeModule;
import com.zalviren.carbon.dagger.controller.home.shake.ShakeSubComponent;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.ProfileDialogSubComponent;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule;
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule;
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.scope.HomeControllerScope;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.HomeActivity;

import dagger.Component;

/**
 * Scoped bindings in HomeControllerModule live exactly as long as one instance of this component.
 * Two components, for example built for two activities, hold separate interactors, while repeated
 * requests on one component get the same object.
 */
@HomeControllerScope
@Component(
        modules = {HomeControllerModule.class},
        dependencies = AppComponent.class
)
public interface HomeControllerComponent {

    // Members injection fills HomeActivity's @Inject fields and methods from this graph. It must
    // run before the activity reads those fields, or they are still null.
    void inject(HomeActivity homeActivity);

    // Because the account interactor is scoped, calling accountInteractor() twice on one component
    // returns the same object that HomeActivity and every subcomponent receive. The same holds for
    // the other scoped provision methods here.
    AccountInteractor accountInteractor();

    AttendeeInteractor attendeeInteractor();

    ConnectionInteractor connectionInteractor();

    EventInteractor eventInteractor();

    ItemInteractor itemInteractor();

    MeetingInteractor meetingInteractor();

    // Returns the single RealTimeManager that the meeting, connection, event and shake interactors
    // were built with, so callers work with the same instance those interactors use.
    RealTimeManager realtimeManager();

    SessionInteractor sessionInteractor();

    // ShakeInteractor is provided without the scope, so unlike its neighbours each call builds a
    // new ShakeInteractorImpl. Every such instance still shares this component's EventInteractor
    // and RealTimeManager.
    ShakeInteractor shakeInteractor();

    UserInteractor userInteractor();

    VideoChatInteractor videoChatInteractor();

    WallInteractor wallInteractor();

    // Subcomponent factories. Each takes a feature module instance, and the returned subcomponent
    // can inject anything bound here plus what its module adds. It reuses this component's scoped
    // interactors rather than building its own.
    ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule module);
    EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module);
    MeSubComponent createMeSubComponent(MeModule module);

    EventsSubComponent createEventsSubComponent(EventsModule module);

    ProfileDialogSubComponent createProfileDialogSubComponent(ProfileDialogModule module);
    ChatSubComponent createChatSubComponent(ChatModule module);
    ShakeSubComponent createShakeSubComponent(ShakeModule module);

    VideoChatSubComponent createVideoChatSubComponent(VideoChatModule module);

    VodPlayerSubComponent createVodPlayerSubComponent(VodPlayerModule module);

    AmazonPlayerSubComponent createAmazonPlayerSubComponent(AmazonPlayerModule module);

    // The names differ here: a RatingModule instance yields a RatingDetailSubComponent.
    RatingDetailSubComponent createRatingDetailSubComponent(RatingModule module);

    ImageAltTextSubComponent createImageAltTextSubComponent(ImageAltTextModule module);
}

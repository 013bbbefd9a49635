package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule;
import com.zalviren.carbon.dagger.controller.home.alttext.ImageAltTextModule_ProvideImageAltTextPresenterFactory;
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
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment;
import com.zalviren.carbon.view.base.alttext.ImageAltTextToolbarFragment_MembersInjector;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenter;
import com.zalviren.carbon.view.home.HomeActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Single;

/**
 * Entry point to the home controller graph. The constructor is private, so instances come only
 * from builder() and then build().
 */
public final class DaggerHomeControllerComponent {
  private DaggerHomeControllerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs the graph needs. The setters return this for chaining and can be
   * called in any order before build().
   */
  public static final class Builder {
    private HomeControllerModule homeControllerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder homeControllerModule(HomeControllerModule homeControllerModule) {
      this.homeControllerModule = Preconditions.checkNotNull(homeControllerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the module has a fallback. An unset AppComponent gets no default, so callers must
     * always supply one.
     */
    public HomeControllerComponent build() {
      // A module that was never set is replaced by a new HomeControllerModule, so its no-argument
      // constructor must stay usable.
      if (homeControllerModule == null) {
        this.homeControllerModule = new HomeControllerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeControllerComponentImpl(homeControllerModule, appComponent);
    }
  }

  /**
   * Holds every binding for the home controller. The interactor providers are created once in
   * initialize(). Every accessor, injection and subcomponent that reaches this instance then
   * reuses them.
   */
  private static final class HomeControllerComponentImpl implements HomeControllerComponent {
    /**
     * Self-reference handed to each subcomponent, so they share this parent rather than building
     * their own.
     */
    private final HomeControllerComponentImpl homeControllerComponentImpl = this;

    private final HomeControllerModule homeControllerModule;

    private final AppComponent appComponent;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<RealmInteractor> realmInteractorProvider;

    private Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<CarbonReviewManager> carbonReviewManagerProvider;

    private Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

    private Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<WebexAuthInteractor> webexAuthInteractorProvider;

    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<AccountInteractor> provideAccountInteractorProvider;

    private Provider<WallInteractor> provideWallInteractorProvider;

    private Provider<ItemInteractor> provideItemInteractorProvider;

    private Provider<SessionInteractor> provideSessionInteractorProvider;

    private Provider<AttendeeInteractor> provideAttendeeInteractorProvider;

    private Provider<VideoChatInteractor> provideVideoChatInteractorProvider;

    private HomeControllerComponentImpl(HomeControllerModule homeControllerModule,
        AppComponent appComponentParam) {
      this.homeControllerModule = homeControllerModule;
      this.appComponent = appComponentParam;
      // initialize() runs inside the constructor, so all provider fields are set before any
      // accessor or inject call can read them.
      initialize(homeControllerModule, appComponentParam);

    }

    /**
     * Builds a new presenter on each call and keeps none. It is called once per injectHomeActivity
     * call, so each injected activity gets its own presenter. The event, user and connection
     * interactors come from the shared provider fields. The Firestore interactor, review manager,
     * session manager and telemetry listener are read from appComponent directly at call time.
     */
    private HomeActivityPresenter homeActivityPresenter() {
      return HomeControllerModule_ProvideHomeActivityPresenterFactory.provideHomeActivityPresenter(homeControllerModule, provideEventInteractorProvider.get(), provideUserInteractorProvider.get(), provideConnectionInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.firestoreInteractor()), Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()), Preconditions.checkNotNullFromComponent(appComponent.sessionManager()), Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
    }

    /**
     * Order matters here. Each factory receives the provider fields as they stand at the moment
     * its create() is called, and a field assigned further down would be passed as null. For
     * example, provideRealTimeManagerProvider is set before the event, meeting and connection
     * providers that take it. provideMeetingInteractorProvider is set before the connection
     * provider that depends on it.
     */
    private void initialize(final HomeControllerModule homeControllerModuleParam,
        final AppComponent appComponentParam) {
      // These wrappers ask appComponent again on every get() and keep nothing themselves. Whatever
      // lifetime AppComponent gives a value is therefore the lifetime seen through them.
      this.sessionManagerProvider = new SessionManagerProvider(appComponentParam);
      this.realmInteractorProvider = new RealmInteractorProvider(appComponentParam);
      this.carbonNetworkManagerSingleProvider = new CarbonNetworkManagerSingleProvider(appComponentParam);
      this.provideRealTimeManagerProvider = DoubleCheck.provider(HomeControllerModule_ProvideRealTimeManagerFactory.create(homeControllerModuleParam));
      this.carbonReviewManagerProvider = new CarbonReviewManagerProvider(appComponentParam);
      this.carbonTelemetryListenerProvider = new CarbonTelemetryListenerProvider(appComponentParam);
      this.attendeeHolderInteractorProvider = new AttendeeHolderInteractorProvider(appComponentParam);
      // The event interactor takes seven providers besides the module. All of them must already be
      // assigned above this line.
      this.provideEventInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideEventInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider, carbonReviewManagerProvider, carbonTelemetryListenerProvider, attendeeHolderInteractorProvider));
      this.webexAuthInteractorProvider = new WebexAuthInteractorProvider(appComponentParam);
      this.provideUserInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideUserInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider));
      this.provideMeetingInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideMeetingInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideRealTimeManagerProvider));
      this.provideConnectionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideConnectionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      this.provideAccountInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAccountInteractorFactory.create(homeControllerModuleParam, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider));
      this.provideWallInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideWallInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideItemInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideItemInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideSessionInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideSessionInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider, attendeeHolderInteractorProvider));
      this.provideAttendeeInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideAttendeeInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
      this.provideVideoChatInteractorProvider = DoubleCheck.provider(HomeControllerModule_ProvideVideoChatInteractorFactory.create(homeControllerModuleParam, carbonNetworkManagerSingleProvider));
    }

    /**
     * Sets the activity's members and returns the same instance. The presenter is built first, so
     * an exception while creating it stops injection before the other three members are set.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectPresenter(instance, homeActivityPresenter());
      HomeActivity_MembersInjector.injectOpenUriProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.inAppBrowserProvider()));
      HomeActivity_MembersInjector.injectReviewManager(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager()));
      HomeActivity_MembersInjector.injectTelemetry(instance, Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener()));
      return instance;
    }

    /**
     * The interactor accessors below return whatever the provider fields built in initialize()
     * yield. They create nothing themselves.
     */
    @Override
    public VideoChatInteractor videoChatInteractor() {
      return provideVideoChatInteractorProvider.get();
    }

    @Override
    public SessionInteractor sessionInteractor() {
      return provideSessionInteractorProvider.get();
    }

    @Override
    public UserInteractor userInteractor() {
      return provideUserInteractorProvider.get();
    }

    @Override
    public AttendeeInteractor attendeeInteractor() {
      return provideAttendeeInteractorProvider.get();
    }

    @Override
    public ItemInteractor itemInteractor() {
      return provideItemInteractorProvider.get();
    }

    @Override
    public WallInteractor wallInteractor() {
      return provideWallInteractorProvider.get();
    }

    @Override
    public ConnectionInteractor connectionInteractor() {
      return provideConnectionInteractorProvider.get();
    }

    @Override
    public MeetingInteractor meetingInteractor() {
      return provideMeetingInteractorProvider.get();
    }

    @Override
    public AccountInteractor accountInteractor() {
      return provideAccountInteractorProvider.get();
    }

    @Override
    public EventInteractor eventInteractor() {
      return provideEventInteractorProvider.get();
    }

    /**
     * This is the same provider that the event, meeting and connection bindings received, and that
     * shakeInteractor() reads.
     */
    @Override
    public RealTimeManager realtimeManager() {
      return provideRealTimeManagerProvider.get();
    }

    /**
     * Unlike the other interactors, this one has no provider field. The module method is invoked
     * on every call, and nothing in this class keeps its result. It reads the same event
     * interactor and realtime manager providers that back eventInteractor() and realtimeManager().
     */
    @Override
    public ShakeInteractor shakeInteractor() {
      return HomeControllerModule_ProvideShakeInteractorFactory.provideShakeInteractor(homeControllerModule, provideEventInteractorProvider.get(), provideRealTimeManagerProvider.get());
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Each create call builds a new subcomponent around the given module. Every subcomponent
     * shares this parent, so all of them see the same interactor providers.
     */
    @Override
    public ProfileDialogSubComponent createProfileDialogSubComponent(
        ProfileDialogModule profileDialogModule) {
      Preconditions.checkNotNull(profileDialogModule);
      return new ProfileDialogSubComponentImpl(homeControllerComponentImpl, profileDialogModule);
    }

    @Override
    public ImageAltTextSubComponent createImageAltTextSubComponent(
        ImageAltTextModule imageAltTextModule) {
      Preconditions.checkNotNull(imageAltTextModule);
      return new ImageAltTextSubComponentImpl(homeControllerComponentImpl, imageAltTextModule);
    }

    @Override
    public VodPlayerSubComponent createVodPlayerSubComponent(VodPlayerModule vodPlayerModule) {
      Preconditions.checkNotNull(vodPlayerModule);
      return new VodPlayerSubComponentImpl(homeControllerComponentImpl, vodPlayerModule);
    }

    @Override
    public AmazonPlayerSubComponent createAmazonPlayerSubComponent(
        AmazonPlayerModule amazonPlayerModule) {
      Preconditions.checkNotNull(amazonPlayerModule);
      return new AmazonPlayerSubComponentImpl(homeControllerComponentImpl, amazonPlayerModule);
    }

    @Override
    public RatingDetailSubComponent createRatingDetailSubComponent(RatingModule ratingModule) {
      Preconditions.checkNotNull(ratingModule);
      return new RatingDetailSubComponentImpl(homeControllerComponentImpl, ratingModule);
    }

    @Override
    public ShakeSubComponent createShakeSubComponent(ShakeModule shakeModule) {
      Preconditions.checkNotNull(shakeModule);
      return new ShakeSubComponentImpl(homeControllerComponentImpl, shakeModule);
    }

    @Override
    public VideoChatSubComponent createVideoChatSubComponent(VideoChatModule videoChatModule) {
      Preconditions.checkNotNull(videoChatModule);
      return new VideoChatSubComponentImpl(homeControllerComponentImpl, videoChatModule);
    }

    @Override
    public ChatSubComponent createChatSubComponent(ChatModule chatModule) {
      Preconditions.checkNotNull(chatModule);
      return new ChatSubComponentImpl(homeControllerComponentImpl, chatModule);
    }

    @Override
    public ConnectionsSubComponent createConnectionsSubComponent(ConnectionsModule connectionsModule) {
      Preconditions.checkNotNull(connectionsModule);
      return new ConnectionsSubComponentImpl(homeControllerComponentImpl, connectionsModule);
    }

    @Override
    public EventLandingSubComponent createEventLandingSubComponent(
        EventLandingModule eventLandingModule) {
      Preconditions.checkNotNull(eventLandingModule);
      return new EventLandingSubComponentImpl(homeControllerComponentImpl, eventLandingModule);
    }

    @Override
    public MeSubComponent createMeSubComponent(MeModule meModule) {
      Preconditions.checkNotNull(meModule);
      return new MeSubComponentImpl(homeControllerComponentImpl, meModule);
    }

    @Override
    public EventsSubComponent createEventsSubComponent(EventsModule eventsModule) {
      Preconditions.checkNotNull(eventsModule);
      return new EventsSubComponentImpl(homeControllerComponentImpl, eventsModule);
    }

    /**
     * Adapter that exposes one AppComponent accessor as a Provider, so the factories in
     * initialize() can take it like any other provider. The same pattern repeats for each
     * AppComponent-backed dependency below.
     */
    private static final class SessionManagerProvider implements Provider<SessionManager> {
      private final AppComponent appComponent;

      SessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.sessionManager());
      }
    }

    private static final class RealmInteractorProvider implements Provider<RealmInteractor> {
      private final AppComponent appComponent;

      RealmInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RealmInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.realmInteractor());
      }
    }

    private static final class CarbonNetworkManagerSingleProvider implements Provider<Single<CarbonNetworkManager>> {
      private final AppComponent appComponent;

      CarbonNetworkManagerSingleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Single<CarbonNetworkManager> get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonNetworkManagerSingle());
      }
    }

    private static final class CarbonReviewManagerProvider implements Provider<CarbonReviewManager> {
      private final AppComponent appComponent;

      CarbonReviewManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonReviewManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonReviewManager());
      }
    }

    private static final class CarbonTelemetryListenerProvider implements Provider<CarbonTelemetryListener> {
      private final AppComponent appComponent;

      CarbonTelemetryListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CarbonTelemetryListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.carbonTelemetryListener());
      }
    }

    private static final class AttendeeHolderInteractorProvider implements Provider<AttendeeHolderInteractor> {
      private final AppComponent appComponent;

      AttendeeHolderInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AttendeeHolderInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.attendeeHolderInteractor());
      }
    }

    private static final class WebexAuthInteractorProvider implements Provider<WebexAuthInteractor> {
      private final AppComponent appComponent;

      WebexAuthInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WebexAuthInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.webexAuthInteractor());
      }
    }
  }

  /**
   * Subcomponent for the image alt-text toolbar fragment. Its presenter is built from
   * imageAltTextModule alone, and nothing from the parent graph feeds it.
   */
  private static final class ImageAltTextSubComponentImpl implements ImageAltTextSubComponent {
    private final ImageAltTextSubComponentImpl imageAltTextSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ImageAltTextModule imageAltTextModule;

    private ImageAltTextSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ImageAltTextModule imageAltTextModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.imageAltTextModule = imageAltTextModuleParam;

    }

    private ImageAltTextToolbarFragment injectImageAltTextToolbarFragment(
        ImageAltTextToolbarFragment instance) {
      // The module is asked for a presenter each time a fragment is injected, and nothing in this
      // class caches the result.
      ImageAltTextToolbarFragment_MembersInjector.injectPresenterImageAltText(instance, ImageAltTextModule_ProvideImageAltTextPresenterFactory.provideImageAltTextPresenter(imageAltTextModule));
      return instance;
    }

    @Override
    public void inject(ImageAltTextToolbarFragment fragment) {
      injectImageAltTextToolbarFragment(fragment);
    }
  }

  private static final class ProfileDialogSubComponentImpl implements ProfileDialogSubComponent {
    private final ProfileDialogSubComponentImpl profileDialogSubComponentImpl = this;

    private final HomeControllerComponentImpl homeControllerComponentImpl;

    private final ProfileDialogModule profileDialogModule;

    private ProfileDialogSubComponentImpl(HomeControllerComponentImpl homeControllerComponentImpl,
        ProfileDialogModule profileDialogModuleParam) {
      this.homeControllerComponentImpl = homeControllerComponentImpl;
      this.profileDialogModule = profileDialogModuleParam;

    }
  }
}

/*
 * Implements AppComponent. The builder collects an AppModule and a ContextModule, the
 * implementation wires one provider per binding in initialize(), and the inject and provision
 * methods read from those providers. Provider fields are written only while the constructor runs,
 * so every later call sees them set. A scoped provider builds its object on the first get(), so
 * only the module objects exist until an injection or a provision method asks for something. The
 * splash and welcome presenters are built fresh per activity injection, on top of the shared
 * interactors.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.core.CarbonApp_MembersInjector;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity_MembersInjector;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity_MembersInjector;
import com.zalviren.carbon.view.welcome.WelcomePresenter;
import com.google.gson.Gson;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Single;

/**
 * Entry point for the app component. The constructor is private, so builder() is the only way to
 * get one.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a new builder on each call, so two builds give two components with separate app-wide
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gathers the two modules of the component. AppModule may be left unset; ContextModule may not,
   * since it carries the application object.
   */
  public static final class Builder {
    /**
     * Null until appModule() is called; build() fills it with a default.
     */
    private AppModule appModule;

    /**
     * Stays null if contextModule() is never called, and build() then fails its requirement check.
     */
    private ContextModule contextModule;

    private Builder() {
    }

    /**
     * checkNotNull makes a null module fail here with a NullPointerException instead of later;
     * calling the setter again replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same rule as appModule(): null is rejected at once, and a second call overwrites the first.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * An unset AppModule is replaced by a new one. ContextModule has no default and is checked
     * before the component is built.
     */
    public AppComponent build() {
      // Example: builder().contextModule(m).build() reaches this with appModule null, so a new
      // AppModule is stored.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Runs after the AppModule default, so a missing ContextModule is the only case that can
      // fail here; it throws instead of building a component with no application object.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // The builder keeps its module fields, so a second build() gives another component that
      // shares these module objects but has its own providers.
      return new AppComponentImpl(appModule, contextModule);
    }
  }

  /**
   * Every binding of both modules is ApplicationScope except the splash and welcome presenters, so
   * each scoped one is wrapped in DoubleCheck and built once, on first request.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept because the two unscoped presenter methods call into the module after initialize() has
     * returned.
     */
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<CarbonApp> provideCarbonAppProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<RealmInteractor> provideRealmInteractorProvider;

    private Provider<FrameActivityManager> provideActivityManagerProvider;

    private Provider<CarbonReviewManager> provideCarbonReviewManagerProvider;

    private Provider<DialogManager> provideDialogManagerProvider;

    private Provider<OpenUriProvider> provideInAppBrowserProvider;

    private Provider<FirebaseAuthInteractor> provideFirebaseAuthInteractorProvider;

    private Provider<CarbonTelemetryListener> provideCarbonTelemetryListenerProvider;

    /**
     * Depends on RealmInteractor, so its first get() also builds the Realm interactor if nothing
     * has built it yet.
     */
    private Provider<SessionManager> provideSessionManagerProvider;

    /**
     * The cached value is the Single object itself, not a CarbonNetworkManager.
     */
    private Provider<Single<CarbonNetworkManager>> provideNetworkManagerProvider;

    private Provider<WebexAuthInteractor> provideWebexAuthInteractorProvider;

    /**
     * Shared by the splash and welcome presenters and by FirestoreInteractor, so all three get the
     * same instance.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    private Provider<RealTimeManager> provideRealTimeManagerProvider;

    private Provider<AttendeeHolderInteractor> provideAttendeeHolderInteractorProvider;

    private Provider<EventInteractor> provideEventInteractorProvider;

    private Provider<MeetingInteractor> provideMeetingInteractorProvider;

    private Provider<ConnectionInteractor> provideConnectionInteractorProvider;

    private Provider<CryptoInteractor> provideCryptoInteractorProvider;

    private Provider<FirestoreInteractor> provideFirestoreInteractorProvider;

    private Provider<FirebaseStorageInteractor> provideFirebaseStorageInteractorProvider;

    private Provider<LinkedInAuthInteractor> provideLinkedInAuthInteractorProvider;

    private Provider<ViewerCountInteractor> provideViewerCountInteractorProvider;

    private Provider<SingleSignOnInteractor> provideSingleSignOnInteractorProvider;

    private Provider<UploadInteractor> provideUploadInteractorProvider;

    /**
     * initialize() runs before the constructor returns, so no provider field is null once the
     * component reaches a caller.
     */
    private AppComponentImpl(AppModule appModuleParam, ContextModule contextModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, contextModuleParam);

    }

    /**
     * Unscoped: each call asks the module for a new presenter. The interactors it gets are the
     * shared scoped ones.
     */
    private SplashActivityPresenter splashActivityPresenter() {
      // The first splash injection can build much of the graph through these get() calls:
      // UserInteractor alone pulls in SessionManager, RealmInteractor, the network Single,
      // telemetry and the Webex interactor.
      return AppModule_ProvideSplashScreenPresenterFactory.provideSplashScreenPresenter(appModule, provideSessionManagerProvider.get(), provideUserInteractorProvider.get(), provideEventInteractorProvider.get(), provideConnectionInteractorProvider.get(), provideCryptoInteractorProvider.get(), provideCarbonReviewManagerProvider.get(), provideCarbonTelemetryListenerProvider.get(), provideFirebaseAuthInteractorProvider.get());
    }

    private WelcomePresenter welcomePresenter() {
      // LinkedInAuthInteractor is first built here unless linkedInAuthInteractor() was called
      // earlier.
      return AppModule_ProvideWelcomePresenterFactory.provideWelcomePresenter(appModule, provideSessionManagerProvider.get(), provideUserInteractorProvider.get(), provideLinkedInAuthInteractorProvider.get(), provideCarbonTelemetryListenerProvider.get());
    }

    /**
     * Order matters: each factory receives the provider fields as they stand when its create() is
     * called, so every provider is assigned before the ones that take it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ContextModule contextModuleParam) {
      // Both providers wrap the same module, whose two methods return one field, so context() and
      // carbonApp() return the same object.
      this.provideContextProvider = DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
      this.provideCarbonAppProvider = DoubleCheck.provider(ContextModule_ProvideCarbonAppFactory.create(contextModuleParam));
      this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
      // First provider that takes another one; provideContextProvider is already assigned above
      // it.
      this.provideRealmInteractorProvider = DoubleCheck.provider(AppModule_ProvideRealmInteractorFactory.create(appModuleParam, provideContextProvider));
      this.provideActivityManagerProvider = DoubleCheck.provider(AppModule_ProvideActivityManagerFactory.create(appModuleParam));
      this.provideCarbonReviewManagerProvider = DoubleCheck.provider(AppModule_ProvideCarbonReviewManagerFactory.create(appModuleParam));
      // Takes the activity manager and review manager providers; moving this line above either
      // assignment would hand the factory a null field and fail on the first get().
      this.provideDialogManagerProvider = DoubleCheck.provider(AppModule_ProvideDialogManagerFactory.create(appModuleParam, provideActivityManagerProvider, provideCarbonReviewManagerProvider));
      this.provideInAppBrowserProvider = DoubleCheck.provider(AppModule_ProvideInAppBrowserFactory.create(appModuleParam, provideContextProvider));
      this.provideFirebaseAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAuthInteractorFactory.create(appModuleParam, provideContextProvider));
      this.provideCarbonTelemetryListenerProvider = DoubleCheck.provider(AppModule_ProvideCarbonTelemetryListenerFactory.create(appModuleParam));
      // Receives Realm's provider rather than its object, so Realm is built only when a
      // SessionManager is first requested.
      this.provideSessionManagerProvider = DoubleCheck.provider(AppModule_ProvideSessionManagerFactory.create(appModuleParam, provideRealmInteractorProvider));
      this.provideNetworkManagerProvider = DoubleCheck.provider(AppModule_ProvideNetworkManagerFactory.create(appModuleParam, provideCarbonAppProvider));
      this.provideWebexAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideWebexAuthInteractorFactory.create(appModuleParam));
      // Needs five earlier providers: session, Realm, network, telemetry and Webex, which is why
      // it comes after all of them.
      this.provideUserInteractorProvider = DoubleCheck.provider(AppModule_ProvideUserInteractorFactory.create(appModuleParam, provideSessionManagerProvider, provideRealmInteractorProvider, provideNetworkManagerProvider, provideCarbonTelemetryListenerProvider, provideWebexAuthInteractorProvider));
      this.provideRealTimeManagerProvider = DoubleCheck.provider(AppModule_ProvideRealTimeManagerFactory.create(appModuleParam));
      this.provideAttendeeHolderInteractorProvider = DoubleCheck.provider(AppModule_ProvideAttendeeHolderInteractorFactory.create(appModuleParam));
      // Largest dependency list, seven providers, including the real-time and attendee-holder
      // providers assigned just above.
      this.provideEventInteractorProvider = DoubleCheck.provider(AppModule_ProvideEventInteractorFactory.create(appModuleParam, provideSessionManagerProvider, provideRealmInteractorProvider, provideNetworkManagerProvider, provideRealTimeManagerProvider, provideCarbonReviewManagerProvider, provideCarbonTelemetryListenerProvider, provideAttendeeHolderInteractorProvider));
      this.provideMeetingInteractorProvider = DoubleCheck.provider(AppModule_ProvideMeetingInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideRealTimeManagerProvider));
      // Depends on MeetingInteractor, so these two lines must keep this order; MeetingInteractor
      // in turn needs the network and real-time providers.
      this.provideConnectionInteractorProvider = DoubleCheck.provider(AppModule_ProvideConnectionInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideMeetingInteractorProvider, provideRealTimeManagerProvider));
      this.provideCryptoInteractorProvider = DoubleCheck.provider(AppModule_ProvideCryptoInteractorFactory.create(appModuleParam));
      // Uses the UserInteractor provider, so its first get() may build the whole UserInteractor
      // chain as well.
      this.provideFirestoreInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirestoreInteractorFactory.create(appModuleParam, provideNetworkManagerProvider, provideUserInteractorProvider, provideCryptoInteractorProvider));
      this.provideFirebaseStorageInteractorProvider = DoubleCheck.provider(AppModule_ProvideFirebaseStorageInteractorFactory.create(appModuleParam));
      this.provideLinkedInAuthInteractorProvider = DoubleCheck.provider(AppModule_ProvideLinkedInAuthInteractorFactory.create(appModuleParam));
      // Uses the app object, Gson and telemetry, all assigned earlier.
      this.provideViewerCountInteractorProvider = DoubleCheck.provider(AppModule_ProvideViewerCountInteractorFactory.create(appModuleParam, provideCarbonAppProvider, provideGsonProvider, provideCarbonTelemetryListenerProvider));
      this.provideSingleSignOnInteractorProvider = DoubleCheck.provider(AppModule_ProvideSingleSignOnInteractorFactory.create(appModuleParam));
      // Shares Gson and telemetry with the viewer count interactor and also takes the network
      // Single.
      this.provideUploadInteractorProvider = DoubleCheck.provider(AppModule_ProvideUploadInteractorFactory.create(appModuleParam, provideCarbonAppProvider, provideGsonProvider, provideNetworkManagerProvider, provideCarbonTelemetryListenerProvider));
    }

    /**
     * Sets the app's @Inject fields in the order of CarbonApp_MembersInjector.injectMembers.
     */
    private CarbonApp injectCarbonApp(CarbonApp instance) {
      // Each get() returns the scoped instance, so the app's fields and the provision methods hand
      // out the same objects; context() later returns the object set here.
      CarbonApp_MembersInjector.injectContext(instance, provideContextProvider.get());
      CarbonApp_MembersInjector.injectGson(instance, provideGsonProvider.get());
      CarbonApp_MembersInjector.injectRealmInteractor(instance, provideRealmInteractorProvider.get());
      CarbonApp_MembersInjector.injectFrameActivityManager(instance, provideActivityManagerProvider.get());
      // The first get() here builds CarbonReviewManager, and the injectCarbonReviewManager call
      // below reuses it, while FrameActivityManager was already built by the call above.
      CarbonApp_MembersInjector.injectDialogManager(instance, provideDialogManagerProvider.get());
      CarbonApp_MembersInjector.injectOpenUriProvider(instance, provideInAppBrowserProvider.get());
      CarbonApp_MembersInjector.injectCarbonReviewManager(instance, provideCarbonReviewManagerProvider.get());
      CarbonApp_MembersInjector.injectFirebaseAuthInteractor(instance, provideFirebaseAuthInteractorProvider.get());
      CarbonApp_MembersInjector.injectTelemetry(instance, provideCarbonTelemetryListenerProvider.get());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // A new presenter on each injection, so a recreated activity gets a fresh presenter wired to
      // the same interactors.
      SplashScreenActivity_MembersInjector.injectPresenter(instance, splashActivityPresenter());
      return instance;
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      // Same pattern as the splash injection: one new WelcomePresenter per call.
      WelcomeActivity_MembersInjector.injectPresenterWelcome(instance, welcomePresenter());
      return instance;
    }

    /**
     * The app is filled in place; the helper's return value is not needed.
     */
    @Override
    public void inject(CarbonApp carbonApp) {
      injectCarbonApp(carbonApp);
    }

    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    /**
     * The provision methods below return what the scoped providers built in initialize() yield,
     * so every caller gets the one app-wide instance.
     */
    @Override
    public CarbonApp carbonApp() {
      return provideCarbonAppProvider.get();
    }

    @Override
    public Context context() {
      return provideContextProvider.get();
    }

    @Override
    public FrameActivityManager frameActivityManager() {
      return provideActivityManagerProvider.get();
    }

    @Override
    public DialogManager dialogManager() {
      return provideDialogManagerProvider.get();
    }

    @Override
    public FirestoreInteractor firestoreInteractor() {
      // The first call builds the Firestore interactor and with it UserInteractor and
      // CryptoInteractor if they are not built yet.
      return provideFirestoreInteractorProvider.get();
    }

    @Override
    public FirebaseStorageInteractor firebaseStorageInteractor() {
      return provideFirebaseStorageInteractorProvider.get();
    }

    @Override
    public FirebaseAuthInteractor firebaseAuthInteractor() {
      return provideFirebaseAuthInteractorProvider.get();
    }

    @Override
    public Single<CarbonNetworkManager> carbonNetworkManagerSingle() {
      // Returns the same Single on each call, not a manager.
      return provideNetworkManagerProvider.get();
    }

    @Override
    public LinkedInAuthInteractor linkedInAuthInteractor() {
      return provideLinkedInAuthInteractorProvider.get();
    }

    @Override
    public ViewerCountInteractor viewerCountInteractor() {
      return provideViewerCountInteractorProvider.get();
    }

    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    @Override
    public SessionManager sessionManager() {
      return provideSessionManagerProvider.get();
    }

    @Override
    public OpenUriProvider inAppBrowserProvider() {
      return provideInAppBrowserProvider.get();
    }

    @Override
    public RealmInteractor realmInteractor() {
      return provideRealmInteractorProvider.get();
    }

    @Override
    public CarbonTelemetryListener carbonTelemetryListener() {
      return provideCarbonTelemetryListenerProvider.get();
    }

    @Override
    public CarbonReviewManager carbonReviewManager() {
      return provideCarbonReviewManagerProvider.get();
    }

    @Override
    public CryptoInteractor cryptoInteractor() {
      return provideCryptoInteractorProvider.get();
    }

    @Override
    public AttendeeHolderInteractor attendeeHolderInteractor() {
      // Has no dependencies, so its first call builds only the attendee holder interactor.
      return provideAttendeeHolderInteractorProvider.get();
    }

    @Override
    public WebexAuthInteractor webexAuthInteractor() {
      return provideWebexAuthInteractorProvider.get();
    }

    @Override
    public SingleSignOnInteractor singleSignOnInteractor() {
      return provideSingleSignOnInteractorProvider.get();
    }

    @Override
    public UploadInteractor uploadInteractor() {
      // The first call can also build Gson and the network Single; later calls return the cached
      // instance.
      return provideUploadInteractorProvider.get();
    }
  }
}

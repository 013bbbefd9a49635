/*
 * Wires the app's service layer for the component. Most interactors receive a Single that maps the
 * shared Single<CarbonNetworkManager> from CarbonApp to one of its service objects, so the service
 * is resolved only when an interactor subscribes. The viewer-count and upload interactors build
 * their own network managers from base URLs read from url.properties, and each gets a one-thread
 * scheduler. The session manager is seeded from the last SessionManager stored in Realm. The two
 * presenter bindings are unscoped, while the dependencies they receive are the shared scoped
 * instances.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.scope.ApplicationScope;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractorImpl;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.manager.linkedinv2.LinkedInAuth2InteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractorImpl;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractorImpl;
import com.zalviren.carbon.provider.network.BaseCarbonNetworkManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.UploadServiceNetworkManager;
import com.zalviren.carbon.provider.network.ViewerCountServiceNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractorImpl;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;
import com.zalviren.carbon.view.splash.SplashActivityPresenterImpl;
import com.zalviren.carbon.view.welcome.WelcomePresenter;
import com.zalviren.carbon.view.welcome.WelcomePresenterImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.PropertyUtils;

import dagger.Provides;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.concurrent.Executors;

import javax.inject.Inject;

@dagger.Module
public class AppModule {

    /**
     * Uses the runtime class name, so a subclass of this module logs under its own name;
     * provideSessionManager logs with it.
     */
    protected final String TAG = getClass().getSimpleName();

    @Provides
    @Inject
    @ApplicationScope
    FrameActivityManager provideActivityManager() {
        // The scope makes this the single activity manager for the app; provideDialogManager
        // receives this same instance.
        return new FrameActivityManager();
    }

    @Provides
    @ApplicationScope
    DialogManager provideDialogManager(FrameActivityManager activityManager,
                                       CarbonReviewManager carbonReviewManager) {
        // Combines the shared activity manager with the review manager that
        // provideCarbonReviewManager returns.
        return new CarbonDialogManager(activityManager, carbonReviewManager);
    }

    @Provides
    @Inject
    @ApplicationScope
    FirebaseAuthInteractor provideFirebaseAuthInteractor(Context context) {
        return new FirebaseAuthInteractorImpl(context);
    }

    @Provides
    @Inject
    @ApplicationScope
    FirebaseStorageInteractor provideFirebaseStorageInteractor() {
        return new FirebaseStorageInteractorImpl();
    }

    @Provides
    @Inject
    @ApplicationScope
    FirestoreInteractor provideFirestoreInteractor(Single<CarbonNetworkManager> networkManager,
                                                   UserInteractor userInteractor,
                                                   CryptoInteractor cryptoInteractor) {
        // flatMap with Single.just acts as a map: each subscription resubscribes to the
        // network-manager Single and emits its Firestore service.
        return new FirestoreInteractorImpl(
                networkManager.flatMap(manager -> Single.just(manager.getFirestoreService())),
                userInteractor,
                cryptoInteractor);
    }

    @Provides
    @Inject
    @ApplicationScope
    protected Single<CarbonNetworkManager> provideNetworkManager(CarbonApp carbonApp) {
        // Protected, so a subclass of this module can override where the network manager comes
        // from; every interactor that takes a Single<CarbonNetworkManager> then sees the override.
        return carbonApp.getNetworkManager();
    }

    @Provides
    @Inject
    @ApplicationScope
    UserInteractor provideUserInteractor(SessionManager sessionManager,
                                         RealmInteractor realmInteractor,
                                         Single<CarbonNetworkManager> networkManager,
                                         CarbonTelemetryListener telemetryListener,
                                         WebexAuthInteractor webexAuthInteractor) {
        // Gets the user service lazily through the shared Single, and is itself a dependency of
        // FirestoreInteractor, the splash presenter and the welcome presenter.
        return new UserInteractorImpl(sessionManager,
                realmInteractor,
                networkManager.flatMap(manager -> Single.just(manager.getUserService())),
                telemetryListener,
                webexAuthInteractor);
    }

    @Provides
    @Inject
    @ApplicationScope
    LinkedInAuthInteractor provideLinkedInAuthInteractor() {
        return new LinkedInAuth2InteractorImpl();
    }

    @Provides
    @Inject
    @ApplicationScope
    EventInteractor provideEventInteractor(SessionManager sessionManager,
                                           RealmInteractor realmInteractor,
                                           Single<CarbonNetworkManager> networkManager,
                                           RealTimeManager realTimeManager,
                                           CarbonReviewManager carbonReviewManager,
                                           CarbonTelemetryListener carbonTelemetryListener,
                                           AttendeeHolderInteractor attendeeHolderInteractor) {
        // Two Singles come from the same network-manager Single, one for the event service and one
        // for the announcement GraphQL service; each subscribes upstream on its own.
        return new EventInteractorImpl(sessionManager,
                realmInteractor,
                networkManager.flatMap(manager -> Single.just(manager.getEventService())),
                realTimeManager,
                carbonReviewManager,
                carbonTelemetryListener,
                attendeeHolderInteractor,
                networkManager.flatMap(manager -> Single.just(manager.getAnnouncementGraphQlService())));
    }

    @Provides
    @Inject
    @ApplicationScope
    ViewerCountInteractor provideViewerCountInteractor(CarbonApp carbonApp,
                                                       Gson gson,
                                                       CarbonTelemetryListener carbonTelemetryListener) {

        // The viewer-count service has its own base URL, read from the
        // "base_url_viewer_count_service" key of url.properties.
        String baseUrl = PropertyUtils.getValueForKey(
                carbonApp, "url.properties", "base_url_viewer_count_service");

        // The manager is built inside Single.create, so construction happens at subscription time
        // and again on each subscription, since nothing caches it. An exception thrown by build()
        // becomes an onError. The casts are needed because gson() and baseUrl() return the base
        // builder type, and build() must be cast back to the concrete manager.
        io.reactivex.rxjava3.core.Single networkManagerSingle =
                io.reactivex.rxjava3.core.Single.<ViewerCountServiceNetworkManager>create(emitter ->
                        emitter.onSuccess((ViewerCountServiceNetworkManager) ((BaseCarbonNetworkManager.Builder)
                                new ViewerCountServiceNetworkManager.Builder(carbonApp)
                                .gson(gson)
                                .baseUrl(baseUrl))
                                .telemetryListener(carbonTelemetryListener)
                                .build()))
                        .flatMap(manager ->
                                io.reactivex.rxjava3.core.Single.just(manager.getViewerCountService()));

        // With a pool of one thread, viewer-count work scheduled here runs one task at a time in
        // submission order. The scoped binding means one such pool per component.
        Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(1));

        return new ViewerCountInteractorImpl(networkManagerSingle, scheduler);
    }

    @Provides
    @Inject
    @ApplicationScope
    Gson provideGson() {
        // Lenient parsing accepts JSON that strict mode rejects, such as unquoted names or
        // single-quoted strings. The viewer-count and upload managers both get this instance.
        return new GsonBuilder()
                .setLenient()
                .create();
    }

    @Provides
    @Inject
    @ApplicationScope
    RealmInteractor provideRealmInteractor(Context context) {
        return new RealmInteractorImpl(context);
    }

    @Provides
    @Inject
    @ApplicationScope
    RealTimeManager provideRealTimeManager() {
        // One instance is shared by the event, meeting and connection interactors.
        return new RealTimeManager();
    }

    @Provides
    @Inject
    @ApplicationScope
    ConnectionInteractor provideConnectionInteractor(Single<CarbonNetworkManager> networkManager,
                                                     MeetingInteractor meetingInteractor,
                                                     RealTimeManager realTimeManager) {
        // Depends on MeetingInteractor, so Dagger builds the meeting interactor first and passes
        // in the same scoped instance.
        return new ConnectionInteractorImpl(
                networkManager.flatMap(manager -> Single.just(manager.getConnectionService())),
                meetingInteractor,
                realTimeManager);
    }

    @Provides
    @Inject
    @ApplicationScope
    MeetingInteractor provideMeetingInteractor(Single<CarbonNetworkManager> networkManager,
                                               RealTimeManager realTimeManager) {
        return new MeetingInteractorImpl(
                networkManager.flatMap(manager -> Single.just(manager.getMeetingService())),
                realTimeManager);
    }

    @Provides
    @Inject
    @ApplicationScope
    CarbonTelemetryListener provideCarbonTelemetryListener() {
        // Telemetry is bound to SegmentManager; every consumer of CarbonTelemetryListener gets
        // this one instance.
        return new SegmentManager();
    }

    @Provides
    @ApplicationScope
    OpenUriProvider provideInAppBrowser(Context context) {
        // Scoped without @Inject, so one OpenUriProvider tied to the injected Context serves the
        // app.
        return new OpenUriProvider(context);
    }

    @Provides
    SplashActivityPresenter provideSplashScreenPresenter(SessionManager sessionManager,
                                                         UserInteractor userInteractor,
                                                         EventInteractor eventInteractor,
                                                         ConnectionInteractor connectionInteractor,
                                                         CryptoInteractor cryptoInteractor,
                                                         CarbonReviewManager carbonReviewManager,
                                                         CarbonTelemetryListener carbonTelemetryListener,
                                                         FirebaseAuthInteractor firebaseAuthInteractor) {
        // Unscoped, so each injection of SplashActivityPresenter creates a new presenter, while
        // the eight dependencies are the shared singletons.
        return new SplashActivityPresenterImpl(sessionManager,
                userInteractor, eventInteractor, connectionInteractor, cryptoInteractor,
                carbonReviewManager, carbonTelemetryListener, firebaseAuthInteractor);
    }

    @Provides
    @Inject
    @ApplicationScope
    CarbonReviewManager provideCarbonReviewManager() {
        // Wraps the class's own getInstance(); the scope only caches the first reference returned.
        return CarbonReviewManager.getInstance();
    }

    @Provides
    @Inject
    @ApplicationScope
    CryptoInteractor provideCryptoInteractor() {
        return new CryptoInteractorImpl();
    }

    @Provides
    @Inject
    @ApplicationScope
    AttendeeHolderInteractor provideAttendeeHolderInteractor() {
        return new AttendeeHolderInteractorImpl();
    }

    @Provides
    @Inject
    @ApplicationScope
    WebexAuthInteractor provideWebexAuthInteractor() {
        return new WebexAuthInteractorImpl();
    }

    @Provides
    @Inject
    @ApplicationScope
    SingleSignOnInteractor provideSingleSignOnInteractor() {
        return new SingleSignOnInteractorImpl();
    }

    @Provides
    WelcomePresenter provideWelcomePresenter(SessionManager sessionManager,
                                             UserInteractor userInteractor,
                                             LinkedInAuthInteractor linkedInAuthInteractor,
                                             CarbonTelemetryListener carbonTelemetryListener) {
        // Also unscoped, giving each welcome screen a fresh presenter over shared interactors.
        return new WelcomePresenterImpl(sessionManager, userInteractor,
                linkedInAuthInteractor, carbonTelemetryListener);
    }

    @Provides
    @Inject
    @ApplicationScope
    SessionManager provideSessionManager(RealmInteractor realmInteractor) {
        // The returned manager always exists. It is empty unless the restore below finds a stored
        // session.
        final SessionManager authToken = new SessionManager(realmInteractor);

        // Restore the last persisted session, if any
        try (Realm realm = Realm.getDefaultInstance(); ) {
            SessionManager lastToken = RealmInteractorImpl.getLastObject(realm, SessionManager.class);
            // With no stored SessionManager, the fresh manager is returned with no token and no
            // user.
            if (lastToken != null) {
                authToken.setToken(lastToken.getToken());

                User user = lastToken.getUser();
                if (user != null) {
                    // The user is copied with copyObjectProperties while the Realm is still open,
                    // instead of keeping the object read from the closing Realm. A stored token
                    // with a null user restores only the token.
                    User copyUser = RealmInteractorImpl.copyObjectProperties(realm, user);
                    authToken.setUser(copyUser);
                }
            }

        } catch (Exception e) {
            // Any exception inside the try, such as Realm failing to open, is logged. The empty
            // manager is then returned, so the exception does not reach the caller.
            Logger.e(TAG, "provideSessionManager: ", e);
        }

        return authToken;
    }

    @Provides
    @Inject
    @ApplicationScope
    UploadInteractor provideUploadInteractor(CarbonApp carbonApp,
                                             Gson gson,
                                             Single<CarbonNetworkManager> networkManagerSingle,
                                             CarbonTelemetryListener carbonTelemetryListener) {

        // Uploads go to a separate base URL under the "base_url_file_uploader" key of
        // url.properties.
        String baseUrl = PropertyUtils.getValueForKey(
                carbonApp, "url.properties", "base_url_file_uploader");

        // This follows the viewer-count pattern: the UploadServiceNetworkManager is built on each
        // subscription, and build errors surface as onError.
        io.reactivex.rxjava3.core.Single uploadManagerSingle =
                io.reactivex.rxjava3.core.Single.<UploadServiceNetworkManager>create(emitter ->
                        emitter.onSuccess((UploadServiceNetworkManager) ((BaseCarbonNetworkManager.Builder)
                        new UploadServiceNetworkManager.Builder(carbonApp)
                        .gson(gson)
                        .baseUrl(baseUrl))
                        .telemetryListener(carbonTelemetryListener)
                        .build()))
                        .flatMap(manager ->
                                io.reactivex.rxjava3.core.Single.just(manager.getUploadService()));

        // Storage, unlike uploads, comes from the shared network manager, so the interactor mixes
        // two independently configured managers.
        Single storageManagerSingle =
                networkManagerSingle.flatMap(carbonNetworkManager ->
                        Single.just(carbonNetworkManager.getStorageService()));

        // This is a second one-thread pool, separate from the viewer-count pool, so upload tasks
        // run one at a time without waiting on viewer-count work.
        Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(1));

        return new UploadInteractorImpl(storageManagerSingle, uploadManagerSingle, scheduler);
    }

}

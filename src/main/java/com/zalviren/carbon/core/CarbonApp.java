/*
 * Sets up the application process by wiring app-wide services and startup work on top of FrameApp.
 * getAppComponent lazily builds the dependency component, initDagger injects the @Inject fields
 * from it, and the init* overrides hand those same objects to the base class. onCreate registers
 * the review lifecycle handler, opens a process-wide Realm, creates notification channels,
 * initializes telemetry, records a first launch and enables the reminder receiver. The network
 * manager is exposed as a cached Single that updateNetworkManager rebuilds with a new base URL; on
 * subscription it reloads the session when the stored token differs from the current one.
 */
package com.zalviren.carbon.core;

import static com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.closeRealmInstance;
import static com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.copyObjectProperties;
import static com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl.getLastObject;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.dagger.core.AppModule;
import com.zalviren.carbon.dagger.core.ContextModule;
import com.zalviren.carbon.dagger.core.DaggerAppComponent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.NotificationHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver;
import com.zalviren.carbon.provider.widget.AppLifecycleHandler;
import com.google.gson.Gson;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import javax.inject.Inject;

public abstract class CarbonApp extends FrameApp<CarbonNetworkManager> {


    // =========================================
    // Fields
    // =========================================

    private AppComponent appComponent;

    @NonNull
    @Inject
    protected Context context;
    @NonNull
    @Inject
    protected RealmInteractor realmInteractor;
    @NonNull
    @Inject
    protected Gson gson;
    @NonNull
    @Inject
    protected FrameActivityManager frameActivityManager;
    @NonNull
    @Inject
    protected OpenUriProvider openUriProvider;
    @NonNull
    @Inject
    protected DialogManager dialogManager;
    @NonNull
    @Inject
    protected CarbonReviewManager carbonReviewManager;
    @NonNull
    @Inject
    protected FirebaseAuthInteractor firebaseAuthInteractor;
    @NonNull
    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Holds the Single from the latest createNetworkManager call; getNetworkManager reuses it and
     * updateNetworkManager overwrites it.
     */
    private Single<CarbonNetworkManager> networkManagerSingle;

    // realm instance
    private Realm realm;


    // =========================================
    // Public methods
    // =========================================

    public static CarbonApp getInstance() {
        // Casts the instance kept by the base class, which throws ClassCastException if that
        // instance is not a CarbonApp.
        return (CarbonApp) instance;
    }

    // =========================================
    // Private methods
    // =========================================

    private Single<CarbonNetworkManager> createNetworkManager() {
        // Reached only from getNetworkManager when no Single is cached yet, and it passes an empty
        // base URL.
        return createNetworkManager("");
    }

    /**
     * Stores the new Single in networkManagerSingle as well as returning it, so the latest call
     * decides what getNetworkManager returns.
     */
    private Single<CarbonNetworkManager> createNetworkManager(String baseUrl) {
        // Single.just runs the builder now, at call time, so every subscriber gets this same
        // manager instance while the flatMap below reruns on each subscription.
        networkManagerSingle =
                Single.just(
                        new CarbonNetworkManager.Builder(context)
                                .firebaseAuthInteractor(firebaseAuthInteractor)
                                .telemetryListener(telemetry)
                                .gson(gson)
                                .baseUrl(baseUrl)
                                .build())
                        .flatMap(_networkManager -> {

                            // The session manager is fetched from the component on each
                            // subscription, not when the Single is built.
                            SessionManager sessionManager = appComponent.sessionManager();
                            if (sessionManager != null) {
                                String newToken = sessionManager.getToken();
                                // When isNotEmpty rejects the token, the cached-session check is
                                // skipped and the manager is emitted unchanged.
                                if (TextUtilsFrame.isNotEmpty(newToken)) {
                                    // try-with-resources closes this Realm as soon as the lambda
                                    // returns, so it serves only the lookup and token comparison
                                    // below.
                                    try (Realm _realm = Realm.getDefaultInstance()) {
                                        // With no stored session, for example on a first launch,
                                        // no reload happens.
                                        SessionManager cachedSessionManager = getLastObject(_realm, SessionManager.class);
                                        if (cachedSessionManager != null) {
                                            SessionManager copiedSessionManager = copyObjectProperties(_realm, cachedSessionManager);
                                            if (copiedSessionManager != null) {
                                                // Example: stored token "a" and current token "b"
                                                // means the manager is emitted only after
                                                // loadSession completes; equal tokens fall through
                                                // to the plain emit, and a loadSession error is
                                                // logged by doOnError with the baseUrl.
                                                if (!newToken.equals(cachedSessionManager.getToken())) {
                                                    // NOTE: load/update local session when the new sessionManager created
                                                    return sessionManager.loadSession().toSingleDefault(_networkManager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached for a null session manager, a rejected token, no stored or
                            // copyable session, or matching tokens.
                            return Single.just(_networkManager);
                        })
                        .doOnError(throwable -> Logger.e(TAG, "createNetworkManager: baseUrl: " + baseUrl, throwable));
        return networkManagerSingle;
    }

    /**
     * Tracks the install only while the opened-before flag is unset, and sets the flag after
     * tracking so later launches skip it.
     */
    private void checkAppInstallEvent() {
        if (!CarbonAppInfoHelper.isOpenedBefore()) {
            telemetry.trackAppInstall();
            CarbonAppInfoHelper.setOpenedBefore();
        }
    }

    private void setupNotificationChannels() {
        createDefaultNotificationChannel();
        createMediaServiceNotificationChannel();
    }

    /**
     * High-importance channel whose id comes from resources and whose name is the app name.
     */
    private void createDefaultNotificationChannel() {
        NotificationHelper.createNotificationChannel(
                this,
                ResourceHelper.getStringById(R.string.default_notification_channel_id),
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH,
                "App Notifications",
                true,
                getColor(R.color.color_primary),
                null,
                null);
    }

    /**
     * Minimum-importance channel with the fixed id "mediaNotifications", sharing the app name and
     * primary color with the default channel.
     */
    private void createMediaServiceNotificationChannel() {
        NotificationHelper.createNotificationChannel(
                this,
                "mediaNotifications",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN,
                "Media Notifications",
                false,
                getColor(R.color.color_primary),
                false, false);
    }

    /**
     * Enables ReminderReceiver at runtime on every start; DONT_KILL_APP keeps the process alive
     * when the component state changes.
     */
    private void enableReminderBroadcastReceiver() {
        ComponentName receiver = new ComponentName(context, ReminderReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    //==========================
    // Property getters/setters
    //==========================

    public AppComponent getAppComponent() {
        // Built on first call with an AppModule and a ContextModule over this application; later
        // calls return the same component.
        if (appComponent == null) {
            appComponent = DaggerAppComponent
                    .builder()
                    .appModule(new AppModule())
                    .contextModule(new ContextModule(this))
                    .build();
        }
        return appComponent;
    }

    @NonNull
    public CarbonReviewManager getCarbonReviewManager() {
        return carbonReviewManager;
    }

    @NonNull
    @Override
    public Single<CarbonNetworkManager> getNetworkManager() {
        // The first call creates the manager with an empty base URL; after updateNetworkManager
        // this returns the newer Single.
        return networkManagerSingle != null ? networkManagerSingle : createNetworkManager();
    }

    /**
     * Null until onCreate opens the instance.
     */
    public Realm getRealm() {
        return realm;
    }


    // =========================================
    // Override/implemented methods
    // =========================================

    @NonNull
    @Override
    protected Gson initGsonInstance() {
        // These init* overrides return injected fields, so they yield non-null values only once
        // inject(this) has run.
        return gson;
    }

    @NonNull
    @Override
    protected FrameTelemetryListener initTelemetryInstance() {
        return telemetry;
    }

    @NonNull
    @Override
    protected FrameActivityManager initActivityManager() {
        return frameActivityManager;
    }

    @NonNull
    @Override
    protected OpenUriProvider initInAppBrowserProvider() {
        return openUriProvider;
    }

    @NonNull
    @Override
    protected DialogManager initDialogManager() {
        return dialogManager;
    }

    @NonNull
    @Override
    public Single<CarbonNetworkManager> updateNetworkManager(String baseUrl) {
        // Replaces the cached Single, so later getNetworkManager calls use this baseUrl.
        return createNetworkManager(baseUrl);
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The base class's setup runs first, then this class's fields are filled from the lazily
        // built component.
        getAppComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler and the telemetry calls below read injected fields, so injection must have
        // happened before this point.
        registerActivityLifecycleCallbacks(new AppLifecycleHandler(carbonReviewManager));
        // Opened on the thread running onCreate and kept for the whole process; getRealm hands it
        // out and onTerminate closes it.
        realm = Realm.getDefaultInstance();
        setupNotificationChannels();
        telemetry.initialize();
        // The listener is initialized on the line above so the install event reaches an
        // initialized listener.
        checkAppInstallEvent();
        enableReminderBroadcastReceiver();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the Realm from onCreate after the base class has finished its own teardown.
        closeRealmInstance(realm);
    }


}

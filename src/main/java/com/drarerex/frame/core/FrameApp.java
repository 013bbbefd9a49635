package com.drarerex.frame.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;

import com.bugsnag.android.Bugsnag;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.drarerex.frame.provider.manager.NoConnectionFloatManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.manager.telemetry.FrameTelemetryListener;
import com.drarerex.frame.provider.network.FrameNetworkManager;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameActivityLifecycleCallbacks;

import io.reactivex.rxjava3.core.Single;

/**
 * The Application base of the framework. onCreate keeps the instance, starts Bugsnag when an API
 * key is configured, runs the injection hook, then collects the app's shared objects from the
 * init hooks, starts tracking the current activity and shows the no-connection overlay while the
 * device is offline.
 *
 * @param <NetworkManagerType> the app's network manager
 */
public abstract class FrameApp<NetworkManagerType extends FrameNetworkManager> extends Application {

    /**
     * Manifest meta-data that holds the Bugsnag API key.
     */
    private static final String BUGSNAG_API_KEY = "com.bugsnag.android.API_KEY";

    protected static FrameApp<?> instance;

    protected final String TAG = getClass().getSimpleName();

    private Gson gsonInstance;
    private FrameTelemetryListener telemetryInstance;
    private FrameActivityManager activityManager;
    private OpenUriProvider inAppBrowserProvider;
    private DialogManager dialogManager;
    private RequestManager requestManager;
    private final NoConnectionFloatManager noConnectionFloatManager = new NoConnectionFloatManager();

    public static FrameApp<?> getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The stored language applies to the application's resources from the start, as
        // LocaleManager.setLocale applies it to each activity's.
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(LocaleManager.getAppLocale(this));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        initBugsnag(this);

        // The hooks below may return injected fields, so injection runs first.
        initDagger();

        gsonInstance = initGsonInstance();
        telemetryInstance = initTelemetryInstance();
        activityManager = initActivityManager();
        inAppBrowserProvider = initInAppBrowserProvider();
        dialogManager = initDialogManager();
        requestManager = initRequestManager(this);

        registerActivityLifecycleCallbacks(new FrameActivityLifecycleCallbacks());
        initNoConnectionFloat();
    }

    /**
     * The overlay follows the foreground activities and the default network: it shows when the
     * network is lost and hides when one is available again.
     */
    private void initNoConnectionFloat() {
        registerActivityLifecycleCallbacks(noConnectionFloatManager.getActivityLifecycleCallbacks());
        noConnectionFloatManager.setActive(true, null, null);
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        try {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    updateNoConnectionFloat();
                }

                @Override
                public void onLost(Network network) {
                    updateNoConnectionFloat();
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "initNoConnectionFloat: ", e);
        }
    }

    private void updateNoConnectionFloat() {
        try {
            noConnectionFloatManager.setNoConnectionVisibility(!NetworkUtil.isOnline(), activityManager.getCurrentActivity(), null);
        } catch (Exception e) {
            // No activity has been shown yet; the next activity start checks the network again.
            Logger.e(TAG, "updateNoConnectionFloat: ", e);
        }
    }

    /**
     * Starts Bugsnag only when the manifest carries an API key; otherwise reports stay off.
     */
    public void initBugsnag(Context context) {
        if (Bugsnag.isStarted()) {
            return;
        }
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final String apiKey = applicationInfo.metaData != null ? applicationInfo.metaData.getString(BUGSNAG_API_KEY) : null;
            if (TextUtilsFrame.isNotEmpty(apiKey)) {
                Bugsnag.start(context);
            }
        } catch (Exception e) {
            Logger.e(TAG, "initBugsnag: ", e);
        }
    }

    /**
     * Whether Bugsnag delivers the exceptions it is given.
     */
    public boolean notifyBugsnagOnException() {
        return true;
    }

    protected void initDagger() {
    }

    protected abstract Gson initGsonInstance();

    protected abstract FrameTelemetryListener initTelemetryInstance();

    protected abstract FrameActivityManager initActivityManager();

    protected abstract OpenUriProvider initInAppBrowserProvider();

    protected abstract DialogManager initDialogManager();

    /**
     * The Glide RequestManager image loads share; null makes each load use its own context.
     */
    protected abstract RequestManager initRequestManager(Context context);

    public abstract Single<NetworkManagerType> getNetworkManager();

    /**
     * Rebuilds the network manager for another base URL.
     */
    public abstract Single<NetworkManagerType> updateNetworkManager(String baseUrl);

    public Gson getGsonInstance() {
        // Objects built during injection (the review manager) already read it, before onCreate
        // has collected the hooks.
        if (gsonInstance == null) {
            gsonInstance = initGsonInstance();
        }
        return gsonInstance;
    }

    public FrameTelemetryListener getTelemetryInstance() {
        return telemetryInstance;
    }

    public FrameActivityManager getActivityManager() {
        return activityManager;
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }
}

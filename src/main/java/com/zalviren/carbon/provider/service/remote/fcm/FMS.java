/*
 * Handles Firebase Cloud Messaging pushes and tokens. An incoming message goes whole to Intercom,
 * or is copied into an intent that is sent as a local broadcast to FCMBroadcastReceiver and then
 * shown as a tray notification on the session-reminder or default channel depending on its type.
 * Tokens from onNewToken or getFcmToken go through sendRegistrationToServer, which hands them to
 * Intercom, stores them under FIREBASE_TOKEN and, when a session exists, updates the backend user.
 * getFcmToken compares against that stored value to skip repeat registrations, and a failed
 * backend update clears it.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.NotificationHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.intercom.android.sdk.push.IntercomPushClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class FMS extends FirebaseMessagingService {
    /**
     * Preference key for the last token passed to sendRegistrationToServer; getFcmToken reads it
     * to decide whether to register, and a failed backend update resets it to null.
     */
    public static final String FIREBASE_TOKEN = "firebaseToken";
    private static final String TAG = "FMS";
    /**
     * One static Intercom client shared by the static registration path and onMessageReceived.
     */
    private static final IntercomPushClient intercomPushClient = new IntercomPushClient();

    /**
     * Instance entry used by onNewToken; it supplies the service's Application to the static
     * overload.
     */
    private synchronized void sendRegistrationToServer(String token) {
        Logger.d(TAG, "sendRegistrationToServer() called with: token = [" + token + "]");
        sendRegistrationToServer(token, getApplication());
    }

    /**
     * An empty token does nothing. Otherwise Intercom gets the token and it is stored locally even
     * with no session; telemetry identification and the backend update follow only when the
     * session has a non-empty token.
     */
    private static synchronized void sendRegistrationToServer(final String token, final Application application) {
        BreadcrumbHelper.d(TAG, "sendRegistrationToServer() called with: token = [" + token + "], application = [" + application + "]");
        if (TextUtilsFrame.isNotEmpty(token)) {
            intercomPushClient.sendTokenToIntercom(application, token);
            final SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
            // commit() writes synchronously, so a following getFcmToken already sees this token.
            preferences.edit().putString(FIREBASE_TOKEN, token).commit();
            final SessionManager sessionManager = SessionManager.getInstance();
            if (sessionManager == null || !TextUtilsFrame.isNotEmpty(sessionManager.getToken())) {
                return;
            }
            final AppComponent appComponent = CarbonApp.getInstance().getAppComponent();
            final CarbonTelemetryListener carbonTelemetryListener = appComponent.carbonTelemetryListener();
            User user = sessionManager.getUser();
            // A session without a cached user is identified anonymously and skips the backend
            // update.
            if (user != null) {
                carbonTelemetryListener.identify(user.getProfile());
                // The interactor is assembled by hand from the app component; its user service is
                // reached by mapping the network-manager Single, and the update runs on a new
                // thread with an observer that only logs success.
                new UserInteractorImpl(appComponent.sessionManager(), appComponent.realmInteractor(), appComponent.carbonNetworkManagerSingle().flatMap(carbonNetworkManager -> Single.just(carbonNetworkManager.getUserService())), carbonTelemetryListener, appComponent.webexAuthInteractor())
                        .updateUserForNotification(user)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new DisposableSingleObserver<User>() {
                            @Override
                            public void onSuccess(User user) {
                                BreadcrumbHelper.d(TAG, "onSuccess() sendRegistrationToServer called with: user = [" + user.getId() + "]");
                            }

                            @Override
                            public void onError(Throwable e) {
                                BreadcrumbHelper.w(TAG, "onError: sendRegistrationToServer ", e);
                                // Clearing the stored token makes the next getFcmToken see an
                                // empty stored value, take the else branch and register again.
                                preferences.edit().putString(FIREBASE_TOKEN, null).commit();
                            }
                        });
            } else {
                carbonTelemetryListener.identifyAnonymousUser();
            }
        }
    }

    /**
     * Wraps the Task-based token deletion in a Completable; retry(2) allows up to three attempts,
     * and a final error is logged and turned into completion, so subscribers never see it fail.
     */
    public static synchronized Completable deleteInstanceId() {
        BreadcrumbHelper.d(TAG, "deleteInstanceId() called");
        return Completable.create(emitter -> FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener(success -> emitter.onComplete())
                .addOnFailureListener(emitter::onError))
                .subscribeOn(Schedulers.newThread())
                .retry(2)
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "deleteInstanceId apply: ", throwable);
                    return Completable.complete();
                });
    }

    /**
     * Emits the token to use and registers only when it differs from the stored one. Fetch errors,
     * including a missing app instance, become "" before the comparison. Examples: stored "A",
     * fetched "B" registers and emits "B"; stored "A", fetched "" emits "A" without registering;
     * stored "A", fetched "A" emits "A"; stored "", fetched "" passes "" to
     * sendRegistrationToServer, which ignores it, and emits "".
     */
    public static synchronized Single<String> getFcmToken() {
        Logger.d(TAG, "getFcmToken() called");
        return Single.create((SingleEmitter<String> emitter) -> {
                    if (CarbonApp.getInstance() != null) {
                        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                        FirebaseMessaging.getInstance().getToken()
                                .addOnSuccessListener(emitter::onSuccess)
                                .addOnFailureListener(emitter::onError);
                    } else {
                        emitter.onError(new NullPointerException("getFcmToken: Carbon App instance is null"));
                    }

                })
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "getFcmToken getInstanceId apply: ", e);
                    return Single.just("");
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(token -> {
                    Logger.d(TAG, "getFcmToken: before store: " + token);
                    CarbonApp app = CarbonApp.getInstance();
                    if (app != null) {
                        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
                        String lastStoredToken = preferences.getString(FIREBASE_TOKEN, "");
                        if (TextUtilsFrame.isNotEmpty(lastStoredToken) && (!TextUtilsFrame.isNotEmpty(token) || lastStoredToken.equals(token))) {
                            Logger.d(TAG, "getFcmToken: lastToken is valid : " + lastStoredToken);
                            return Single.just(lastStoredToken);
                        } else {
                            Logger.d(TAG, "getFcmToken: lastToken is not valid");
                            sendRegistrationToServer(token, app);
                            return Single.just(token);
                        }
                    } else {
                        // This error comes after onErrorResumeNext, so it reaches the subscriber
                        // instead of being turned into "".
                        return Single.error(new NullPointerException("getFcmToken: Carbon App instance is null"));
                    }
                })
                .flatMap(token -> {
                    Logger.d(TAG, "getFcmToken: token: " + token);
                    return Single.just(token);
                });
    }

    /**
     * The Splash screen is opened in a cleared new task and given every push extra. A time-based
     * request code gives each call its own PendingIntent, so each notification keeps its own
     * extras. FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
     */
    private PendingIntent getPendingIntent(Intent intent) {
        Intent intentActivity = new Intent(getApplicationContext(), SplashScreenActivity.class);
        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.getExtras() != null) {
            intentActivity.putExtras(intent.getExtras());
        }
        return PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intentActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Checks the raw data map; getBroadCastIntentData copies the same keys into the intent, where
     * FCMBroadcastReceiver.isChatNotification checks them.
     */
    private boolean isChatNotification(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("conversation_id");
    }

    /**
     * Shows a session update or delete only when the message has a notification payload and a
     * non-empty collapse key; otherwise it logs an error and shows nothing. The collapse key's
     * hash is the notification id, so a later message with the same key replaces the earlier one,
     * and the group summary always reuses id 102, so a single summary is replaced each time.
     */
    private void processSessionUpdateDeleteNotification(RemoteMessage remoteMessage, Intent intent) {
        RemoteMessage.Notification notificationMessage = remoteMessage.getNotification();
        if (notificationMessage != null) {
            PendingIntent pendingIntent = getPendingIntent(intent);
            NotificationCompat.Builder notification = NotificationHelper
                    .createNotification(this, "sessionReminders", notificationMessage.getTitle(), notificationMessage.getBody(), pendingIntent, 1,
                            null, true,
                            true, "com.zalviren.SESSION_UPDATE");
            String deviceGroup = remoteMessage.getCollapseKey();
            if (TextUtilsFrame.isNotEmpty(deviceGroup)) {
                NotificationHelper.createNotificationChannel(this, "sessionReminders", "sessionReminders", NotificationManager.IMPORTANCE_HIGH, null, null, null, null, null);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    NotificationCompat.Builder summaryNotification = NotificationHelper.getSessionUpdateGroupSummaryNotification(this);
                    manager.notify(deviceGroup.hashCode(), notification.build());
                    manager.notify(102, summaryNotification.build());
                }
                // Returns even when no NotificationManager was obtained, so that case skips the
                // error log, unlike processSocioNotification.
                return;
            }
        }
        Logger.e(TAG, "processSessionUpdateDeleteNotification: error for notification");
    }

    /**
     * Posts any other notification payload on the default channel, named after the app, with the
     * title as its tag; it needs a non-empty collapse key whose hash becomes the id, and logs an
     * error when the payload, the manager or the key is missing.
     */
    private void processSocioNotification(RemoteMessage remoteMessage, Intent intent) {
        Logger.d(TAG, "processSocioNotification() called with: remoteMessage = [" + remoteMessage + "], intent = [" + intent + "]");
        RemoteMessage.Notification notificationMessage = remoteMessage.getNotification();
        if (notificationMessage != null) {
            PendingIntent pendingIntent = getPendingIntent(intent);
            String channelId = ResourceHelper.getStringById(R.string.default_notification_channel_id);
            String notificationTag = notificationMessage.getTitle();
            NotificationCompat.Builder notification = NotificationHelper
                    .createNotification(this, channelId, notificationMessage.getTitle(), notificationMessage.getBody(), pendingIntent, 1,
                            notificationTag, true,
                            false, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                String deviceGroup = remoteMessage.getCollapseKey();
                if (TextUtilsFrame.isNotEmpty(deviceGroup)) {
                    NotificationHelper.createNotificationChannel(this, channelId, ResourceHelper.getStringById(R.string.app_name), NotificationManager.IMPORTANCE_HIGH, null, null, null, null, null);
                    manager.notify(deviceGroup.hashCode(), notification.build());
                    return;
                }
            }
        }
        Logger.e(TAG, "processSocioNotification: error for notification");
    }

    private void sendNotificationToSystemTray(RemoteMessage remoteMessage, Intent intent) {
        Logger.d(TAG, "sendNotificationToSystemTray() called with: remoteMessage = [" + remoteMessage + "], intent = [" + intent + "]");
        if (isChatNotification(remoteMessage)) {
            // Suppression needs a live, non-finishing HomeActivity; with no instance the chat push
            // is shown like any other.
            HomeActivity homeActivity = HomeActivity.getInstance();
            // chat notifications are not shown while the home page item 3 is open
            if (homeActivity != null && !homeActivity.isFinishing() && homeActivity.getHomePageItemId() == 3) {
                Logger.d(TAG, "sendNotificationToSystemTray: remoteMessage is a chat notification and is not getting showed");
                return;
            }
        }

        // The type comes from the data payload copied into the intent; a missing type goes to the
        // default path, and a non-numeric one makes parseInt throw.
        String type = intent.getStringExtra("type");
        if (type != null) {
            int notificationType = Integer.parseInt(type);
            // types 7 and 8 are session update / delete notifications
            if (notificationType == 7 ||
                    notificationType == 8) {
                processSessionUpdateDeleteNotification(remoteMessage, intent);
                return;
            }
        }
        processSocioNotification(remoteMessage, intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Logger.d(TAG, "onDeletedMessages() called");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.d(TAG, "onMessageReceived() called notification with: " + "remoteMessage = [" + remoteMessage + "]");
        Map<String, String> message = remoteMessage.getData();
        // Intercom pushes are handled only by Intercom: no local broadcast and no tray
        // notification follow.
        if (intercomPushClient.isIntercomPush(message)) {
            intercomPushClient.handlePush(getApplication(), message);
            return;
        }

        Intent intent = getBroadCastIntentData(remoteMessage);
        // sendBroadcast returns true when at least one registered receiver matched, which the log
        // reports as foreground; the tray notification below is built either way.
        Logger.d(TAG, "onMessageReceived: " + "broadcast was received and foreground: "
                + LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent));

        sendNotificationToSystemTray(remoteMessage, intent);

    }

    @Override
    public void onNewToken(@NonNull String firebaseToken) {
        super.onNewToken(firebaseToken);
        Logger.d(TAG, "onNewToken: FirebaseToken " + firebaseToken);
        sendRegistrationToServer(firebaseToken);
    }

    /**
     * Copies every data entry as a string extra under the action FILTER_NAME, so
     * FCMBroadcastReceiver.FILTER matches the intent; the notification payload's title and body
     * are not copied.
     */
    private Intent getBroadCastIntentData(RemoteMessage messageBody) {
        Bundle bundle = new Bundle();
        if (messageBody.getData().size() > 0) {
            for (Map.Entry<String, String> entry : messageBody.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        Intent intent = new Intent();
        intent.setAction(FCMBroadcastReceiver.FILTER_NAME);
        intent.putExtras(bundle);
        return intent;

    }
}

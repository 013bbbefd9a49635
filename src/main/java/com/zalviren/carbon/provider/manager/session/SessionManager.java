/*
 * Holds the signed-in user's session as a Realm object (a fixed id, the user and a token) and
 * offers static helpers that read the current user and profile through the app component.
 * clearSessionTask tears a session down as one ordered Completable chain that runs on a new
 * thread. It stops the auth-state listener, signs out of Firebase and posts two events with short
 * pauses. It then clears review state, cancels reminders, empties this session and deletes the
 * database, un-identifies analytics, calls FMS.deleteInstanceId and updates the notification
 * token. The plain setters throw on null input, while the Rx variants report the error through
 * onError.
 */
package com.zalviren.carbon.provider.manager.session;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateFirebaseAuthStateListenerEvent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.service.remote.fcm.FMS;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.segment.analytics.Analytics;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This class holds current session of the user.
 */
@RealmClass
public class SessionManager implements RealmModel {

    private static final String TAG = "SessionManager";

    /**
     * Milliseconds waited on the main thread after the remove-listener and clear-session events,
     * before the next step of the chain runs.
     */
    private static final int DELAY = 250;

    /**
     * Not stored in Realm, and set only by the injected constructor. An instance built with the
     * no-argument constructor has it as null, so clearSession and loadSession need the injected
     * instance.
     */
    @Ignore
    private RealmInteractor realmInteractor;

    /**
     * Both constructors set this to the app id, so every instance carries the same primary key.
     */
    @PrimaryKey
    private int id;

    @RealmInteractorImpl.SkipDelete
    private User user;

    private String token;

    /**
     * Realm needs a public no-argument constructor to build instances of a RealmModel.
     */
    public SessionManager() {
        this.id = CarbonAppInfoHelper.getAppId();
    }

    /**
     * Builds the Firebase auth interactor from the application instance, then delegates to the
     * full overload.
     */
    public static Completable clearSessionTask(EventBusManager eventBusManager, CarbonReviewManager reviewManager, SessionManager sessionManager, CarbonTelemetryListener analyticalListener) {
        return clearSessionTask(new FirebaseAuthInteractorImpl(CarbonApp.getInstance()), eventBusManager, reviewManager, sessionManager, analyticalListener);
    }

    /**
     * Nothing runs until the chain is subscribed, and the steps then run one after another in the
     * order written. If one step fails, the later ones are skipped and the error reaches the
     * subscriber, so the database deletion only happens after sign-out and the events have
     * completed.
     */
    public static Completable clearSessionTask(FirebaseAuthInteractor firebaseAuthInteractor, EventBusManager eventBusManager, CarbonReviewManager reviewManager, SessionManager sessionManager, CarbonTelemetryListener analyticalListener) {
        return fireUpdateFirebaseAuthStateListenerEvent(eventBusManager, false)
                .andThen(firebaseAuthInteractor.signOutFromFirebase())
                .andThen(fireRemoveChangeListenerEvent(eventBusManager))
                .andThen(fireClearSessionEvent(eventBusManager))
                .andThen(reviewManager.clearReviewInstanceAsync())
                .andThen(ReminderHelper.cancelReminders())
                .andThen(sessionManager.clearSession())
                .andThen(analyticalListener.unIdentify())
                .andThen(FMS.deleteInstanceId())
                .andThen(CarbonAppInfoHelper.updateNotificationFcmToken())
                .subscribeOn(Schedulers.newThread());
    }

    @Inject
    public SessionManager(RealmInteractor realmInteractor) {
        this.id = CarbonAppInfoHelper.getAppId();
        this.realmInteractor = realmInteractor;
    }

    /**
     * Posts the event, then waits DELAY on the main thread before the chain continues.
     */
    private static Completable fireClearSessionEvent(EventBusManager eventBusManager) {
        return Completable.create(emitter -> {
            eventBusManager.post(new ClearSessionEvent());
            emitter.onComplete();
        }).concatWith(Completable.timer(DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    private static Completable fireRemoveChangeListenerEvent(EventBusManager eventBusManager) {
        return Completable.create(emitter -> {
            eventBusManager.post(new RemoveChangeListenerEvent());
            emitter.onComplete();
        }).concatWith(Completable.timer(DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    /**
     * Unlike the other event helpers this one adds no delay. clearSessionTask calls it with listen
     * set to false.
     */
    public static Completable fireUpdateFirebaseAuthStateListenerEvent(EventBusManager eventBusManager, boolean listen) {
        return Completable.create(emitter -> {
            eventBusManager.post(new UpdateFirebaseAuthStateListenerEvent(listen));
            emitter.onComplete();
        });
    }

    /**
     * Reads the anonymous id from the Segment analytics context of the application.
     */
    public static String getAnonymousId() {
        return Analytics.with(CarbonApp.getInstance())
                .getAnalyticsContext()
                .traits()
                .anonymousId();
    }

    @Nullable
    public static FirebaseUser getCurrentFirebaseUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Never returns null for a missing user. It logs an error with a fresh NullPointerException
     * for the stack trace and returns the fallback profile.
     */
    public static Profile getCurrentProfile() {
        User user = getInstance().getUser();

        if (user == null) {
            Logger.e(TAG, "getCurrentProfile: myself is null", new NullPointerException());

            return Profile.getRawProfile();
        }

        return user.getProfile();
    }

    public static Single<Profile> getCurrentProfileAsync() {
        // fromCallable defers the lookup until subscription, so it can be moved to another
        // scheduler.
        return Single.fromCallable(SessionManager::getCurrentProfile);
    }

    /**
     * When Firebase has a signed-in user, writes its uid onto the session's user object on every
     * call. Without a session user it returns the fallback user and does not touch Firebase.
     */
    public static User getCurrentUser() {
        User user = getInstance().getUser();

        if (user == null) {
            Logger.e(TAG, "getCurrentUser: myself is null");

            return User.getRawUser();
        }

        FirebaseUser firebaseUser = getCurrentFirebaseUser();

        if (firebaseUser != null) {
            user.setUid(firebaseUser.getUid());
        }

        return user;
    }

    public static Single<User> getCurrentUserAsyncV2() {
        return Single.fromCallable(SessionManager::getCurrentUser);
    }

    public static SessionManager getInstance() {
        return CarbonApp.getInstance()
                .getAppComponent()
                .sessionManager();
    }

    /**
     * Completes once the user answers the info dialog, unless the subscriber has already disposed.
     * It subscribes on the main thread because it shows UI.
     */
    public static <T extends BaseView> Completable showSessionNotValidDialog(T baseView) {
        return Completable.create(emitter -> {
            baseView.showInfoDialog(R.string.session_not_valid_title,
                    R.string.session_not_valid_message,
                    new OnAsyncSetter<Integer>() {
                        @Override
                        public void onIntegerResult(int input) {
                            Logger.d(TAG, "onIntegerResult() called with: input = [" + input + "]");

                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }
                    });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    // deletes the whole Realm database
    public Completable clearSession() {
        // The token and user are cleared in memory first, and only then does deleteAll run, since
        // concatWith starts it after this part completes.
        return Completable.create(emitter -> {
            token = null;
            user = null;
            emitter.onComplete();
        }).concatWith(realmInteractor.deleteAll());
    }

    // saves this session through the Realm interactor
    public Completable loadSession() {
        Logger.d(TAG, "loadSession() called");

        return realmInteractor.saveSessionAsync(this);
    }

    /**
     * Unlike the static getCurrentProfile, a missing user is reported through onError instead of
     * returning a fallback.
     */
    public Single<Profile> getProfileAsync() {
        return Single.create(emitter -> {
            if (getUser() != null) {
                emitter.onSuccess(getUser().getProfile());
            } else {
                emitter.onError(new NullPointerException("User is null"));
            }
        });
    }

    public String getToken() {
        return token;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public Single<User> getUserAsync() {
        return Single.create(emitter -> {
            if (getUser() != null) {
                emitter.onSuccess(getUser());
            } else {
                emitter.onError(new NullPointerException("User is null"));
            }
        });
    }

    /**
     * Replaces the profile on the current user object and throws for a null profile or a missing
     * user.
     */
    public void setProfile(Profile inputProfile) {
        Logger.d(TAG, "setProfile() called with: inputProfile = [" + inputProfile + "]");

        if (inputProfile == null) {
            throw new NullPointerException("Input profile is null");
        }

        if (getUser() == null) {
            throw new NullPointerException("User is null");
        }

        getUser().setProfile(inputProfile);
    }

    /**
     * Any exception thrown by setProfile inside Single.create reaches the subscriber through
     * onError. The log line runs at call time and the change runs at subscription.
     */
    public Single<Profile> setProfileAsync(Profile inputProfile) {
        Logger.d(TAG, "setProfileAsync() called with: inputProfile = [" + inputProfile + "]");

        return Single.create(emitter -> {
            setProfile(inputProfile);

            emitter.onSuccess(inputProfile);
        });
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Throws for null instead of clearing the user; clearSession is the path that sets user to
     * null.
     */
    public void setUser(User inputUser) {
        Logger.d(TAG, "setUser() called with: inputUser = [" + inputUser + "]");

        if (inputUser == null) {
            throw new NullPointerException("Input user is null");
        }

        user = inputUser;
    }

    /**
     * Assigns the user only on subscription and emits the stored user back; null input becomes an
     * onError instead of a thrown exception.
     */
    public Single<User> setUserAsyncV2(User inputUser) {
        Logger.d(TAG, "setUserAsyncV2() called with: inputUser = [" + inputUser + "]");

        return Single.create(emitter -> {
            if (inputUser != null) {
                user = inputUser;

                emitter.onSuccess(getUser());
            } else {
                emitter.onError(new NullPointerException("Input user is null"));
            }
        });
    }

}

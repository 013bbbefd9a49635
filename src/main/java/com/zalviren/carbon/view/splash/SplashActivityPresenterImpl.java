/*
 * Decides where the splash screen sends the user at start-up: home, welcome, or a migration error.
 * attachView reads a persisted migration flag and starts one chain in executeCheck, which runs
 * these steps in order: anonymous telemetry, an app version check, Firebase token refresh, crypto
 * client setup, then a batch of backend fetches. The version check shows an update dialog when a
 * store URL comes back and otherwise validates the stored session. Server and offline failures are
 * treated as success. Other failures lead to the welcome screen, or to the migration error while
 * the flag is set. The flag is cleared, both in storage and in the field, only after the chain
 * succeeds or on logout.
 */
package com.zalviren.carbon.view.splash;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.RealmMigrationHelper;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.bugsnag.android.Bugsnag;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.AuthException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class SplashActivityPresenterImpl extends BaseActivityPresenterImpl<SplashActivityView>
        implements SplashActivityPresenter {

    /**
     * Set from storage in attachView before the check chain starts. checkGoingIntro reads it to
     * decide whether a missing cached user is fetched, and both error handlers in executeCheck
     * read it to choose the migration error. Only clearV6MigrationKeyTask sets it back to false.
     */
    private boolean isV6MigrationNeeded = false;

    // MANAGERS
    private final SessionManager sessionManager;
    private final UserInteractor userInteractor;
    private final EventInteractor eventInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final CryptoInteractor cryptoInteractor;
    private final CarbonReviewManager carbonReviewManager;
    private final CarbonTelemetryListener telemetry;
    private final FirebaseAuthInteractor firebaseAuthInteractor;

    public SplashActivityPresenterImpl(SessionManager sessionManager,
                                       UserInteractor userInteractor,
                                       EventInteractor eventInteractor,
                                       ConnectionInteractor connectionInteractor,
                                       CryptoInteractor cryptoInteractor,
                                       CarbonReviewManager carbonReviewManager,
                                       CarbonTelemetryListener telemetry,
                                       FirebaseAuthInteractor firebaseAuthInteractor) {
        this.sessionManager = sessionManager;
        this.userInteractor = userInteractor;
        this.eventInteractor = eventInteractor;
        this.connectionInteractor = connectionInteractor;
        this.cryptoInteractor = cryptoInteractor;
        this.carbonReviewManager = carbonReviewManager;
        this.telemetry = telemetry;
        this.firebaseAuthInteractor = firebaseAuthInteractor;
    }

    @Override
    public void attachView(SplashActivityView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);

        // Posted before the migration flag is read and before any network call is subscribed.
        eventBusManager.post(new RemoveChangeListenerEvent());

        isV6MigrationNeeded = RealmMigrationHelper.isV6MigrationNeeded(CarbonApp.getInstance());

        executeCheck();
    }

    /**
     * Refreshes the Firebase access token, passing false. On failure the session is cleared, the
     * session-invalid dialog is shown, and the chain then fails with an OnPurposeException
     * carrying the localized message, so later handlers see that exception instead of the original
     * cause.
     */
    private Completable checkFirebaseLoggedIn() {
        return firebaseAuthInteractor.updateAccessToken(false)
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "checkFirebaseLoggedIn: apply: ", e);

                    return clearSessionTask()
                            .andThen(SessionManager.showSessionNotValidDialog(view))
                            .andThen(Completable.error(new OnPurposeException(ResourceHelper.getStringById(R.string.session_not_valid_message))));
                });
    }

    private Completable checkGoingIntro() {
        Logger.d(TAG, "checkGoingIntro() called");

        // Three outcomes. A token and a cached user give the user and tag crash reports with its
        // id, email and full name. A token without a cached user fails with OnPurposeException. No
        // token, or no session manager, fails with a plain RuntimeException.
        return Single.<User>create(e -> {
            if (sessionManager != null && TextUtilsFrame.isNotEmpty(sessionManager.getToken())) {
                User user = sessionManager.getUser();
                if (user != null) {
                    Profile profile = user.getProfile();
                    Bugsnag.setUser(String.valueOf(profile.getUserId()), profile.getUserEmail(), profile.getFullName());

                    e.onSuccess(user);
                    return;
                } else {
                    e.onError(new OnPurposeException("User needs to be fetched"));
                    return;
                }
            }
            e.onError(new RuntimeException("There is no user"));
        })
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "checkGoingIntro: apply: ", e);

                    // The user is fetched from the backend only when the failure was an
                    // OnPurposeException and a migration is pending. Example: token stored, user
                    // missing, flag true leads to getMyself. The same case with the flag false, or
                    // no token at all, clears the session and passes the original error on.
                    return Single.<Boolean>create(s -> s.onSuccess(e instanceof OnPurposeException && isV6MigrationNeeded))
                            .flatMap(isSubscribed -> {
                                if (isSubscribed) {
                                    return userInteractor.getMyself();
                                } else {
                                    // CLEAR THE WHOLE SESSION DATA
                                    return clearSessionTask().andThen(Single.error(e));
                                }
                            });
                })
                .flatMapCompletable(user -> telemetry.identifyAsync(user.getProfile()))
                .andThen(CarbonAppInfoHelper.updateNotificationFcmToken());
    }

    private Completable clearSessionTask() {
        return SessionManager.clearSessionTask(eventBusManager, carbonReviewManager, sessionManager, telemetry);
    }

    private Completable clearV6MigrationKeyTask() {
        // The work sits inside Completable.create, so the stored key and the field change only
        // when the chain reaches this step on subscription, not when the Completable is built.
        return Completable.create(e -> {
            RealmMigrationHelper.setV6MigrationNeeded(CarbonApp.getInstance(), false);
            isV6MigrationNeeded = false;

            e.onComplete();
        });
    }

    private void executeCheck() {
        // ADD TELEMETRY PROPERTIES FOR THIS USER
        addDisposable(telemetry.identifyAnonymousUserAsync()
                .andThen(eventInteractor.checkAppVersion())
                .flatMapCompletable(s -> {
                    Logger.d(TAG, "executeCheck: checkAppVersion: storeUrl: " + s);
                    // A non-empty store URL shows the update dialog instead of running
                    // checkGoingIntro. The session check is skipped, but the Firebase, crypto and
                    // backend steps below still run after the dialog completes.
                    if (TextUtilsFrame.isNotEmpty(s)) {
                        return view.showUpdateAppDialog(s);
                    }

                    return checkGoingIntro();
                })
                .andThen(checkFirebaseLoggedIn())
                .andThen(cryptoInteractor.initClient(CarbonApp.getInstance()))
                // NOW, GET EVENT LIST AND MYSELF
                .andThen(getLastDataFromBackend())
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "executeCheck: apply: ", e);

                    // A pending migration is checked before the server and offline tests. Example:
                    // flag true and device offline gives the migration error; flag false and
                    // offline gives true, so the user still lands on home. An AuthException never
                    // takes the migration branch.
                    if (isV6MigrationNeeded && !(e instanceof AuthException)) {
                        return Single.error(new OnPurposeException("V6 user migration is needed"));
                    } else if (InternalServerErrorManager.checkIfServerError(e) || OfflineErrorManager.checkIfOfflineError(e)) {
                        return Single.just(true);
                    }

                    return Single.error(e);
                })
                // CLEAR V6 MIGRATION AND MOVE ON
                .flatMap(b -> clearV6MigrationKeyTask().andThen(Single.just(b)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Boolean>(view, true, false) {
                    @Override
                    public void onSuccess(Boolean b) {
                        super.onSuccess(b);

                        Logger.d(TAG, "onSuccess() executeCheck called with: result = [" + b + "]");

                        SplashActivityPresenterImpl.this.view.goToHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(TAG, "onError: ", e);

                        // Same test as in the handler above, applied to the error that reaches the
                        // observer. When the flag is false, or the error is an AuthException, the
                        // welcome screen opens.
                        if (isV6MigrationNeeded && !(e instanceof AuthException)) {
                            SplashActivityPresenterImpl.this.view.showMigrationError();
                        } else {
                            SplashActivityPresenterImpl.this.view.goToWelcome();
                        }
                    }
                }));
    }

    /**
     * Calls run in three stages. First my events; then the event list and my own user, combined
     * with zip; then the accepted, incoming and outgoing connection lists, combined with zip.
     * Results are only logged, and the Single yields true once every call has succeeded.
     */
    private Single<Boolean> getLastDataFromBackend() {
        return eventInteractor.getMyEvents()
                .flatMap(list -> {
                            Logger.d(TAG, "getLastDataFromBackend: getMyEvents: " + list);

                            return Single.zip(
                                    eventInteractor.getEvents(),
                                    userInteractor.getMyself(),
                                    (eventList, user) -> {
                                        Logger.d(TAG, "getLastDataFromBackend() called eventList: " + eventList);
                                        Logger.d(TAG, "getLastDataFromBackend() called myself: " + user);

                                        return true;
                                    });
                        }
                )
                .flatMap(b -> Single.zip(
                        connectionInteractor.getWholeAcceptedConnectionList(false),
                        connectionInteractor.getWholeIncomingConnectionList(false),
                        connectionInteractor.getWholeOutgoingConnectionList(false),
                        (connectionList, incomingConnectionList, outgoingConnectionList) -> {
                            Logger.d(TAG, "getLastDataFromBackend() called connectionList: " + connectionList);
                            Logger.d(TAG, "getLastDataFromBackend() called incomingConnectionList: " + incomingConnectionList);
                            Logger.d(TAG, "getLastDataFromBackend() called outgoingConnectionList: " + outgoingConnectionList);

                            return true;
                        }
                ))
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "getLastDataFromBackend: apply: ", e);

                    // Only server errors are absorbed here; offline errors propagate to the
                    // handler in executeCheck, which absorbs both.
                    if (InternalServerErrorManager.checkIfServerError(e)) {
                        return Single.just(true);
                    }

                    return Single.error(e);
                });
    }

    @Override
    public void logout() {
        // CLEAR THE SESSION AND THE V6 MIGRATION KEY
        addDisposable(clearSessionTask().andThen(clearV6MigrationKeyTask())
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        SplashActivityPresenterImpl.this.view.goToWelcome();
                    }
                }));
    }
}

/*
 * Presenter behind the home screen, reacting to view lifecycle calls, bus events and notification
 * extras by switching tabs, opening screens and updating local Realm data. attachView starts
 * everything: it clears the reopen count, decides the initial layout from the current inside
 * event, checks whether terms of service must be re-accepted, creates the Firebase auth interactor
 * and registers an auth listener that clears the session when the user signs out. Most work is
 * built as RxJava chains, registered through addDisposable, and often delayed by short main-thread
 * timers so that a tab switch settles before a follow-up event is posted. The auth listener and
 * the per-minute uptime counter are the only state kept across calls, and detachView releases
 * both.
 */
package com.zalviren.carbon.view.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.model.entity.SessionUpdate;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.entity.TosVersion;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.model.event.OpenConnectionRequestListEvent;
import com.zalviren.carbon.model.event.OpenConversationForIdEvent;
import com.zalviren.carbon.model.event.OpenConversationForParticipantIdEvent;
import com.zalviren.carbon.model.event.OpenEditModeInMePageEvent;
import com.zalviren.carbon.model.event.OpenEventLandingFromConnectionEvent;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenEventsHomeInHomeActivityEvent;
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent;
import com.zalviren.carbon.model.event.OpenPostDetailEvent;
import com.zalviren.carbon.model.event.QuitBannedAttendeeFromEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.SearchQueryByVoiceEvent;
import com.zalviren.carbon.model.event.UpdateCommunityExistenceEvent;
import com.zalviren.carbon.model.event.UpdateFirebaseAuthStateListenerEvent;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.TosHelper;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.service.reminder.LocalReminderNotificationHandler;
import com.zalviren.carbon.provider.service.remote.fcm.ChatNotificationHandler;
import com.zalviren.carbon.provider.service.remote.fcm.SocioNotificationHandler;
import com.zalviren.carbon.provider.service.remote.fcm.UpdateRemoveReminderHandler;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.carbon.view.vod.VodPlayerActivity;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.auth.FirebaseAuth;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.error.ReOpenAppManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.FrameCompletableObserver;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Tab positions passed to goToSelectedPage are plain indices (0, 1, 3 and 4 are used here), so
 * changing the tab order of the view changes where each flow lands.
 */
public class HomeActivityPresenterImpl extends BaseActivityPresenterImpl<HomeActivityView>
        implements HomeActivityPresenter {

    /**
     * Milliseconds to wait, after the realtime references of a banned event are removed, before
     * the event itself is removed.
     */
    protected static final int BANNED_DELAY = 1200;
    /**
     * Milliseconds goToSelectedPage waits after switching tabs, so that anything posted next
     * reaches the newly shown page.
     */
    protected static final int DELAY = 300;
    private final UserInteractor userInteractor;

    private final EventInteractor eventInteractor;
    private final ConnectionInteractor connectionInteractor;
    private final FirestoreInteractor firestoreInteractor;
    private final CarbonReviewManager carbonReviewManager;
    private final SessionManager sessionManager;
    private final CarbonTelemetryListener telemetry;

    /**
     * Null whenever no listener is registered; initAuthStateChangeListener and
     * removeAuthStateChangeListener rely on this to stay idempotent.
     */
    private FirebaseAuth.AuthStateListener authStateListener;
    private FirebaseAuthInteractor firebaseAuthInteractor;
    /**
     * Created lazily by addUptimeCounterDisposable and reused after clear(), so it holds at most
     * the current uptime interval.
     */
    private CompositeDisposable trackUptimeDisposable;

    /**
     * All collaborators are injected except firebaseAuthInteractor, which needs the view's
     * activity and is therefore created in setUpGoogleClient once a view is attached.
     */
    public HomeActivityPresenterImpl(EventInteractor eventInteractor,
                                     UserInteractor userInteractor,
                                     ConnectionInteractor connectionInteractor,
                                     FirestoreInteractor firestoreInteractor,
                                     CarbonReviewManager carbonReviewManager,
                                     SessionManager sessionManager,
                                     CarbonTelemetryListener telemetry) {
        this.eventInteractor = eventInteractor;
        this.userInteractor = userInteractor;
        this.connectionInteractor = connectionInteractor;
        this.firestoreInteractor = firestoreInteractor;
        this.carbonReviewManager = carbonReviewManager;
        this.sessionManager = sessionManager;
        this.telemetry = telemetry;
    }

    @Override
    public void attachView(@NonNull HomeActivityView view, @NonNull CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // The order matters: setUpGoogleClient must run before initAuthStateChangeListener,
        // because the listener is registered on firebaseAuthInteractor, which is still null until
        // then.
        clearReOpenCount();
        initView();
        setUpGoogleClient();
        initAuthStateChangeListener();
    }

    /**
     * Wraps the uptime subscription in its own CompositeDisposable, itself registered through
     * addDisposable, so startUptimeCounter can clear only the uptime work without touching the
     * presenter's other subscriptions.
     */
    private synchronized void addUptimeCounterDisposable(@NonNull Disposable disposable) {
        Logger.d(TAG, "addUptimeCounterDisposable() called with: disposable = [" + disposable + "]");
        if (trackUptimeDisposable == null) {
            trackUptimeDisposable = new CompositeDisposable();
            addDisposable(trackUptimeDisposable);
        }
        if (trackUptimeDisposable != null) {
            trackUptimeDisposable.add(disposable);
        }
    }

    /**
     * Waits 7 ms on the main thread, then clears the reopen count for the attached activity; the
     * work runs inside the chain, so it only happens while the subscription is still alive.
     */
    private void clearReOpenCount() {
        addDisposable(Completable
                .timer(7, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.create(emitter -> {
                    ReOpenAppManager.clearReOpenCount(view.getSelfActivity());
                    emitter.onComplete();
                }))
                .subscribeWith(new FrameCompletableObserver()));
    }

    /**
     * Builds the sign-out cleanup: the shared session clearing first, then removal of this
     * presenter's auth listener, then re-identifying telemetry as anonymous, each step starting
     * only after the previous one completes.
     */
    private Completable clearSessionTask() {
        return SessionManager.clearSessionTask(firebaseAuthInteractor, eventBusManager, carbonReviewManager,
                        sessionManager, telemetry)
                .andThen(Completable.create(emitter -> {
                    // Removing the listener here stops further auth callbacks while the user is
                    // being sent to splash, so the cleanup isn't started a second time.
                    removeAuthStateChangeListener();
                    emitter.onComplete();
                }))
                .andThen(telemetry.identifyAnonymousUserAsync());
    }

    /**
     * CompositeDisposable.clear() disposes the running interval but leaves the container usable,
     * which lets startUptimeCounter add a fresh interval afterwards.
     */
    private synchronized void clearUptimeCounterDisposable() {
        Logger.d(TAG, "stopUptimeCounter() called");
        if (trackUptimeDisposable != null) {
            trackUptimeDisposable.clear();
        }
    }

    /**
     * Called from both onComplete and onError of the banned-attendee flow, so the dialog is
     * dismissed and the user leaves the event whether or not the removal succeeded.
     */
    private void doOnQuitBanned(@NonNull FrameProgressDialog progressDialog, @NonNull Event event) {
        progressDialog.dismiss();
        forceAttendeeToSplash(event);
    }

    /**
     * Type is the socio notification type; only type 3 tries the view's announcement opening task,
     * and any other value goes straight to the toolbar. A view is always recorded, a click only
     * when the opening task completes.
     */
    private synchronized void executeAnnouncementOpening(Announcement announcement, int type) {
        telemetry.trackAnnouncementView(announcement);
        if (type == 3) {
            addDisposable(view.getAnnouncementOpeningTask(announcement)
                    .subscribeWith(new WorkerDisposableCompletableObserver(view,
                            true, false) {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            telemetry.trackAnnouncementClick(announcement);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After the base observer handles the error, the announcement is still
                            // shown via the toolbar, so a failed opening task doesn't leave the
                            // notification unanswered.
                            super.onError(e);
                            /* fall back to toolbar opening */
                            executeAnnouncementToolbarOpening(announcement);
                        }
                    }));
        } else {
            executeAnnouncementToolbarOpening(announcement);
        }
    }

    /**
     * Walks announcement to component to event to location and opens the toolbar only when every
     * link exists; a missing link ends the method silently.
     */
    private synchronized void executeAnnouncementToolbarOpening(Announcement announcement) {
        // Try-with-resources closes this Realm instance when the block ends, so the Realm objects
        // read here must not be used afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Component component = announcement.getComponent(realm);
            if (component != null) {
                final Event event = component.getEvent(realm);
                if (event != null) {
                    final EventLocation eventLocation = event.getEventLocation();
                    if (eventLocation != null) {
                        // The event timezone is passed along with the component id, so the toolbar
                        // can show times in the event's local zone.
                        view.openAnnouncementToolbar(component.getId(), eventLocation.getTimezone());
                    }
                }
            }
        }
    }

    /**
     * Picks the community variant of the banned message when the event is a community event, shows
     * it and sends the user to splash.
     */
    private void forceAttendeeToSplash(@NonNull Event event) {
        final int stringResId = EventHelper.isEventCommunity(event) ? R.string.event_banned_message_with_community : R.string.event_banned_message;
        Logger.d(TAG, "forceAttendeeToSplash() called with: event = [" + event + "]");
        // Any exception from the toast or navigation is logged and swallowed, so a failing view
        // call can't break the observer that called this method.
        try {
            view.showToast(ResourceHelper.getStringById(stringResId));
            view.goToSplash();
        } catch (Exception e) {
            Logger.e(TAG, "forceAttendeeToSplash: ", e);
        }
    }

    /**
     * Emits first after one minute and then once a minute on the computation scheduler; tick 0
     * arrives at minute one, tick 1 at minute two, and so on.
     */
    private synchronized DisposableObserver<Long> getUptimeObserver() {
        return Observable.interval(1, 1, TimeUnit.MINUTES, Schedulers.computation())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        Logger.d(TAG, "getUptimeObserver() called, tick: " + tick);
                        // With no inside event, a tick records nothing, so uptime is only counted
                        // while the user is inside an event.
                        final Event insideEvent = EventHelper.getInsideEvent();
                        if (insideEvent != null && telemetry != null) {
                            final AppCompatActivity currentActivity = FrameActivityManager.getInstance().getCurrentActivity();
                            /* Don't track an inactive screen, except for media player activities */
                            if (currentActivity instanceof BaseActivity && !((BaseActivity) currentActivity).isActive()
                                    && !(currentActivity instanceof AmazonPlayerActivity)
                                    && !(currentActivity instanceof VodPlayerActivity)) {
                                return;
                            }
                            // Reached when the current screen is active, is not a BaseActivity, or
                            // is one of the two media player activities, which keep counting even
                            // while inactive.
                            telemetry.trackEventUptime(insideEvent.getId());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                    }
                });
    }

    /**
     * Switches to tab 0, waits DELAY, then passes the event id on unchanged, so the caller can
     * open the landing once the home tab is visible.
     */
    private Single<Long> goToHomeForEventLanding(long eventId) {
        return goToSelectedPage(0).andThen(Single.just(eventId));
    }

    /**
     * The tab switch runs on the subscribing thread; the 300 ms timer that follows runs on the
     * main thread, so anything chained after it starts at least DELAY ms after the switch.
     */
    private Completable goToSelectedPage(int position) {
        return Completable.create(emitter -> {
            view.goToSelectedTab(position);
            emitter.onComplete();
        }).concatWith(Completable.timer(DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    }

    /**
     * Registers one listener at most: a second call while authStateListener is set does nothing.
     * Sign-out is detected by getCurrentUser() returning null.
     */
    private synchronized void initAuthStateChangeListener() {
        if (authStateListener == null) {
            authStateListener = new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    Logger.d(TAG, "onAuthStateChanged() called with: firebaseAuth = [" + firebaseAuth + "]");
                    // When getCurrentUser() returns null, the session is cleared, the invalid-session dialog is
                    // shown and the user is sent to splash. The splash step is in onEnd, not
                    // onComplete.
                    if (firebaseAuth.getCurrentUser() == null) {
                        // Chain: clear the session (which also removes this listener), show the
                        // invalid-session dialog, then go to splash in onEnd.
                        addDisposable(clearSessionTask()
                                .andThen(SessionManager.showSessionNotValidDialog(view))
                                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                                    @Override
                                    protected void onEnd() {
                                        super.onEnd();
                                        view.goToSplash();
                                    }
                                }));
                    }
                }
            };
            // Requires setUpGoogleClient to have run; attachView calls it just before, and later
            // calls come from the bus handler.
            firebaseAuthInteractor.addAuthStateListener(authStateListener);
        }
    }

    /**
     * Starts two independent chains: one picks the layout from the inside event, the other checks
     * whether updated terms of service must be shown.
     */
    private void initView() {
        Logger.d(TAG, "initView() called");
        // The inside event is wrapped in a one-element array because an RxJava Single can't emit
        // null; an empty slot means there's no inside event.
        addDisposable(Single.<Event[]>create(emitter -> {
            final Event[] outEvents = new Event[1];
            final Event insideEvent = EventHelper.getInsideEvent();
            if (insideEvent != null) {
                outEvents[0] = insideEvent;
            }
            emitter.onSuccess(outEvents);
        }).flatMap(objects -> {
            // eventId stays -1 when there is no inside event, which onSuccess below turns into the
            // default layout.
            final Event insideEvent = objects[0];
            long eventId = -1L;
            if (insideEvent != null) {
                eventId = insideEvent.getId();
                // A timed-out inside event is exited in Realm first and then reported as -1, so
                // the user lands on the default layout instead of inside an event that has ended.
                if (EventHelper.isEventTimedOut(insideEvent)) {
                    final long finalEventId = eventId;
                    return RealmInteractorImpl.getRealmInstanceAsync()
                            .flatMapCompletable(realm -> EventHelper.exitEvent(realm, finalEventId, telemetry, eventInteractor))
                            .andThen(Single.just(-1L));
                }
            }
            // Example: an inside event with id 42 that hasn't timed out yields 42, and onSuccess
            // calls setupLayout(42).
            return Single.just(eventId);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Long>(view, true) {
                    @Override
                    public void onSuccess(@NonNull Long eventId) {
                        super.onSuccess(eventId);
                        // Any value of 0 or below, including the -1 sentinel, takes the default
                        // layout.
                        if (eventId > 0) {
                            view.setupLayout(eventId);
                        } else {
                            view.setupLayout();
                        }
                    }
                }));
        // Decides which terms popups are needed, loads their details from Realm, then shows them
        // one after another and reports the versions seen.
        addDisposable(userInteractor.getTosVersions()
                .flatMap(tosVersions -> {
                    final TosVersion socioTosVersion = tosVersions.getSocioTosVersion();
                    final TosVersion customTosVersion = tosVersions.getCustomTosVersion();
                    // A popup is needed only when confirmation is required and the current version
                    // orders after the version the user accepted.
                    final boolean isSocioNeeded = socioTosVersion != null &&
                            socioTosVersion.isConfirmRequired() &&
                            socioTosVersion.getCurrentVersion().compareTo(socioTosVersion.getUserVersion()) > 0;
                    // Custom terms count only for white-label builds; in other builds they're
                    // never shown.
                    final boolean isCustomNeeded = CarbonAppInfoHelper.isWhiteLabel() &&
                            customTosVersion != null &&
                            customTosVersion.isConfirmRequired() &&
                            customTosVersion.getCurrentVersion().compareTo(customTosVersion.getUserVersion()) > 0;
                    if (isSocioNeeded || isCustomNeeded) {
                        // Details are fetched and saved before reading Realm below; the pair keeps
                        // only the versions that need confirming, with null for the others.
                        return userInteractor.fetchAndSaveTosDetails()
                                .andThen(Single.<Pair<TosVersion, TosVersion>>create(emitter ->
                                        emitter.onSuccess(new Pair<>(!isSocioNeeded ? null : socioTosVersion,
                                                !isCustomNeeded ? null : customTosVersion))));
                    }
                    // Nothing to confirm: both slots are null, so the Realm step reads no details
                    // and no popup is shown.
                    return Single.just(
                            new Pair<>(
                                    (TosVersion) null /* socio */,
                                    (TosVersion) null /* custom */));
                })
                .flatMap(pair -> RealmInteractorImpl.getRealmInstanceAsync()
                        .flatMap(realm -> Single.<Pair<TosDetail, TosDetail>>create(emitter -> {
                            // A null detail in either slot means no popup for that kind of terms.
                            TosDetail socioTosDetail = null;
                            if (pair.getFirst() != null) {
                                socioTosDetail = TosHelper.getTosDetailFromRealm(realm, 0L);
                                if (socioTosDetail != null) {
                                    // The current socio version is stored on the detail so that
                                    // the popup callback can later send it to sendTermsSeen.
                                    socioTosDetail.setCustomTosVersion(pair.getFirst().getCurrentVersion());
                                }
                            }
                            // The custom detail is read from Realm under the app id, and only when
                            // custom terms need confirming in a white-label build.
                            final TosDetail customTosDetail = pair.getSecond() != null && CarbonAppInfoHelper.isWhiteLabel() ? TosHelper.getTosDetailFromRealm(realm,
                                    CarbonAppInfoHelper.getAppId()) : null;
                            // Both values may be null; Pair allows nulls, unlike a direct Single
                            // emission.
                            emitter.onSuccess(new Pair<>(socioTosDetail, customTosDetail));
                        }))
                )
                .subscribeWith(new FrameSingleObserver<Pair<TosDetail, TosDetail>>() {
                    @Override
                    public void onSuccess(Pair<TosDetail, TosDetail> pair) {
                        super.onSuccess(pair);
                        final TosDetail socioTosDetail = pair.getFirst();
                        final TosDetail customTosDetail = pair.getSecond();
                        // When both are needed, the custom popup opens only after the socio
                        // popup's listener fires, and sendTermsSeen then reports both versions in
                        // one call.
                        if (socioTosDetail != null) {
                            /* Show socio TOS update popup */
                            showWebexEventsTosUpdatePopup(socioTosDetail, view -> {
                                if (customTosDetail != null) {
                                    /* Socio popup has closed, show custom popup */
                                    showBrandedAppTosUpdatePopup(customTosDetail, view1 -> sendTermsSeen(
                                            socioTosDetail.getCustomTosVersion(),
                                            customTosDetail.getCustomTosVersion()));
                                } else {
                                    /* Socio popup has closed */
                                    sendTermsSeen(socioTosDetail.getCustomTosVersion(), null);
                                }
                            });
                        } else if (customTosDetail != null && CarbonAppInfoHelper.isWhiteLabel()) {
                            /* Show only custom TOS update popup */
                            showBrandedAppTosUpdatePopup(customTosDetail, view ->
                                    sendTermsSeen(
                                            null,
                                            customTosDetail.getCustomTosVersion()));
                        }
                    }
                }));
    }

    /**
     * Safe to call repeatedly: after the first call authStateListener is null and later calls do
     * nothing.
     */
    private synchronized void removeAuthStateChangeListener() {
        if (authStateListener != null) {
            firebaseAuthInteractor.removeAuthStateListener(authStateListener);
            // Clearing the field lets initAuthStateChangeListener register a new listener later.
            authStateListener = null;
        }
    }

    /**
     * Needs the attached view's activity, so it can run only after super.attachView.
     */
    private void setUpGoogleClient() {
        firebaseAuthInteractor = new FirebaseAuthInteractorImpl(view.getSelfActivity());
    }

    /**
     * Show branded TOS update popup
     */
    private void showBrandedAppTosUpdatePopup(TosDetail tosDetail, View.OnClickListener onClickListener) {
        // Builds the description from the re-accept text and the additional text, separated by a
        // blank line only when both are non-empty; for example "A" and "B" give "A\n\nB".
        final String tosModalText = tosDetail.getModalReAcceptText();
        final StringBuilder descriptionBuilder = new StringBuilder();
        descriptionBuilder.append(tosModalText);
        final boolean isReAcceptTextNotEmpty = TextUtilsFrame.isNotEmpty(tosDetail.getModalReAcceptText());
        final boolean isAdditionalTextNotEmpty = TextUtilsFrame.isNotEmpty(tosDetail.getAdditionalText());
        /* Make a break */
        if (isReAcceptTextNotEmpty && isAdditionalTextNotEmpty) {
            descriptionBuilder.append("\n\n");
        }
        descriptionBuilder.append(tosDetail.getAdditionalText());
        // The title and body are resource strings, but tosDetail and the listener are passed on so
        // the view can show the detail and report the dismissal.
        view.showTermsOfServiceUpdate(ResourceHelper.getStringById(R.string.terms_updated_popup_title),
                descriptionBuilder.toString(), tosDetail, onClickListener);
    }

    /**
     * Show Webex Events TOS update popup
     */
    private void showWebexEventsTosUpdatePopup(TosDetail tosDetail, View.OnClickListener onClickListener) {
        // Unlike the branded popup, title and body come from fixed resources and none of the
        // detail's texts are used.
        view.showTermsOfServiceUpdate(ResourceHelper.getStringById(R.string.terms_updated_title),
                ResourceHelper.getStringById(R.string.terms_updated_info), tosDetail, onClickListener);
    }

    @Override
    public void correctServerDiff() {
        Logger.d(TAG, "correctServerDiff() called");
        ChatHelper.correctServerDiff();
    }

    /**
     * The listener is removed and the uptime interval stopped before the base class detaches,
     * while firebaseAuthInteractor is still reachable.
     */
    @Override
    public void detachView(boolean retainInstance) {
        removeAuthStateChangeListener();
        clearUptimeCounterDisposable();
        super.detachView(retainInstance);
    }

    /**
     * Bus handler: shows or hides the community entry in the bottom navigation according to the
     * flag in the event.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleCommunityExistence(@NonNull UpdateCommunityExistenceEvent updateCommunityExistenceEvent) {
        Logger.d(TAG, "handleCommunityExistence() called with: updateCommunityExistenceEvent = [" + updateCommunityExistenceEvent + "]");
        view.updateBottomNavigationBar(updateCommunityExistenceEvent.getHasCommunity());
    }

    /**
     * Each parser reads the same copy, and the branches are checked in a fixed order: chat, socio,
     * local reminder, then reminder update or removal. Only the first non-null handler is used,
     * and only the fall-through case calls onContentState.
     */
    @Override
    public void handleExtras(@NonNull Bundle inputExtras) {
        Logger.d(TAG, "handleExtras() called with: inputExtras = [" + inputExtras + "]");
        // Parsing works on a copy, so anything done to the bundle during parsing leaves the
        // caller's extras unchanged.
        final Bundle extras = new Bundle(inputExtras);
        final ChatNotificationHandler chatNotificationHandler = ChatNotificationHandler.fromBundle(extras);
        final SocioNotificationHandler socioNotificationHandler = SocioNotificationHandler.fromBundle(extras);
        final LocalReminderNotificationHandler localReminderNotificationHandler = LocalReminderNotificationHandler.fromBundle(extras);
        final UpdateRemoveReminderHandler updateRemoveReminderHandler = UpdateRemoveReminderHandler.fromBundle(extras);
        if (chatNotificationHandler != null) {
            Logger.d(TAG, "handleExtras: chatNotificationHandler is not null");
            final String conversationId = chatNotificationHandler.getConversationId();
            // Each notification flow starts after 750 ms on the main thread, then switches to tab
            // 3 and waits DELAY before the conversation is opened.
            addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .concatWith(goToSelectedPage(3))
                    .concatWith(Completable.create(emitter -> {
                        telemetry.trackPushNotificationClick(EventHelper.getInsideEvent(),
                                chatNotificationHandler.getTitle(),
                                chatNotificationHandler.getBody(),
                                chatNotificationHandler.getType());
                        eventBusManager.post(new OpenConversationForIdEvent(conversationId));
                        emitter.onComplete();
                    }))
                    .subscribeWith(new WorkerDisposableCompletableObserver(view,
                            true, false)));
        } else if (socioNotificationHandler != null) {
            /**
             * Handle Socio Notification Types
             */
            Logger.d(TAG, "handleExtras: socioNotificationHandler is not null");
            /* Track push notification click */
            final Component component = ComponentHelper.getComponent(socioNotificationHandler.getComponentId());
            // The click is tracked only when the notification's component is stored locally; the
            // handling below runs either way.
            if (component != null) {
                final Event event = EventHelper.getEvent(component.getEventId());
                telemetry.trackPushNotificationClick(event,
                        socioNotificationHandler.getTitle(),
                        socioNotificationHandler.getBody(),
                        socioNotificationHandler.getType());
            }
            /* Handle the notification type */
            final int socioNotificationType = socioNotificationHandler.getType();
            // Types not listed in this switch are parsed and tracked but lead to no navigation.
            switch (socioNotificationType) {
                case 1:
                case 2:
                    // Types 1 and 2 refresh the connection from the network, discarding the
                    // result, then switch to tab 1; only type 1 also opens the request list.
                    addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(Single.create(emitter -> {
                                // A missing connection ends the chain with an error, so neither
                                // the tab switch nor the request list is reached.
                                final Connection connection = socioNotificationHandler.getConnection();
                                if (connection == null) {
                                    emitter.onError(new NullPointerException("notification connection is null"));
                                    return;
                                }
                                emitter.onSuccess(connection);
                            }))
                            .flatMapCompletable(obj -> connectionInteractor.getConnection(((Connection)obj).getId()).ignoreElement())
                            .concatWith(goToSelectedPage(1))
                            .concatWith(Completable.create(emitter -> {
                                /* Open the connection request list for incoming requests */
                                if (socioNotificationType == 1) {
                                    eventBusManager.post(new OpenConnectionRequestListEvent());
                                }
                                emitter.onComplete();
                            }))
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));
                    break;
                case 3:
                case 4:
                    // Types 3 and 4 load the component from Realm and fetch the announcement from
                    // the network.
                    addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.getRealmInstanceAsync()
                                    .flatMap(realm -> Single.create(emitter -> {
                                        final long componentId = socioNotificationHandler.getComponentId();
                                        final Component notificationComponent = ComponentHelper.getComponent(realm, componentId);
                                        if (notificationComponent != null) {
                                            emitter.onSuccess(notificationComponent);
                                        } else {
                                            emitter.onError(new NullPointerException("Could not fetch component with id: " + componentId));
                                        }
                                    })))
                            .flatMap(obj -> {
                                final Component notificationComponent = (Component) obj;
                                // The announcement is looked up by event id, component id and the
                                // notification's root id.
                                return eventInteractor.getAnnouncement(notificationComponent.getEventId(), notificationComponent.getId(), socioNotificationHandler.getRootId());
                            })
                            .onErrorResumeNext(throwable -> {
                                // For type 3, any earlier failure, including a missing component,
                                // is replaced by an announcement built from the notification's own
                                // fields; type 4 keeps the error, so nothing opens.
                                if (socioNotificationType == 3) {
                                    final Announcement announcement = new Announcement();
                                            announcement.setId(socioNotificationHandler.getRootId());
                                            announcement.setTargetType(socioNotificationHandler.getTargetType());
                                            announcement.setUrl(socioNotificationHandler.getUrl());
                                            announcement.setWebPlatform(socioNotificationHandler.getWebPlatform());
                                            announcement.setTargetId(socioNotificationHandler.getTargetId());
                                    return Single.just(announcement);
                                }
                                return Single.error(throwable);
                            })
                            .subscribeWith(new WorkerDisposableSingleObserver<Announcement>(view,
                                    true, false) {
                                @Override
                                public void onSuccess(@NonNull Announcement announcement) {
                                    super.onSuccess(announcement);
                                    // The notification type decides how the announcement opens;
                                    // type 3 tries the view's opening task first, type 4 goes to
                                    // the toolbar.
                                    executeAnnouncementOpening(announcement, socioNotificationType);
                                }
                            }));
                    break;
                case 5:
                case 6:
                case 10:
                    // Types 5, 6 and 10 open the wall of the post's component and then fetch the
                    // post; any missing component, event or location ends with an error instead.
                    addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.getRealmInstanceAsync()
                                    .flatMap(realm -> {
                                        final long postId = socioNotificationHandler.getRootId();
                                        // The wall is opened before the post request, so a failed
                                        // fetch still leaves the user on the wall.
                                        final Component postComponent = ComponentHelper.getComponent(socioNotificationHandler.getComponentId());
                                        if (postComponent != null) {
                                            final Event event = postComponent.getEvent(realm);
                                            if (event != null) {
                                                final EventLocation eventLocation = event.getEventLocation();
                                                if (eventLocation != null) {
                                                    view.openWall(postComponent.getId(), event.getId(), eventLocation.getTimezone());
                                                    return eventInteractor.getPost(event.getId(), postComponent.getId(), postId);
                                                }
                                            }
                                        }
                                        return Single.error(new RuntimeException("could not fetch post detail by id: " + postId));
                                    })).flatMapCompletable(post -> {
                                // The flag is true only for type 6; types 5 and 10 open the post
                                // detail with false.
                                eventBusManager.post(new OpenPostDetailEvent(
                                        post, socioNotificationType == 6));
                                return Completable.complete();
                            })
                            .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false)));
                    break;
            }
        } else if (localReminderNotificationHandler != null) {
            // Resolves session, component, event in Realm; after a second 750 ms wait it opens the
            // agenda detail only if that event is the one the user is inside.
            addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(RealmInteractorImpl.getRealmInstanceAsync()
                            .flatMap(realm -> Single.<Pair<Session, Boolean>>create(emitter -> {
                                // A missing session, component or event ends with an error, so no
                                // agenda detail opens.
                                final Session session = SessionHelper.getSession(realm, localReminderNotificationHandler.getSessionId());
                                if (session != null) {
                                    final Component agendaComponent = session.getComponent();
                                    if (agendaComponent != null) {
                                        final Event event = agendaComponent.getEvent(realm);
                                        if (event != null) {
                                            // The inside flag is read now, while the Realm is
                                            // open, and carried in the pair to the later step.
                                            emitter.onSuccess(new Pair<>(session, event.isInside()));
                                            return;
                                        }

                                    }
                                }
                                emitter.onError(new RuntimeException("could not fetch event detail"));
                            })))
                    .flatMapCompletable(pair -> Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .concatWith(Completable.create(emitter -> {
                                final Session session = pair.getFirst();
                                if (pair.getSecond()) {
                                    view.openAgendaDetailToolbar(session.getId());
                                }
                                emitter.onComplete();
                            })))
                    .subscribeWith(new WorkerDisposableCompletableObserver(view,
                            true, false)));
        } else if (updateRemoveReminderHandler != null) {
            /**
             * Handle type of update remove reminder handler
             */
            switch (updateRemoveReminderHandler.getType()) {
                // Type 8 deletes the listed sessions and their reminders in one transaction, then
                // opens the component detail if its event is the inside one.
                case 8: {
                    final List<Long> sessionIds = updateRemoveReminderHandler.getSessionIds();
                    addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onObjectResult(Realm realm) {
                                    // Sessions and reminders are deleted in the same transaction,
                                    // so a failure leaves neither of them half removed.
                                    SessionHelper.deleteSessionsBySessionIds(realm, sessionIds);
                                    ReminderHelper.deleteRemindersBySessionIds(realm, sessionIds);
                                }
                            }))
                            .andThen(RealmInteractorImpl.getRealmInstanceAsync()
                                    .flatMap(realm -> Single.<Pair<Long, Boolean>>create(emitter -> {
                                        // The component id comes from the handler, not from the
                                        // deleted sessions, so it can still be found after they're
                                        // gone.
                                        final long componentId = updateRemoveReminderHandler.getComponentId();
                                        final Component component = ComponentHelper.getComponent(realm, componentId);
                                        if (component != null) {
                                            final Event event = component.getEvent(realm);
                                            if (event != null) {
                                                emitter.onSuccess(new Pair<>(componentId, event.isInside()));
                                                return;
                                            }
                                        }
                                        emitter.onError(new RuntimeException("could not fetch event detail"));
                                    })))
                            .flatMapCompletable(pair -> Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .concatWith(Completable.create(emitter -> {
                                        final long componentId = pair.getFirst();
                                        if (pair.getSecond()) {
                                            eventBusManager.post(new OpenComponentDetailEvent(2, componentId));
                                        }
                                        emitter.onComplete();
                                    })))
                            .subscribeWith(new WorkerDisposableCompletableObserver(view,
                                    true, false)));
                    break;
                }
                // Type 7 drops reminders for the listed sessions, applies the new start and end
                // times, then opens either the component detail or the single updated session.
                case 7: {
                    final List<SessionUpdate> sessionUpdateList = updateRemoveReminderHandler.getSessionUpdateList();
                    final List<Long> sessionIds = updateRemoveReminderHandler.getSessionIds();
                    addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .andThen(RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onObjectResult(Realm realm) {
                                    // Reminders are removed in their own transaction before the
                                    // session times are rewritten below.
                                    ReminderHelper.deleteRemindersBySessionIds(realm, sessionIds);
                                }
                            }))
                            .andThen(RealmInteractorImpl.continueWithRealm(new OnAsyncSetter<Realm>() {
                                @Override
                                public void onObjectResult(Realm realm) {
                                    // Updates whose session isn't stored locally are skipped
                                    // without error.
                                    for (SessionUpdate sessionUpdate : sessionUpdateList) {
                                        final Session session = SessionHelper.getSession(realm, sessionUpdate.getId());
                                        if (session != null) {
                                            final SessionExchange sessionExchange = session.getSessionExchange();
                                            if (sessionExchange != null) {
                                                /* The session timings changed, so reset its reminder */
                                                sessionExchange.setReminderTime(0);
                                                // The changed exchange is set back on the session so
                                                // that the save below includes the reset reminder
                                                // time of 0.
                                                session.setSessionExchange(sessionExchange);
                                            }
                                            // The new start and end times come straight from the
                                            // update, then the session is saved with
                                            // copyToRealmOrUpdateSync.
                                            session.setStartTime(sessionUpdate.getStartTime());
                                            session.setEndTime(sessionUpdate.getEndTime());
                                            RealmInteractorImpl.copyToRealmOrUpdateSync(session);
                                        }
                                    }
                                }
                            }))
                            .andThen(RealmInteractorImpl.getRealmInstanceAsync()
                                    .flatMap(realm -> Single.<Triple<Boolean, Long, Boolean>>create(emitter -> {
                                        final long componentId = updateRemoveReminderHandler.getComponentId();
                                        final Component component = ComponentHelper.getComponent(realm, componentId);
                                        if (component != null) {
                                            final Event event = component.getEvent(realm);
                                            // Example: two updates make this true and the
                                            // component detail opens; one update makes it false
                                            // and the agenda detail opens for that session.
                                            final boolean isMultipleSessions = sessionUpdateList.size() > 1;
                                            if (event != null) {
                                                emitter.onSuccess(new Triple<>(isMultipleSessions, componentId, event.isInside()));
                                                return;
                                            }
                                        }
                                        emitter.onError(new RuntimeException("could not fetch event detail"));
                                    })))
                            .flatMapCompletable(triple -> Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .concatWith(Completable.create(emitter -> {
                                        final boolean isMultipleSessions = triple.getFirst();
                                        final long componentId = triple.getSecond();
                                        if (triple.getThird()) {
                                            if (isMultipleSessions) {
                                                eventBusManager.post(new OpenComponentDetailEvent(2, componentId));
                                            } else {
                                                // Reached only with exactly one update here, so
                                                // index 0 is that update's session.
                                                view.openAgendaDetailToolbar(sessionUpdateList.get(0).getId());
                                            }
                                        }
                                        emitter.onComplete();
                                    })))
                            .subscribeWith(new WorkerDisposableCompletableObserver(view,
                                    true, false)));
                    break;
                }
            }
        } else {
            // Reached when none of the four parsers recognises the extras; the view is told to
            // show its content.
            Logger.d(TAG, "handleExtras: nothing is handled");
            view.onContentState();
        }
    }

    /**
     * Bus handler: switches to tab 3, waits DELAY, then forwards the participant id and reason so
     * the conversation can be opened on that page.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleOpenChatForParticipantIdEvent(@NonNull final OpenChatForParticipantIdEvent openChatForParticipantIdEvent) {
        Logger.d(TAG, "handleOpenChatForParticipantIdEvent() called with: openChatForParticipantIdEvent = [" + openChatForParticipantIdEvent + "]");
        addDisposable(goToSelectedPage(3)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Logger.d(TAG, "onComplete() called");
                        eventBusManager.post(new OpenConversationForParticipantIdEvent(
                                openChatForParticipantIdEvent.getParticipantId(),
                                openChatForParticipantIdEvent.getReason()));
                    }
                }));
    }

    /**
     * Bus handler: switches to tab 0 and then posts OpenEventLandingInHomeActivityEvent, which
     * handleOpenEventLandingInsideHomeActivity also subscribes to.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleOpenEventLandingFromConnectionEvent(@NonNull final OpenEventLandingFromConnectionEvent openEventLandingFromConnectionEvent) {
        Logger.d(TAG, "handleOpenEventLandingFromConnectionEvent() called with: openEventLandingFromConnectionEvent = [" + openEventLandingFromConnectionEvent + "]");
        addDisposable(goToHomeForEventLanding(openEventLandingFromConnectionEvent.getEventId())
                .flatMapCompletable(eventId -> {
                    eventBusManager.post(new OpenEventLandingInHomeActivityEvent(eventId));
                    return Completable.complete();
                })
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }

    /**
     * Opens an event landing only when the event is stored and appears in the latest stored
     * RealmMyEvents list; otherwise the chain errors and the landing isn't opened.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleOpenEventLandingInsideHomeActivity(@NonNull final OpenEventLandingInHomeActivityEvent openEventLandingInHomeActivityEvent) {
        Logger.d(TAG, "handleOpenEventLandingInsideHomeActivity() called with: openEventLandingInHomeActivityEvent = [" + openEventLandingInHomeActivityEvent + "]");
        final long eventId = openEventLandingInHomeActivityEvent.getEventId();
        // The Completable has no subscribeOn, so the Realm work runs on the thread that
        // subscribes, which is the bus handler's thread.
        addDisposable(Completable.create(emitter -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // A missing event, an empty list or a list without this event all reach the error
                // below.
                final Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
                if (event != null) {
                    final RealmMyEvents latestMyEvents = RealmInteractorImpl.
                            copyObjectProperties(realm,
                                    RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class));
                    if (latestMyEvents != null) {
                        final List<Event> events = latestMyEvents.getEvents();
                        /* Success only in case when the landing page can proceed for provided eventId */
                        if (ListUtils.isListNotEmpty(events) && events.contains(event)) {
                            // makeEventsOutside is called before this event is marked inside and
                            // saved, so the landing opens for an event now flagged as inside.
                            EventHelper.makeEventsOutside();
                            event.setInside(true);
                            RealmInteractorImpl.copyToRealmOrUpdateSync(event);
                            emitter.onComplete();
                            return;
                        }
                    }
                }
            }
            // Reached only when one of the checks above fails; the successful path returns before
            // this line.
            emitter.onError(new RuntimeException("Could not proceed by eventId: " + eventId));
        }).subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
            @Override
            public void onComplete() {
                super.onComplete();
                view.openEventLanding(eventId);
            }
        }));
    }

    /**
     * Bus handler: asks eventInteractor.hasCommunity on a Realm instance, and opens events home
     * only after that call succeeds.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleOpenEventsHomeInHomeActivity(@NonNull final OpenEventsHomeInHomeActivityEvent openEventsHomeInHomeActivityEvent) {
        Logger.d(TAG, "handleOpenEventsHomeInHomeActivity() called with: openEventsHomeInHomeActivityEvent = [" + openEventsHomeInHomeActivityEvent + "]");
        addDisposable(RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(eventInteractor::hasCommunity)
                .subscribeWith(new FrameSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean hasCommunity) {
                        super.onSuccess(hasCommunity);
                        view.openEventsHome();
                    }
                }));
    }

    /**
     * Bus handler: switches to tab 4 and waits twice DELAY in all (300 ms inside goToSelectedPage
     * and 300 ms more here), 600 ms, before asking the page to enter edit mode.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleOpenMePageWithEditEvent(@NonNull final OpenMePageWithEditEvent openMePageWithEditEvent) {
        Logger.d(TAG, "handleOpenMePageWithEditEvent() called with: openMePageWithEditEvent = [" + openMePageWithEditEvent + "]");
        addDisposable(goToSelectedPage(4)
                .concatWith(Completable.timer(DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Logger.d(TAG, "onComplete() called");
                        eventBusManager.post(new OpenEditModeInMePageEvent());
                    }
                }));
    }

    /**
     * Bus handler for a banned attendee: loads the event, removes listeners and realtime
     * references, waits BANNED_DELAY ms, removes the event completely, then sends the user to
     * splash. If the event isn't stored, nothing happens and the dialog is never shown.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleQuitBannedAttendeeFromEvent(@NonNull final QuitBannedAttendeeFromEvent quitBannedAttendeeFromEvent) {
        Logger.d(TAG, "handleQuitBannedAttendeeFromEvent() called with: quitBannedAttendeeFromEvent = [" + quitBannedAttendeeFromEvent + "]");
        final long eventId = quitBannedAttendeeFromEvent.getEventId();
        // The dialog is created up front but shown only in onStart, when the chain is subscribed.
        final FrameProgressDialog progressDialog = CarbonApp.getInstance().getDialogManager().createProgressDialog();
        try (Realm realm = Realm.getDefaultInstance()) {
            final Event event = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
            if (event != null) {
                // Steps run strictly in order: listener removal is posted first, then realtime
                // references are removed, then after 1200 ms the event is deleted.
                addDisposable(Completable.create(emitter -> {
                    eventBusManager.post(new RemoveChangeListenerEvent());
                    emitter.onComplete();
                }).concatWith(Completable.create(emitter -> {
                    RealTimeManager.removeChildEventReferences(eventId);
                    emitter.onComplete();
                })).concatWith(Completable.timer(BANNED_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                        .concatWith(eventInteractor.removeEventCompletely(eventId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WorkerDisposableCompletableObserver(view, true, false) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // On success the dialog closes and the banned message leads to
                                // splash.
                                doOnQuitBanned(progressDialog, event);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Failure takes the same exit, so a banned user is always sent to
                                // splash once this chain ends.
                                doOnQuitBanned(progressDialog, event);
                            }

                            @Override
                            protected void onStart() {
                                super.onStart();
                                // The dialog appears as the chain starts and stays until
                                // doOnQuitBanned dismisses it.
                                progressDialog.show();
                            }
                        }));
            }
        }
    }

    /**
     * Bus handler: registers the auth listener when the event is enabled and removes it otherwise;
     * both calls are idempotent, so repeated events do no harm.
     */
    @SuppressWarnings("unused")
    @Subscribe
    protected synchronized void handleRemoveFirebaseAuthStateListenerEvent(@NonNull UpdateFirebaseAuthStateListenerEvent updateFirebaseAuthStateListenerEvent) {
        if (updateFirebaseAuthStateListenerEvent.isEnabled()) {
            initAuthStateChangeListener();
        } else {
            removeAuthStateChangeListener();
        }
    }

    /**
     * Online corrects the chat server time difference; offline marks chat time as not valid.
     */
    @Override
    public void onConnectivityChanged() {
        /* Handle connectivity change */
        if (NetworkUtil.isOnline()) {
            correctServerDiff();
        } else {
            setTimeNotValid();
        }
    }

    @Override
    public void searchByVoice(@NonNull String query) {
        eventBusManager.post(new SearchQueryByVoiceEvent(query));
    }

    /**
     * Sends the versions the user has just seen; null stands for the kind of terms that wasn't
     * shown, for example (null, custom) after a custom-only popup.
     */
    @Override
    public void sendTermsSeen(String socioVersion, String customVersion) {
        addDisposable(userInteractor.setUserTosVersion(socioVersion, customVersion)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true)));
    }

    @SuppressWarnings("unused")
    @Override
    public void setTimeNotValid() {
        Logger.d(TAG, "setTimeNotValid() called");
        ChatHelper.setTimeNotValid();
    }

    /**
     * Clearing first means a second call replaces the running interval instead of adding a
     * parallel one that would double-count each minute.
     */
    @Override
    public synchronized void startUptimeCounter() {
        Logger.d(TAG, "startUptimeCounter() called");
        clearUptimeCounterDisposable();
        addUptimeCounterDisposable((getUptimeObserver()));
    }

    /**
     * Passes the online flag to Firestore directly; nothing is added to the presenter's
     * disposables, so detaching doesn't cancel it.
     */
    @Override
    public void updateChatUserOnlineStatusSync(boolean isOnline) {
        Logger.d(TAG, "updateChatUserOnlineStatusSync() called with: isOnline = [" + isOnline + "]");
        firestoreInteractor.updateUserOnlineStatus(isOnline);
    }
}

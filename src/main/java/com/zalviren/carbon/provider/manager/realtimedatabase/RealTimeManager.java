/*
 * Subscribes to the "all" and "single_item" feeds under a reference's "set" node in Firebase
 * Realtime Database, and applies each change to local Realm data and to the event bus. Each feed
 * is queried by last_updated_at, starting just after a per-user timestamp that is read from a
 * local UserBoard record, or from the remote board/<userId> node when no local record exists. Each
 * change is parsed with Gson into a RealTime record and wrapped in an UpdateHolder. The holder is
 * queued on a QueueManager picked by entity group, and the queued work runs the caller's getter,
 * posts update or delete events, and stores the record's timestamp as the new starting point.
 * Listeners and queue managers live in static maps, so they are shared by every instance. The
 * queue managers exist only after an instance is built with init true; until then every change is
 * logged and skipped.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Banner;
import com.zalviren.carbon.model.entity.Comment;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.LobbyBlock;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Question;
import com.zalviren.carbon.model.entity.QuestionAndAnswer;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.model.entity.realtime.PostComment;
import com.zalviren.carbon.model.entity.realtime.PostLike;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.SessionDetailRealtime;
import com.zalviren.carbon.model.entity.realtime.SessionJoin;
import com.zalviren.carbon.model.entity.realtime.SessionRating;
import com.zalviren.carbon.model.entity.realtime.UpdateHolder;
import com.zalviren.carbon.model.entity.realtime.UserBoard;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.model.event.UpdateAnnouncementEvent;
import com.zalviren.carbon.model.event.UpdateAttendeeEvent;
import com.zalviren.carbon.model.event.UpdateCommentEvent;
import com.zalviren.carbon.model.event.UpdateComponentEvent;
import com.zalviren.carbon.model.event.UpdateConnectionEvent;
import com.zalviren.carbon.model.event.UpdateListItemEvent;
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.model.event.UpdatePollEvent;
import com.zalviren.carbon.model.event.UpdatePostItemEvent;
import com.zalviren.carbon.model.event.UpdateQuestionEvent;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.model.event.UpdateVideoRoomEvent;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.LobbyHelper;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.queue.QueueManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.widget.CarbonChildEventListener;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RealTimeManager {

    protected static final String TAG = RealTimeManager.class.getSimpleName();

    /**
     * Source of the jitter that getRandomTimerCompletable adds before non-prioritized
     * subscriptions start.
     */
    protected static final Random random = new SecureRandom();

    /**
     * These bounds feed a timer in milliseconds. The high bound gives a delay of 300 + [0, 300),
     * so 300 to 599 ms.
     */
    protected static final int MAX_RANDOM_SEC_BOUND_HIGH = 300;
    /**
     * With the low bound the delay is 300 + [0, 100), so 300 to 399 ms.
     */
    protected static final int MAX_RANDOM_SEC_BOUND_LOW = 100;
    protected static final int MIN_RANDOM_SEC_BOUND = 300;

    /**
     * Used as the timeout, in seconds, for reading the remote board value. When it expires, the
     * read falls back to 0.
     */
    protected static final int RETRY_DELAY = 3;

    /**
     * Root reference, whose path comes from a string resource. The static methods take their
     * references as parameters and never read this field.
     */
    private final DatabaseReference databaseRef;

    /**
     * Holds one listener per watched reference and is used to detach listeners later. Adding a
     * second listener for the same reference replaces the map entry, so only the latest listener
     * can be removed through this map.
     */
    private static final HashMap<DatabaseReference, CarbonChildEventListener> realTimeListenerHashMap = new HashMap<>();

    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();

    /**
     * Keyed only by the six classes that initQueueManager puts in. getQueueManager folds every
     * other entity or realtime class into one of these six groups.
     */
    private static final HashMap<Class<?>, QueueManager> QUEUE_MANAGER_MAP = new HashMap<>();


    /**
     * Neither creates queue managers nor registers on the event bus. Instances built this way can
     * only hand out the root reference.
     */
    public RealTimeManager() {
        this(false);
    }

    /**
     * With init true, the shared queue managers are replaced with new ones and this instance
     * starts receiving ClearSessionEvent and RemoveChangeListenerEvent.
     */
    public RealTimeManager(boolean init) {
        this.databaseRef = FirebaseDatabase.getInstance().getReference(ResourceHelper.getStringById(R.string.realtime_database_ref));
        if (init) {
            initQueueManager();
            EVENT_BUS_MANAGER.register(this);
        }
    }

    /**
     * Each call replaces all six managers, so queues held by an earlier instance are no longer
     * reachable through the map.
     */
    private synchronized void initQueueManager() {
        QUEUE_MANAGER_MAP.put(Session.class, new QueueManager(true, true));
        QUEUE_MANAGER_MAP.put(Post.class, new QueueManager(true, true));
        QUEUE_MANAGER_MAP.put(User.class, new QueueManager(true, true));
        QUEUE_MANAGER_MAP.put(Event.class, new QueueManager(true, true));
        QUEUE_MANAGER_MAP.put(Question.class, new QueueManager(true, true));
        QUEUE_MANAGER_MAP.put(Poll.class, new QueueManager(true, true));
    }

    public DatabaseReference getDatabaseReference() {
        return databaseRef;
    }

    /**
     * Uses RealTime.class as the record type and sets updateComponent to true.
     */
    public static synchronized <T extends RealmModel>
    Completable addItemChangeListenersCompletable(DatabaseReference databaseRef, Class<T> inputClass,
                                                  OnAsyncGetter<Completable, RealTime> onAllGetter,
                                                  OnAsyncGetter<Completable, RealTime> onSingleGetter,
                                                  long userId, boolean notFireEventAtFirst) {

        return addItemChangeListenersCompletable(databaseRef, inputClass, RealTime.class, onAllGetter, onSingleGetter, userId, true, notFireEventAtFirst);
    }

    /**
     * Same as the main overload, with component update events turned on.
     */
    public static synchronized <T extends RealmModel, RealTimeT extends RealTime>
    Completable addItemChangeListenersCompletable(DatabaseReference databaseRef, Class<T> inputClass, Class<RealTimeT> realTimeClass,
                                                  OnAsyncGetter<Completable, RealTimeT> onAllGetter,
                                                  OnAsyncGetter<Completable, RealTimeT> onSingleGetter,
                                                  long userId, boolean notFireEventAtFirst) {
        return addItemChangeListenersCompletable(databaseRef, inputClass, realTimeClass, onAllGetter, onSingleGetter, userId, true, notFireEventAtFirst);
    }

    /**
     * Main entry point. Classes not in isPrioritized first wait a random 300 to 599 ms. The last
     * stored timestamp is then read for this reference and user, and both feeds are subscribed
     * from just after it. databaseRef must be the node that holds the "set" and "board" children.
     * sendSuccessfulResultLocalAsync later finds that same node again by going three levels up
     * from each snapshot.
     */
    public static synchronized <T extends RealmModel, RealTimeT extends RealTime>
    Completable addItemChangeListenersCompletable(DatabaseReference databaseRef, Class<T> inputClass, Class<RealTimeT> realTimeClass,
                                                  OnAsyncGetter<Completable, RealTimeT> onAllGetter,
                                                  OnAsyncGetter<Completable, RealTimeT> onSingleGetter,
                                                  long userId, boolean updateComponent, boolean notFireEventAtFirst) {
        DatabaseReference databaseReferenceSet = databaseRef.child("set");

        // The timestamp lookup never errors: a failed local read yields -1 and a failed remote
        // read yields 0. So with -1 the query starts at 0.0, and with 0 it starts at 1.0.
        return (isPrioritized(inputClass) ? Completable.complete() : getRandomTimerCompletable())
                .andThen(RealTimeManager.getUserBoardFromLocalAsync(databaseRef, userId))
                .flatMapCompletable(lastMillis ->
                        prepareSubscription(databaseReferenceSet, inputClass, realTimeClass, onAllGetter, onSingleGetter, userId, updateComponent, notFireEventAtFirst, lastMillis)
                ).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation());
    }

    /**
     * Builds one listener for each getter that is not null, and hands their registration to a
     * one-thread executor. The returned Completable completes as soon as the tasks are submitted,
     * which can be before either listener is attached.
     */
    private static synchronized <T extends RealmModel, RealTimeT extends RealTime> Completable prepareSubscription(DatabaseReference databaseReferenceSet, Class<T> inputClass, Class<RealTimeT> realTimeClass, OnAsyncGetter<Completable, RealTimeT> allGetter, OnAsyncGetter<Completable, RealTimeT> singleGetter, long userId, boolean updateComponent, boolean notFireEventAtFirst, long lastMillis) {

        return Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter e) throws Exception {

                String tag = TAG;

                Logger.d(tag, "prepareSubscription: " +
                        "lastMillis: " + lastMillis +
                        " inputClass: " + inputClass +
                        " realTimeClass: " + realTimeClass
                );

                // A single thread runs the two registrations in order, "all" first. shutdown below
                // only stops new tasks, so both queued registrations still run.
                ExecutorService executorService = Executors.newFixedThreadPool(1);

                if (allGetter != null) {
                    DatabaseReference databaseReferenceAll = databaseReferenceSet.child("all");
                    CarbonChildEventListener childEventListener = new CarbonChildEventListener(tag) {

                        // A one-element array so the listener and the deferred Rx code share one
                        // mutable flag. When notFireEventAtFirst is true, only the first record
                        // that parses successfully skips the component event. For example, with
                        // three initial children, the first sends none and the second and third
                        // do.
                        private final boolean[] firstAll = {notFireEventAtFirst};

                        @Override
                        public void onChildAdded(@NonNull DataSnapshot snapshot, String s) {
                            // Added and changed children are handled the same way, because both
                            // carry the latest state of a record. Removals are not handled.
                            onChildAll(snapshot, s, inputClass, realTimeClass, allGetter, singleGetter, userId, updateComponent, firstAll, lastMillis);
                        }

                        @Override
                        public void onChildChanged(@NonNull DataSnapshot snapshot, String s) {
                            onChildAll(snapshot, s, inputClass, realTimeClass, allGetter, singleGetter, userId, updateComponent, firstAll, lastMillis);
                        }
                    };
                    executorService.submit(() -> {
                        try {
                            // The listener is recorded before it is attached, so the remove
                            // methods can find it as soon as it is live.
                            addChildEventReference(databaseReferenceAll, childEventListener);
                            // startAt(lastMillis + 1.0) skips records already applied. For
                            // example, a stored timestamp of 1000 starts the query at 1001.0, so a
                            // child whose last_updated_at is 1000 is not delivered again.
                            databaseReferenceAll.orderByChild("last_updated_at").startAt(lastMillis + 1.0).addChildEventListener(childEventListener);
                        } catch (Exception exception) {
                            Logger.e(TAG, "prepareSubscription subscribe: executor submit all", exception);
                        }
                    });
                }

                if (singleGetter != null) {
                    DatabaseReference databaseReferenceSingle = databaseReferenceSet.child("single_item");
                    CarbonChildEventListener childEventListener = new CarbonChildEventListener(tag) {

                        // Kept apart from the "all" flag, so each feed suppresses its own first
                        // component event.
                        private final boolean[] firstSingle = {notFireEventAtFirst};

                        @Override
                        public void onChildAdded(@NonNull DataSnapshot snapshot, String s) {
                            onChildSingle(snapshot, s, inputClass, realTimeClass, allGetter, singleGetter, userId, updateComponent, firstSingle, lastMillis);
                        }

                        @Override
                        public void onChildChanged(@NonNull DataSnapshot snapshot, String s) {
                            onChildSingle(snapshot, s, inputClass, realTimeClass, allGetter, singleGetter, userId, updateComponent, firstSingle, lastMillis);
                        }
                    };
                    executorService.submit(() -> {
                        try {
                            addChildEventReference(databaseReferenceSingle, childEventListener);
                            databaseReferenceSingle.orderByChild("last_updated_at").startAt(lastMillis + 1.0).addChildEventListener(childEventListener);
                        } catch (Exception exception) {
                            Logger.e(TAG, "prepareSubscription subscribe: executor submit all", exception);
                        }
                    });
                }

                executorService.shutdown();

                // Completes without waiting for the executor, so callers cannot rely on the
                // listeners being live at this point.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread());
    }

    /**
     * Parses the snapshot into realTimeClass. A parse failure ends as a NullPointerException in
     * onError and is only logged, and the first-event flag is left as it was. A parsed record is
     * queued as type 4, with no single-item step and with the getter's work followed by storing
     * the timestamp and maybe posting a component event. updateAll calls onAllGetter here, while
     * the chain is built, so the getter's own side effects happen before the queue runs the
     * Completable it returns.
     */
    static synchronized <T extends RealmModel, RealTimeT extends RealTime>
    void onChildAll(@NonNull DataSnapshot snapshot, String previousChildName, Class<T> inputClass, Class<RealTimeT> realTimeClass, OnAsyncGetter<Completable, RealTimeT> onAllGetter, OnAsyncGetter<Completable, RealTimeT> onSingleGetter, long userId, boolean updateComponent, boolean[] firstAll, long lastMillis) {
        Disposable disposable = getObject(snapshot, realTimeClass)
                .flatMapCompletable(realTime -> {
                    // The deferred lambda runs on a computation thread after this synchronized
                    // method has returned, so the flag check-and-clear needs its own class lock.
                    synchronized (RealTimeManager.class) {
                        boolean isFirstAll = firstAll[0];
                        if (isFirstAll) {
                            firstAll[0] = false;
                        }
                        // A component event is only sent when the caller asked for one and this is
                        // not the suppressed first record.
                        boolean notifyUpdateComponent = updateComponent && !isFirstAll;
                        // update type 4: apply the whole set
                        return addUpdateQueue(inputClass, realTimeClass, realTime, 4, null,
                                updateAll(realTime, onAllGetter).concatWith(
                                        sendSuccessfulResultLocalAsync(notifyUpdateComponent, realTime, snapshot, userId)
                                )
                        );
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onChildChanged all onError: " +
                                "inputClass: " + inputClass +
                                " realTimeClass: " + realTimeClass,
                                e
                        );
                    }
                });
        // The subscription is handed to the group's QueueManager; if no manager exists, it is only
        // logged.
        addUpdateDisposable(disposable, inputClass, realTimeClass);
    }

    /**
     * Like onChildAll, but queued as type 3. The single-item Completable applies this one record;
     * the whole-set Completable is built only when onAllGetter is not null and is null otherwise.
     * Both the single-item and whole-set getters are called while the chain is built.
     * onSingleGetter is not null here, because prepareSubscription only attaches this listener
     * when it has one.
     */
    static synchronized <T extends RealmModel, RealTimeT extends RealTime>
    void onChildSingle(@NonNull DataSnapshot snapshot, String previousChildName, Class<T> inputClass, Class<RealTimeT> realTimeClass, OnAsyncGetter<Completable, RealTimeT> onAllGetter, OnAsyncGetter<Completable, RealTimeT> onSingleGetter, long userId, boolean updateComponent, boolean[] firstSingle, long lastMillis) {
        Disposable disposable = getObject(snapshot, realTimeClass)
                .flatMapCompletable(realTime -> {
                    synchronized (RealTimeManager.class) {

                        boolean isFirstSingle = firstSingle[0];
                        if (isFirstSingle) {
                            firstSingle[0] = false;
                        }

                        // update type 3: apply a single item, with the whole set as fallback
                        return addUpdateQueue(inputClass, realTimeClass, realTime, 3,
                                updateSingle(realTime, inputClass, onSingleGetter).concatWith(
                                        sendSuccessfulResultLocalAsync(updateComponent && !isFirstSingle, realTime, snapshot, userId)
                                ), (onAllGetter != null ?
                                        updateAll(realTime, onAllGetter).concatWith(
                                                sendSuccessfulResultLocalAsync(updateComponent && !isFirstSingle, realTime, snapshot, userId)
                                        ) : null)
                        );

                    }
                }).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onChildChanged single onError: " +
                                "inputClass: " + inputClass +
                                " realTimeClass: " + realTimeClass,
                                e
                        );
                    }
                });

        addUpdateDisposable(disposable, inputClass, realTimeClass);
    }

    /**
     * Does nothing for a null record. Otherwise it finds the watched root three levels above the
     * snapshot and stores the record's last_updated_at there as the new starting point for this
     * user. That is the same board path getUserBoardFromLocalAsync reads. It completes in every
     * case, so a missing component or root never fails the queued update.
     */
    private static synchronized Completable sendSuccessfulResultLocalAsync(boolean updateComponent, RealTime realTime, DataSnapshot snapshot, long userId) {
        return Completable.create(emitter -> {
            if (realTime != null) {
                long lastUpdatedAtReal = realTime.getLastUpdatedAt();
                DatabaseReference parentDatabaseReference = getParentDatabaseReference(snapshot);
                if (parentDatabaseReference != null) {

                    setUserBoardToLocal(parentDatabaseReference, lastUpdatedAtReal, userId);

                    if (updateComponent) {
                        String key = parentDatabaseReference.getKey();
                        if (key != null) {

                            // A root whose last segment is "component" carries component records,
                            // so the record's own id is the component id. Other roots carry items
                            // that belong to a component, named by getComponentId.
                            boolean isComponent = key.equals("component");

                            long componentId = (isComponent ? realTime.getId() : realTime.getComponentId());

                            // The id must be positive. Non-component records must also ask to
                            // notify the user. For example, a record under "session" with
                            // component id 7 and notifyUser false posts nothing.
                            if (componentId > 0 && (isComponent || realTime.isNotifyUser())) {
                                try (Realm realmInstance = Realm.getDefaultInstance()) {
                                    Component component = ComponentHelper.getComponent(realmInstance, componentId);
                                    if (component != null) {
                                        BasePresenterImpl.getEventBusManager().post(
                                                new UpdateComponentEvent(
                                                        component,
                                                        // type 2 marks a deletion
                                                        isComponent && realTime.getType() == 2,
                                                        realTime.isNotifyUser()
                                                )
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Gives the QueueManager the subscription, to keep for later disposal.
     */
    private static synchronized void addUpdateDisposable(Disposable disposable, Class<?> inputClass, Class<?> realTimeClass) {
        QueueManager queueManager = getQueueManager(inputClass, realTimeClass);

        if (queueManager != null) {
            queueManager.addUpdateDisposable(disposable);
        } else {
            Logger.e(TAG, "addUpdateDisposable: queueManager is null", new NullPointerException());
        }
    }

    /**
     * Wraps the record and its one or two Completables in an UpdateHolder and lets the group's
     * QueueManager decide when and which to run. With no manager, a completed Completable is
     * returned, so neither Completable is ever subscribed. In that case the getter's queued work,
     * the timestamp write and any events are all skipped.
     */
    private static synchronized Completable addUpdateQueue(Class<?> inputClass, Class<?> realTimeClass, RealTime realTime,
                                                           int updateType, Completable singleCompletable,
                                                           Completable allCompletable) {

        Completable completable;

        QueueManager queueManager = getQueueManager(inputClass, realTimeClass);

        if (queueManager != null) {
            completable = queueManager.addUpdateQueue(new UpdateHolder(inputClass, realTime, updateType, singleCompletable, allCompletable));
        } else {
            Logger.e(TAG, "addUpdateQueue: queueManager is null", new NullPointerException());
            completable = Completable.complete();
        }

        return completable;
    }

    private static Completable logRealtimeObject(RealTime realTime) {
        return Completable.complete();
    }

    /**
     * These ten classes start their subscription with no jitter. Item, Attendee, Meeting and the
     * other classes wait the random delay.
     */
    private static <T> boolean isPrioritized(Class<T> inputClass) {

        return inputClass == Session.class ||
                inputClass == Post.class ||
                inputClass == Announcement.class ||
                inputClass == Event.class ||
                inputClass == Component.class ||
                inputClass == Connection.class ||
                inputClass == Question.class ||
                inputClass == QuestionAndAnswer.class ||
                inputClass == Poll.class ||
                inputClass == Banner.class;
    }

    public static synchronized Completable getRandomTimerCompletable() {
        return getRandomTimerCompletable(true);
    }

    /**
     * delay = 300 + nextInt(bound). For example, nextInt returning 123 with the high bound gives a
     * 423 ms timer on the computation scheduler.
     */
    public static synchronized Completable getRandomTimerCompletable(boolean highBound) {
        long delay;
        delay = MIN_RANDOM_SEC_BOUND + random.nextInt(highBound ? MAX_RANDOM_SEC_BOUND_HIGH : MAX_RANDOM_SEC_BOUND_LOW);
        return Completable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation());
    }

    /**
     * Returns a completed Completable for a null record. Otherwise onAllGetter.onGet runs right
     * away, and only the Completable it returns is deferred.
     */
    private static synchronized <RealTimeT extends RealTime> Completable updateAll(RealTimeT realTime, OnAsyncGetter<Completable, RealTimeT> onAllGetter) {
        return (realTime != null ? logRealtimeObject(realTime).concatWith(
                onAllGetter.onGet(realTime)) :
                Completable.complete()
        );
    }

    /**
     * Type 2 means the record was deleted. Any other type is treated as an add or change and goes
     * through the caller's getter.
     */
    private static synchronized <T extends RealmModel, RealTimeT extends RealTime> Completable updateSingle(RealTimeT realTime, Class<T> inputClass, OnAsyncGetter<Completable, RealTimeT> onSingleGetter) {
        // type 2 marks a deletion
        return (realTime != null ? (realTime.getType() == 2) ?
                deleteActionTask(realTime, inputClass) :
                updateActionTask(realTime, inputClass, onSingleGetter) :
                Completable.complete()
        );
    }

    /**
     * Runs the caller's getter first, so Realm holds the new data before the fresh object is read
     * by id and posted. Only Post, Item, Session, Announcement, Attendee, Meeting and LiveStream
     * post an event here. Other classes, and ids missing from Realm, complete silently.
     */
    private static synchronized <RealTimeT extends RealTime, T extends RealmModel> Completable updateActionTask(RealTimeT realTime, Class<T> inputClass, OnAsyncGetter<Completable, RealTimeT> onSingleGetter) {
        return logRealtimeObject(realTime).concatWith(
                onSingleGetter.onGet(realTime).andThen(
                        Completable.create(emitter -> {

                            final long id = realTime.getId();
                            final boolean notifyUser = realTime.isNotifyUser();

                            // The Realm instance closes when this block exits, after the event is
                            // posted and before the emitter completes.
                            try (Realm eventRealm = Realm.getDefaultInstance()) {

                                if (inputClass == Post.class) {
                                    Post post = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, Post.class, id);
                                    if (post != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdatePostItemEvent(post));
                                    }
                                } else if (inputClass == Item.class) {
                                    Item item = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, Item.class, id);
                                    if (item != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateListItemEvent(item));
                                    }
                                } else if (inputClass == Session.class) {
                                    Session session = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, Session.class, id);
                                    if (session != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateSessionEvent(session, false, notifyUser));
                                    }
                                } else if (inputClass == Announcement.class) {
                                    Announcement announcement = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, Announcement.class, id);
                                    if (announcement != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateAnnouncementEvent(announcement));
                                    }
                                } else if (inputClass == Attendee.class) {
                                    Attendee attendee = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, Attendee.class, id);
                                    if (attendee != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateAttendeeEvent(attendee));
                                    }
                                } else if (inputClass == Meeting.class) {
                                    Meeting meeting = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, Meeting.class, id);
                                    if (meeting != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateMeetingEvent(meeting));
                                    }
                                } else if (inputClass == LiveStream.class) {
                                    LiveStream liveStream = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, LiveStream.class, id);
                                    if (liveStream != null) {
                                        BasePresenterImpl.getEventBusManager().post(new UpdateLiveStreamEvent(liveStream));
                                    }
                                }
                            }

                            emitter.onComplete();

                        })
                )
        );
    }

    /**
     * Component deletions are left entirely to removeComponentWithItsMembersGlobal. For every
     * other class, the local object is read first so the event can carry its last state, then the
     * row is deleted by id. When nothing was stored, most classes post a placeholder built from
     * the id alone. Completion reaches the caller on the Android main thread.
     */
    private static synchronized <T extends RealmModel, RealTimeT extends RealTime> Completable deleteActionTask(RealTimeT realTime, Class<T> inputClass) {

        return Single.fromCallable(
                () -> inputClass == Component.class
        ).flatMapCompletable(isComponent -> {

            long idLong = realTime.getId();
            long itemId = realTime.getComponentId();
            // The bus is fetched here because the inner Completable runs later, when it is
            // subscribed.
            EventBusManager eventBusManager = BasePresenterImpl.getEventBusManager();

            try (Realm eventRealm = Realm.getDefaultInstance()) {

                // Read while this Realm is open. The inner Completable runs only after the method
                // returns and the Realm is closed, so it uses only t and the copied ids, never
                // eventRealm.
                final T t = RealmInteractorImpl.getAndCopyFromRealmById(eventRealm, inputClass, idLong);

                return (isComponent ? EventInteractorImpl.removeComponentWithItsMembersGlobal(idLong) :
                        Completable.create(emitter -> {

                            // The deletion happens before the event is posted, so subscribers that
                            // reload from Realm no longer find the row.
                            RealmInteractorImpl.deleteFromRealmById(inputClass, idLong);

                            if (inputClass == Post.class) {
                                eventBusManager.post(new UpdatePostItemEvent(t != null ? (Post) t : new Post(idLong), true));
                            } else if (inputClass == Item.class) {
                                Item item = (t != null ? (Item) t : new Item(idLong));
                                // The mini speaker entries tied to the item are cleared before the
                                // deletion is announced.
                                LobbyHelper.deleteMiniSpeakerOfItem(item);
                                eventBusManager.post(new UpdateListItemEvent(item, true));
                            } else if (inputClass == Session.class) {
                                Session session = (t != null ? (Session) t : new Session(idLong));
                                // Any reminder for the deleted session is cancelled, using the
                                // session id.
                                ReminderHelper.deleteReminder(session.getId(), null, null);
                                eventBusManager.post(new UpdateSessionEvent(session, true));
                            } else if (inputClass == Announcement.class) {
                                eventBusManager.post(new UpdateAnnouncementEvent(t != null ? (Announcement) t : new Announcement(idLong), true));
                            } else if (inputClass == Attendee.class) {
                                eventBusManager.post(new UpdateAttendeeEvent(t != null ? (Attendee) t : new Attendee(idLong), true));
                            } else if (inputClass == Meeting.class) {
                                eventBusManager.post(new UpdateMeetingEvent(t != null ? (Meeting) t : new Meeting(idLong), true));
                            } else if (inputClass == Connection.class) {
                                // Connections post nothing when there was no local copy. A found
                                // one is posted with both its pending and friend flags turned off.
                                if (t != null) {
                                    Connection connection = (Connection) t;
                                    connection.setPending(false);
                                    connection.setFriend(false);
                                    eventBusManager.post(new UpdateConnectionEvent(connection, true));
                                }
                            } else if (inputClass == LiveStream.class) {
                                eventBusManager.post(new UpdateLiveStreamEvent(t != null ? (LiveStream) t : new LiveStream(idLong), true));
                            } else if (inputClass == Question.class) {
                                eventBusManager.post(new UpdateQuestionEvent(t != null ? (Question) t : new Question(idLong), true));
                            } else if (inputClass == Poll.class) {
                                eventBusManager.post(new UpdatePollEvent(t != null ? (Poll) t : new Poll(idLong), true));
                            } else if (inputClass == VideoRoom.class) {
                                // The video room placeholder also needs its owning item id, which
                                // comes from the record's component id.
                                eventBusManager.post(new UpdateVideoRoomEvent(t != null ? (VideoRoom) t : new VideoRoom(idLong, itemId), true));
                            } else if (inputClass == Comment.class) {
                                eventBusManager.post(new UpdateCommentEvent(t != null ? (Comment) t : new Comment(idLong), true));
                            } else if (inputClass == LobbyBlock.class) {
                                // Lobby blocks only have their contents removed, and no bus event
                                // is posted.
                                LobbyHelper.deleteBlockContents(idLong);
                            }

                            emitter.onComplete();
                        })
                );
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads board/<userId> below databaseRef once. The first value delivered succeeds the Single,
     * and Rx then disposes the emitter, which runs the cancellable and detaches the listener. A
     * missing value, a cancelled read, or no answer within RETRY_DELAY seconds all give 0, so the
     * query then starts at 1.0.
     */
    private static synchronized Single<Long> getUserBoardAsync(DatabaseReference databaseRef, long userId) {

        return Single.<DatabaseReference>create(emitter -> emitter.onSuccess(databaseRef.child("board").child(String.valueOf(userId))))
                .subscribeOn(Schedulers.computation())
                .flatMap(boardReference -> Single.<DataSnapshot>create(emitter -> {
                    final ValueEventListener listener = new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            emitter.onSuccess(snapshot);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            final Throwable throwable = error.toException();
                            Logger.e(TAG, "onCancelled: ", throwable);
                            emitter.onError(new RuntimeException(throwable.getMessage()));
                        }
                    };
                    // Ties listener removal to disposal, so both a timeout and a normal success
                    // leave no value listener on the board node.
                    emitter.setCancellable(() -> boardReference.removeEventListener(listener));
                    boardReference.addValueEventListener(listener);
                }))
                .timeout(RETRY_DELAY, TimeUnit.SECONDS)
                .flatMap(dataSnapshot -> {

                    // An absent node gives null here, which is mapped to 0 below.
                    final Long board = RealTimeManager.getValueSync(dataSnapshot, Long.class);

                    return Single.just(board != null ? board : 0);

                })
                .onErrorResumeNext(t -> {
                    Logger.e(TAG, "getUserBoard: onErrorResumeNext: ", t);
                    return Single.just(0L);
                });
    }

    /**
     * The local record is keyed by the full string form of the board reference, so each database
     * root and user has its own timestamp. -1 marks "no local record", and only in that case is
     * the remote node asked. A stored 0 is used as is. For example, a stored 1700 gives lastMillis
     * 1700 with no network read. Errors in the local read give -1.
     */
    public static synchronized Single<Long> getUserBoardFromLocalAsync(DatabaseReference databaseRef, long userId) {
        return Single.<UserBoard>create(emitter -> {

            String userBoardPath = databaseRef.child("board").child(String.valueOf(userId)).toString();

            try (Realm eventRealm = Realm.getDefaultInstance()) {

                final UserBoard userBoard = RealmInteractorImpl.copyObjectProperties(eventRealm, eventRealm.where(UserBoard.class).equalTo("id", userBoardPath).findFirst());

                emitter.onSuccess(userBoard != null ? userBoard : new UserBoard(userBoardPath, -1));

            }

        }).subscribeOn(Schedulers.computation())
                .flatMap(userBoardLocal -> {
                    final long timestamp = userBoardLocal.getTimestamp();
                    return timestamp > -1 ? Single.just(timestamp) : getUserBoardAsync(databaseRef, userId);
                })
                .onErrorResumeNext(t -> {
                    Logger.e(TAG, "getUserBoardFromLocal: onErrorResumeNext: ", t);
                    return Single.just(-1L);
                });
    }

    /**
     * Writes the given timestamp over any earlier one for this root and user, whether larger or
     * smaller. Failures are logged and swallowed, so a lost write only means records may be
     * delivered again on the next subscription.
     */
    public static synchronized void setUserBoardToLocal(DatabaseReference databaseRef, long lastUpdatedAt, long userId) {
        try {
            String userBoardPath = databaseRef.child("board").child(String.valueOf(userId)).toString();
            Logger.d(TAG, "setUserBoardToLocal: boardPath: " + userBoardPath + ", lastUpdatedAt: " + lastUpdatedAt);
            RealmInteractorImpl.copyToRealmOrUpdateSync(new UserBoard(userBoardPath, lastUpdatedAt));
        } catch (Exception e) {
            Logger.e(TAG, "setUserBoardToLocal: ", e);
        }
    }

    private static synchronized void setAndPushValue(DatabaseReference ref, Object value) {
        try {
            ref.setValue(value);
        } catch (Exception e) {
            BreadcrumbHelper.w(TAG, "setAndPushValue: ", e);
        }
    }

    /**
     * Fails with a NullPointerException when the value is missing or cannot be parsed.
     */
    public static <T> Single<T> getObject(@NonNull DataSnapshot dataSnapshot, Class<T> tClass) {
        return Single.create(emitter -> {
            T object = getObjectSync(dataSnapshot, tClass);

            if (object != null) {
                emitter.onSuccess(object);
            } else {
                emitter.onError(
                        new NullPointerException("object is null")
                );
            }
        });
    }

    /**
     * Turns the raw snapshot value into a string and parses it with the app's shared Gson. A null
     * value, an empty string or any exception gives null, and exceptions are also recorded as a
     * breadcrumb.
     */
    @Nullable
    public static <T> T getObjectSync(@NonNull DataSnapshot dataSnapshot, Class<T> tClass) {
        try {
            final Gson gsonInstance = CarbonApp.getInstance().getGsonInstance();
            final Object value = dataSnapshot.getValue();
            if (value != null) {
                final String s = value.toString();
                if (TextUtilsFrame.isNotEmpty(s)) {
                    return gsonInstance.fromJson(s, tClass);
                }
            }
        } catch (Exception e) {
            BreadcrumbHelper.w(TAG, "getObjectSync: ", e);
        }

        return null;
    }

    /**
     * Same contract as getObject, but the value is mapped by Firebase's own class mapping rather
     * than Gson.
     */
    public static <T> Single<T> getValue(@NonNull DataSnapshot dataSnapshot, Class<T> tClass) {
        return Single.create(emitter -> {
            T object = getValueSync(dataSnapshot, tClass);

            if (object != null) {
                emitter.onSuccess(object);
            } else {
                emitter.onError(
                        new NullPointerException("value is null")
                );
            }
        });
    }

    @Nullable
    public static <T> T getValueSync(@NonNull DataSnapshot dataSnapshot, Class<T> tClass) {
        return dataSnapshot.getValue(tClass);
    }

    /**
     * Walks three levels up, from <root>/set/all/<key> to <root>. For example, a snapshot at
     * x/set/single_item/42 gives x. It returns null when any of the three parents does not exist.
     */
    @Nullable
    private static DatabaseReference getParentDatabaseReference(DataSnapshot dataSnapshot) {
        DatabaseReference databaseReference = dataSnapshot.getRef();

        DatabaseReference parentDatabaseReference = databaseReference.getParent();
        if (parentDatabaseReference != null) {
            databaseReference = parentDatabaseReference.getParent();
            if (databaseReference != null) {
                databaseReference = databaseReference.getParent();
            }
        } else {
            databaseReference = null;
        }
        return databaseReference;
    }

    /**
     * Replaces any listener already stored for the same reference without detaching it from
     * Firebase.
     */
    public static synchronized void addChildEventReference(@NonNull DatabaseReference databaseReference, CarbonChildEventListener childEventListener) {
        realTimeListenerHashMap.put(databaseReference, childEventListener);
    }

    public static synchronized void removeChildEventReference(@NonNull DatabaseReference databaseReference) {
        removeChildEventReference(databaseReference, false);
    }

    /**
     * With startsWith true, the match is a substring test on the reference string, not a prefix
     * test. Every stored reference whose string contains the given one is detached.
     */
    public static synchronized void removeChildEventReference(@NonNull DatabaseReference databaseReference, boolean startsWith) {
        if (startsWith) {

            String databaseRefStr = databaseReference.toString();

            // The key set is copied because each recursive call removes entries from the map while
            // this loop runs.
            HashSet<DatabaseReference> databaseReferenceSet = new HashSet<>(realTimeListenerHashMap.keySet());

            for (DatabaseReference reference : databaseReferenceSet) {
                String keyStr = reference.toString();
                if (keyStr.contains(databaseRefStr)) {
                    removeChildEventReference(reference);
                }
            }
        } else {

            // The entry is removed from the map only after Firebase accepts the removal; if
            // removal throws, the entry stays and is logged.
            final CarbonChildEventListener carbonChildEventListener = realTimeListenerHashMap.get(databaseReference);

            if (carbonChildEventListener != null) {
                try {
                    databaseReference.removeEventListener(carbonChildEventListener);
                    realTimeListenerHashMap.remove(databaseReference);
                } catch (Exception e) {
                    Logger.e(TAG, "removeChildEventReference: ", e);
                }
            }

        }
    }

    /**
     * Detaches every listener whose path contains event/<id> or event_dependent/<id>. The test is
     * a substring match, so for id 1 a path containing event/12 also matches.
     */
    public static synchronized void removeChildEventReferences(long eventId) {

        String path1 = "event/" + eventId;
        String path2 = "event_dependent/" + eventId;

        HashSet<DatabaseReference> databaseReferenceSet = new HashSet<>(realTimeListenerHashMap.keySet());

        for (DatabaseReference reference : databaseReferenceSet) {
            String keyStr = reference.toString();
            if (keyStr.contains(path1)
                    || keyStr.contains(path2)
            ) {
                removeChildEventReference(reference);
            }
        }
    }

    /**
     * Detaches only the event_dependent/<id> listeners and leaves those under event/<id> in place.
     */
    public static synchronized void removeChildEventDependentReferences(long eventId) {

        String path2 = "event_dependent/" + eventId;

        HashSet<DatabaseReference> databaseReferenceSet = new HashSet<>(realTimeListenerHashMap.keySet());

        for (DatabaseReference reference : databaseReferenceSet) {
            String keyStr = reference.toString();
            if (keyStr.contains(path2)) {
                removeChildEventReference(reference);
            }
        }
    }

    /**
     * Detaches every listener in the map, whatever its path.
     */
    public static synchronized void removeChildEventReferences() {

        HashSet<DatabaseReference> databaseReferenceSet = new HashSet<>(realTimeListenerHashMap.keySet());

        for (DatabaseReference reference : databaseReferenceSet) {
            removeChildEventReference(reference);
        }
    }

    /**
     * NoContentException and NullPointerException count as acceptable. This includes the
     * NullPointerException that getObject and getValue raise for a missing or unparsable value.
     */
    public static synchronized boolean isAcceptableError(Throwable throwable) {
        Logger.d(TAG, "isAcceptableError() called with: throwable = [" + throwable + "]");
        return (throwable instanceof NoContentException
                || throwable instanceof NullPointerException
        );
    }

    /**
     * Only stops this instance from receiving bus events. Firebase listeners and queue managers
     * are left as they are.
     */
    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.d(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        EVENT_BUS_MANAGER.unregister(this);
    }

    /**
     * Drops every stored listener, in every group.
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChildEventReferences();
    }

    /**
     * Checked in order, so the first matching group wins: Session, then Post, then User, then
     * Question, then Poll, then Event for everything else. For example, SessionJoin with
     * inputClass Post goes to the Session group, and Item with plain RealTime goes to the Event
     * group. Returns null until initQueueManager has run.
     */
    @Nullable
    private static synchronized QueueManager getQueueManager(Class<?> inputClass, Class<?> realTimeClass) {
        return (
                (realTimeClass == SessionJoin.class || realTimeClass == SessionRating.class
                        || realTimeClass == SessionDetailRealtime.class || inputClass == Session.class
                ) ? QUEUE_MANAGER_MAP.get(Session.class) :
                        ((realTimeClass == PostLike.class || realTimeClass == PostComment.class
                                || inputClass == Post.class || inputClass == Comment.class
                        ) ? QUEUE_MANAGER_MAP.get(Post.class) :
                                ((inputClass == Connection.class || inputClass == Attendee.class
                                        || inputClass == Meeting.class || inputClass == Account.class
                                        || inputClass == User.class
                                ) ? QUEUE_MANAGER_MAP.get(User.class) :
                                        ((inputClass == Question.class || inputClass == QuestionAndAnswer.class
                                        ) ? QUEUE_MANAGER_MAP.get(Question.class) :
                                                (inputClass == Poll.class ? QUEUE_MANAGER_MAP.get(Poll.class) :
                                                        QUEUE_MANAGER_MAP.get(Event.class)
                                                )
                                        )
                                )
                        )
        );
    }
}

/*
 * Keeps UpdateHolder requests in an in-memory queue and, on a fixed timer, drains them in batches
 * to run their Completable operations against the realtime database. Callers enqueue by
 * subscribing to the Completable from addUpdateQueue. Every UPDATE_CHECK_INTERVAL_SEC seconds,
 * prepareQueue takes up to UPDATE_QUEUE_MAX_SIZE holders, sorts them into delete, single and
 * full-update buckets keyed by entity class and id, and turns each kept operation into a retrying
 * Single. Those Singles run one after another on a one-thread executor, and lastUpdateTask holds
 * back the next batch until the current one ends. Most methods lock on the instance, which guards
 * the queue, the bucket maps and lastUpdateTask.
 */
package com.zalviren.carbon.provider.manager.realtimedatabase.queue;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.realtime.RealTime;
import com.zalviren.carbon.model.entity.realtime.UpdateHolder;
import com.zalviren.carbon.model.event.ClearSessionEvent;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.base.BasePresenterImpl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A helper class to manage update requests, that are being sent into the realtime database.
 * Manages the queue and utilizes some background computation power
 */
public class QueueManager {
    /**
     * Shared by all instances; the constructor registers with it and handleClearSessionEvent
     * unregisters.
     */
    private static final EventBusManager EVENT_BUS_MANAGER = BasePresenterImpl.getEventBusManager();
    protected static final String TAG = "QueueManager";
    /**
     * One thread means every batched operation, retry delay and batch callback scheduled on
     * executorService runs strictly one at a time.
     */
    private static final int THREAD_POOL_SIZE = 1;
    /**
     * Caps how many holders one tick drains, not how many addUpdateQueue accepts; with 600 queued,
     * one tick takes 512 and the other 88 wait for the next tick.
     */
    private static final int UPDATE_QUEUE_MAX_SIZE = 512;
    private static final int UPDATE_CHECK_INTERVAL_SEC = 5;
    /**
     * Per-key count of pending Attendee single updates above which the holder's full update takes
     * over; the 51st single for the same key triggers it.
     */
    private static final int SINGLE_LIMIT = 50;
    /**
     * Seconds to wait before resubscribing an operation that failed with an offline error.
     */
    private static final int RETRYABLE_ERROR_DELAY = 7;
    /**
     * When true, the drained slice is sorted with ListUtils.safeSort before grouping, so buckets
     * are filled in sorted order rather than arrival order.
     */
    private final boolean willSort;
    /**
     * Pending holders in arrival order; addUpdateQueue appends and prepareQueue takes from index
     * 0.
     */
    private final Vector<UpdateHolder> UPDATE_QUEUE = new Vector<>();
    /**
     * Holds the interval subscription and the in-flight batch, so clearing it stops both.
     */
    private final CompositeDisposable updateCompositeDisposable = new CompositeDisposable();
    private final ExecutorService executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    /**
     * Non-null and not disposed while a batch is running; prepareQueue returns nothing in that
     * state, so a new batch does not start on top of a running one.
     */
    private Disposable lastUpdateTask;

    /**
     * Delegates with sorting turned off.
     */
    public QueueManager(boolean willEnable) {
        this(willEnable, false);
    }

    public QueueManager(boolean willEnable, boolean willSort) {
        this.willSort = willSort;
        // Without willEnable the instance neither listens to events nor drains its queue, so
        // holders added through addUpdateQueue just accumulate.
        if (willEnable) {
            EVENT_BUS_MANAGER.register(this);
            //Добавляем поток для периодичной отправки очереди updateQueue
            this.addUpdateDisposable(
                    RealTimeManager.getRandomTimerCompletable()
                            .andThen(Observable.interval(UPDATE_CHECK_INTERVAL_SEC, TimeUnit.SECONDS, Schedulers.newThread()))//Начинаем отправку через указанное время
                            .map(aLong -> prepareQueue())
                            .subscribeWith(new DisposableObserver<List<Single<Boolean>>>() {
                                // Runs on the interval's new thread with the list prepareQueue
                                // built; an empty list means nothing was queued or a batch is
                                // still running.
                                @Override
                                public void onNext(List<Single<Boolean>> resultList) {
                                    if (ListUtils.isListNotEmpty(resultList)) {
                                        Logger.d(TAG, "resultList is not empty threadInterval resultList size = [" + resultList.size() + "]" );
                                        // Holding the instance lock until lastUpdateTask is stored
                                        // and added keeps clearLastUpdateTask, which needs the
                                        // same lock, from running on the executor thread before
                                        // the field is set; otherwise a fast batch could finish
                                        // first and leave a finished task blocking every later
                                        // tick.
                                        synchronized (QueueManager.this) {
                                        // Single.concat subscribes to each Single only after the
                                        // previous one succeeds, so the batch runs in the list's
                                        // order; lastOrError reduces it to the final result.
                                        lastUpdateTask =
                                                Single.concat(resultList)
                                                        .lastOrError()
                                                        .subscribeOn(Schedulers.from(executorService))
                                                        .observeOn(Schedulers.from(executorService))
                                                        .subscribeWith(new DisposableSingleObserver<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean aBoolean) {
                                                                Logger.d(TAG, "onSuccess() threadInterval internal  called with: aBoolean = [" + aBoolean + "]");
                                                                // Releasing the marker lets the next tick drain the
                                                                // queue again.
                                                                clearLastUpdateTask();
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                Logger.e(TAG, "onError: threadInterval internal  ", e);
                                                                // Cleared on error too, otherwise prepareQueue would
                                                                // skip every later tick.
                                                                clearLastUpdateTask();
                                                            }
                                                        });
                                        addUpdateDisposable(lastUpdateTask);
                                        }
                                    }
                                }

                                // An error here ends the interval stream, so no further ticks run
                                // for this instance.
                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(TAG, "onError: threadInterval external ", e);
                                }

                                @Override
                                public void onComplete() {
                                    Logger.d(TAG, "onComplete() threadInterval external called");
                                }
                            }));
        }
    }

    /**
     * Only a live task is removed; CompositeDisposable.remove also disposes it. If clearUpdateSync
     * already disposed it, the field is left untouched.
     */
    private synchronized void clearLastUpdateTask() {
        Logger.d(TAG, "clearLastUpdateTask() threadInterval called");
        if (lastUpdateTask != null && !lastUpdateTask.isDisposed()) {
            updateCompositeDisposable.remove(lastUpdateTask);
            lastUpdateTask = null;
        }
    }

    /**
     * Disposing everything in updateCompositeDisposable stops the periodic interval as well as any
     * running batch, and the queued holders are dropped; the constructor is the only place that
     * starts the interval, so this instance drains nothing afterwards.
     */
    private synchronized void clearUpdateSync() {
        updateCompositeDisposable.clear();
        if (ListUtils.isListNotEmpty(UPDATE_QUEUE)) {
            try {
                UPDATE_QUEUE.clear();
            } catch (Exception err) {
                Logger.e(TAG, "subscribe: clearUpdateSync clear updateQueue", err);
            }
        }
    }

    /**
     * Appends every Single from each key's list to parallelList; key order follows HashMap
     * iteration and is unspecified, but each key's own list keeps its insertion order.
     */
    private synchronized void fillListWithItemHolder(List<Single<Boolean>> parallelList, HashMap<String, ArrayList<Single<Boolean>>> completableEntities) {
        for (String key : completableEntities.keySet()) {
            ArrayList<Single<Boolean>> entityCompletableList = completableEntities.get(key);
            if (ListUtils.isListNotEmpty(entityCompletableList)) {
                parallelList.addAll(entityCompletableList);
            }
        }
    }

    /**
     * Full updates go through putInto with type 4, which always replaces the key's list, so only
     * the last full update per key survives a batch.
     */
    private synchronized void handleAllUpdate(HashMap<String, ArrayList<Single<Boolean>>> allUpdateList, String classKey, UpdateHolder updateHolder) {
        putInto(allUpdateList, classKey, updateHolder.getCompletableAll(), 4);
    }

    /**
     * Deletes use type 3, so successive deletes for the same key accumulate and all run.
     */
    private synchronized void handleDeleteUpdate(HashMap<String, ArrayList<Single<Boolean>>> deleteUpdateList, String classKey, UpdateHolder updateHolder) {
        putInto(deleteUpdateList, classKey, updateHolder.getCompletableSingle(), 3);
    }

    /**
     * Used only for Attendee holders. When a full update is already pending for the key, a newer
     * full update replaces it; if the holder has none, the key's singles list is reset to just
     * this single. With no pending full update the single is appended.
     */
    private synchronized void handleSingleUpdate(HashMap<String, ArrayList<Single<Boolean>>> singleUpdateList, HashMap<String, ArrayList<Single<Boolean>>> allUpdateList, String classKey, UpdateHolder updateHolder) {
        Completable singleCompletable = updateHolder.getCompletableSingle();
        if (ListUtils.isListNotEmpty(allUpdateList.get(classKey))) {
            //Если уже экзистит GetAll, то мы должны либо закинуть новые данные в него,
            // либо удалить другие данные
            Completable allCompletable = updateHolder.getCompletableAll();
            if (allCompletable != null) {
                //Добавляем данные в GetAll
                putInto(allUpdateList, classKey, allCompletable, 4);
            } else {
                //Кидаем новые данные в SingleUpdate
                putOneItem(singleUpdateList, classKey, singleCompletable);
            }
        } else {
            putInto(singleUpdateList, classKey, singleCompletable, 3);
        }
        //Если в листе singleUpdate находится больше 50 элементов
        //Очищаем singleUpdate лист и добавляем вызов getALL
        ArrayList<Single<Boolean>> singleValues = singleUpdateList.get(classKey);
        // Example: 51 singles queued for one key exceed SINGLE_LIMIT, so if the holder offers a
        // full update it replaces the key's full entry, and the singles list becomes one wrapped
        // no-op Completable.complete().
        if (ListUtils.isListNotEmpty(singleValues) && singleValues.size() > SINGLE_LIMIT) {
            //Кидаем новые данные в GetALL и удаляем данные из singleUpdate
            Completable allCompletable = updateHolder.getCompletableAll();
            if (allCompletable != null) {
                //Добавляем getAll
                putInto(allUpdateList, classKey, allCompletable, 4);
                //Удаляем singleUpdate
                putOneItem(singleUpdateList, classKey, Completable.complete());
            }
        }
    }

    /**
     * Static, so this locks on the class rather than the instance;
     * OfflineErrorManager.checkIfOfflineError decides which errors count as retryable.
     */
    private static synchronized boolean isRetryError(Throwable throwable) {
        Logger.d(TAG, "isRetryError() threadInterval called with: throwable = [" + throwable + "]");
        return OfflineErrorManager.checkIfOfflineError(throwable);
    }

    /**
     * Called on each interval tick. Returns an empty list when the queue is empty or a batch is
     * still in flight; otherwise moves up to UPDATE_QUEUE_MAX_SIZE holders out of UPDATE_QUEUE and
     * converts them into Singles.
     */
    private synchronized List<Single<Boolean>> prepareQueue() {
        ArrayList<Single<Boolean>> parallelList = new ArrayList<>();
        if (!ListUtils.isListNotEmpty(UPDATE_QUEUE) || (lastUpdateTask != null && !lastUpdateTask.isDisposed())) {
            Logger.d(TAG, "QueueManager() threadInterval called UPDATE_QUEUE is not valid and size: " + UPDATE_QUEUE.size());
            return parallelList;
        }

        int size = UPDATE_QUEUE.size();
        Logger.d(TAG, "QueueManager() threadInterval called UPDATE_QUEUE before size: " + size);
        int ls = Math.min(UPDATE_QUEUE_MAX_SIZE, size);
        Vector<UpdateHolder> limitedUpdateQueue = new Vector<>();
        for (int i = 0; i < ls; i++) {
            try {
                // Removing from the head keeps FIFO order and takes each holder once;
                // addUpdateQueue adds under the same instance lock, so additions cannot interleave
                // with this drain.
                limitedUpdateQueue.add(UPDATE_QUEUE.remove(0));
            } catch (Exception e) {
                Logger.e(TAG, "prepareQueue: ", e);
                break;
            }
        }
        if (willSort) {
            ListUtils.safeSort(limitedUpdateQueue);
        }
        HashMap<String, ArrayList<Single<Boolean>>> deleteUpdateList = new HashMap<>();
        HashMap<String, ArrayList<Single<Boolean>>> singleUpdateList = new HashMap<>();
        HashMap<String, ArrayList<Single<Boolean>>> allUpdateList = new HashMap<>();
        // An exception for one holder is logged and the loop moves on to the next iteration.
        for (int i = 0; i < ls; i++) {
            try {
                UpdateHolder updateHolder = limitedUpdateQueue.remove(0);
                Class entityClass = updateHolder.getObjectClass();
                RealTime updateMetadata = updateHolder.getRealTime();

                // Holders lacking metadata or a class are dropped without a log entry.
                if (updateMetadata != null && entityClass != null) {
                    // Attendee updates are keyed by component id, so all attendee changes of one
                    // component share a bucket and go through the single-to-full escalation in
                    // handleSingleUpdate; other classes are keyed by their own id.
                    if (entityClass == Attendee.class) {
                        String composite = TextUtilsFrame.concatFields("/", String.valueOf(entityClass), String.valueOf(updateMetadata.getComponentId()));
                        // Metadata type 2 routes to deletes before the holder type is checked. A
                        // single update needs holder type 3 with metadata type 1, and holder type
                        // 4 is a full update. Any other combination is dropped.
                        if (updateMetadata.getType() == 2) {
                            handleDeleteUpdate(deleteUpdateList, composite, updateHolder);
                        } else if (updateHolder.getType() == 3 && updateMetadata.getType() == 1) {
                            handleSingleUpdate(singleUpdateList, allUpdateList, composite, updateHolder);
                        } else if (updateHolder.getType() == 4) {
                            handleAllUpdate(allUpdateList, composite, updateHolder);
                        }
                    } else {
                        String composite = TextUtilsFrame.concatFields("/", String.valueOf(entityClass), String.valueOf(updateMetadata.getId()));
                        if (updateMetadata.getType() == 2) {
                            handleDeleteUpdate(deleteUpdateList, composite, updateHolder);
                        } else if (updateHolder.getType() == 3 && updateMetadata.getType() == 1) {
                            // Non-Attendee singles are appended without the SINGLE_LIMIT
                            // escalation.
                            putInto(singleUpdateList, composite, updateHolder.getCompletableSingle(), 3);
                        } else if (updateHolder.getType() == 4) {
                            handleAllUpdate(allUpdateList, composite, updateHolder);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "QueueManager: threadInterval", e);
            }
        }
        //удаляем всё, что надо удалить
        fillListWithItemHolder(parallelList, deleteUpdateList);
        // Deletes were added above, singles come next and full updates go last, which fixes the
        // order in which the concat runs them.
        fillListWithItemHolder(parallelList, singleUpdateList);
        fillListWithItemHolder(parallelList, allUpdateList);
        Logger.d(TAG, "QueueManager() threadInterval called UPDATE_QUEUE after size: " + UPDATE_QUEUE.size());
        return parallelList;
    }

    /**
     * Wraps one operation so it runs on the single executor thread, retries or absorbs its errors,
     * and then signals true; every Single in a batch is built here.
     */
    private synchronized Single<Boolean> prepareSingle(Completable growingCompletable) {
        return retryCompletable(
                growingCompletable
                        .subscribeOn(Schedulers.from(executorService))
                        .observeOn(Schedulers.from(executorService))
        ).toSingleDefault(true);
    }

    /**
     * Appends a wrapped Single when ListUtils.isListEmpty reports the key's list as not empty and
     * the type is not 4; otherwise, and always for type 4, replaces the list with just this
     * Single. A null Completable is logged and ignored.
     */
    private synchronized void putInto(HashMap<String, ArrayList<Single<Boolean>>> firebaseActionMap, String compositeKey, Completable inputCompletable, int inputType) {
        if (inputCompletable != null) {
            ArrayList<Single<Boolean>> deleteUpdateList = firebaseActionMap.get(compositeKey);
            if (!ListUtils.isListEmpty(deleteUpdateList) && inputType != 4) {
                deleteUpdateList.add(prepareSingle(inputCompletable));
                firebaseActionMap.put(compositeKey, deleteUpdateList);
            } else {
                putOneItem(firebaseActionMap, compositeKey, inputCompletable);
            }
        } else {
            Logger.e(TAG, "putInto: inputCompletable is null", new NullPointerException());
        }
    }

    /**
     * Discards whatever the key held and leaves a one-element list; this is how newer full updates
     * and the SINGLE_LIMIT reset override earlier entries.
     */
    private synchronized void putOneItem(HashMap<String, ArrayList<Single<Boolean>>> firebaseActionMap, String compositeKey, Completable completableToAdd) {
        if (completableToAdd != null) {
            firebaseActionMap.put(compositeKey, new ArrayList<>(Collections.singletonList(prepareSingle(completableToAdd))));
        } else {
            Logger.e(TAG, "putOneItem: inputCompletable is null", new NullPointerException());
        }
    }

    /**
     * An offline error triggers a wait of RETRYABLE_ERROR_DELAY seconds on the executor, then a
     * new subscription to the same operation, wrapped again. Offline failures therefore repeat
     * every 7 seconds until an attempt ends without one, and the batch keeps lastUpdateTask live
     * meanwhile. Any other error is logged and turned into completion, so one failed update cannot
     * end the concatenated batch.
     */
    private synchronized Completable retryCompletable(Completable completableToAdd) {
        return completableToAdd
                .onErrorResumeNext(
                        throwable -> {
                            Logger.e(TAG, "apply() retryCompletable threadInterval called", throwable);
                            if (isRetryError(throwable)) {
                                return Completable.create(emitter -> {
                                    Logger.d(TAG, "subscribe: retryCompletable threadInterval retrying on error in: " + RETRYABLE_ERROR_DELAY);
                                    emitter.onComplete();
                                })
                                        .concatWith(Completable.timer(RETRYABLE_ERROR_DELAY, TimeUnit.SECONDS, Schedulers.from(executorService)))
                                        .concatWith(Completable.create(emitter -> {
                                            Logger.d(TAG, "subscribe: retryCompletable threadInterval retrying on error right now");
                                            emitter.onComplete();
                                        }))
                                        .concatWith(retryCompletable(completableToAdd));
                            } else {
                                return Completable.complete();
                            }
                        });
    }

    /**
     * Добавляет Disposables
     *
     * @param disposable - disposable
     */
    public synchronized void addUpdateDisposable(Disposable disposable) {
        // Anything registered here is disposed when clearUpdateSync clears the composite on
        // RemoveChangeListenerEvent.
        updateCompositeDisposable.add(disposable);
    }

    /**
     * Добавляет UpdateHolder в очередь на отправку в базу
     *
     * @param updateHolder - obj для отправки
     * @return completable
     */
    public synchronized Completable addUpdateQueue(UpdateHolder updateHolder) {
        // Nothing is queued until the returned Completable is subscribed; the add then runs on the
        // computation scheduler under the instance lock that prepareQueue also takes. No size
        // limit applies here.
        return Completable.create(emitter -> {
            synchronized (this) {
                try {
                    UPDATE_QUEUE.add(updateHolder);
                    emitter.onComplete();
                } catch (Exception err) {
                    Logger.e(TAG, "addUpdateQueue: ", err);
                    emitter.onError(err);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation());
    }

    //==============================================================================================
    //EVENT BUS EVENT HANDLING
    //==============================================================================================

    /**
     * Обрабатывает событие RemoveChangeListenerEvent
     *
     * @param removeChangeListenerEvent - event
     */
    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        // Drops the queue and disposes the timer and any running batch, but the instance stays
        // registered on the event bus.
        clearUpdateSync();
    }

    /**
     * Обрабатывает ClearSessionEvent
     *
     * @param clearSessionEvent - event
     */
    @Subscribe
    protected synchronized void handleClearSessionEvent(ClearSessionEvent clearSessionEvent) {
        Logger.d(TAG, "handleClearSessionEvent() called with: clearSessionEvent = [" + clearSessionEvent + "]");
        // Only unregisters from the event bus; the timer keeps draining and the queue keeps its
        // holders.
        EVENT_BUS_MANAGER.unregister(this);
    }

}

/*
 * Keeps the video room list of one event component current. An initial network fetch fills the
 * view and then starts realtime observation of two database layers. Changes for this component
 * become UpdateVideoRoomEvent posts on the event bus. handleUpdateVideoRoomEvent tags each room as
 * addUpdate or delete and queues it through pushMessage. A debounced drain on a single-thread
 * executor moves the queue into messagePublisher, whose subscriber batches rooms, merges them by
 * id into a snapshot of the view's list, sorts the result and refills the view on the main thread.
 * The queue and isTaskStarted are shared by pushMessage, executeTask and pollOrFinishDrain, which
 * synchronize on the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.entity.realtime.VideoRoomDetailRealtime
import com.zalviren.carbon.model.event.UpdateVideoRoomEvent
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.VideoRoomHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.VideoChatNestActivity
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * eventInteractor supplies the list fetch and the event-dependent database reference;
 * videoChatInteractor is used here only for the ban check.
 */
class VideoRoomListPresenterImpl(
        private val eventInteractor: EventInteractor,
        val videoChatInteractor: VideoChatInteractor) :
        BaseListFragmentPresenterImpl<VideoRoom, VideoRoomListView>(), VideoRoomListPresenter {
    private var isObservationInitialized: Boolean = false

    /**
     * Held so removeVideoRoomListener can detach this listener; null while nothing is observed.
     */
    private var videoRoomDatabaseReference: DatabaseReference? = null

    private var videoRoomDetailDatabaseReference: DatabaseReference? = null

    /**
     * Holds the pending drain task from executeTask; clearing it while no drain runs cancels a
     * delayed timer.
     */
    private val videoRoomListUpdateDisposable = CompositeDisposable()

    /**
     * Holds at most one pending refetch, since fetchVideoRoomListForUpdate clears it before
     * adding.
     */
    private val videoRoomListRefetchDisposable = CompositeDisposable()

    /**
     * Fed by the drain in executeTask and consumed by the batching subscriber set up in
     * observeVideoRooms.
     */
    private var messagePublisher = PublishProcessor.create<VideoRoom>()
    /**
     * True from the moment a drain starts, or an immediate one is scheduled, until the queue is
     * found empty; while true, pushMessage only enqueues and leaves the running drain to take the
     * room.
     */
    private val isTaskStarted = AtomicBoolean()
    // One thread each, ended after a second idle, so a presenter left behind keeps no thread. The
    // pools stay usable, as refresh() runs clear() and the presenter outlives its views.
    private val updateMessageExecutorService = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    private val computeMessageExecutorService = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }

    /**
     * Guarded by the presenter monitor. pushMessage adds at the head and pollOrFinishDrain removes
     * from the tail, so rooms are offered in the order they were pushed.
     */
    private val messageQueue = LinkedList<VideoRoom>()

    override fun attachView(view: VideoRoomListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // Registers the update composite with the base disposables; it is also cleared directly by
        // pushMessage. The refetch composite is cleared by fetchVideoRoomListForUpdate.
        addDisposable(videoRoomListUpdateDisposable)
        addDisposable(videoRoomListRefetchDisposable)
    }

    private fun addCustomListDisposable(disposable: Disposable) {
        videoRoomListUpdateDisposable.add(disposable)
    }

    private fun clearCustomListDisposable() {
        videoRoomListUpdateDisposable.clear()
    }

    /**
     * Taking the room and resetting the flag in one synchronized step means no push can land
     * between an empty poll and the reset, which would leave its room queued with no drain to take
     * it.
     */
    @Synchronized
    private fun pollOrFinishDrain(): VideoRoom? {
        val message = messageQueue.pollLast()
        if (message == null) isTaskStarted.set(false)
        return message
    }

    /**
     * Builds the drain: after an optional 500 ms timer on the update executor, it sets
     * isTaskStarted and offers every queued room to messagePublisher until the queue is empty.
     * With isDelayed false the flag is set at once, so pushes that arrive before the executor
     * thread runs just enqueue instead of cancelling this task. The returned Disposable lets a
     * later push cancel a still-pending timer.
     */
    @Synchronized
    private fun executeTask(isDelayed: Boolean = true): Disposable {
        Logger.d(TAG, "executeTask() called with: isDelayed = $isDelayed")
        if (!isDelayed) isTaskStarted.set(true)
        val observer = (if (isDelayed)
            Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.from(updateMessageExecutorService))
        else Completable.complete())
                .subscribeOn(Schedulers.from(updateMessageExecutorService))
                .observeOn(Schedulers.from(updateMessageExecutorService))
                .andThen(
                        Completable.create {
                            isTaskStarted.set(true)
                            // drain the queue, newest first, into the publisher
                            var message = pollOrFinishDrain()
                            while (message != null) {
                                messagePublisher.offer(message)
                                message = pollOrFinishDrain()
                            }
                            it.onComplete()
                        })
                .subscribeWith(object : FrameCompletableObserver() {
                    override fun onComplete() {
                        super.onComplete()
                        // Reset on both completion and error, so a failed drain does not leave
                        // pushMessage thinking one is still running.
                        isTaskStarted.set(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isTaskStarted.set(false)
                    }
                })
        return observer
    }

    /**
     * Turns one realtime record into an event-bus post on a computation thread, then completes.
     * Type 2 is checked first, so it yields a delete carrying only id and componentId even for a
     * detail record. Otherwise a VideoRoomDetailRealtime that has a room yields an addUpdate, and
     * any other record posts nothing.
     */
    fun executeVideoRoomUpdateTask(realTime: RealTime): Completable {
        return Single.fromCallable { realTime }.observeOn(Schedulers.computation()).flatMapCompletable {
            Logger.d(TAG, "video room update task received with: stepRealTime = $it")
            when {
                it.type == 2 -> BasePresenterImpl.getEventBusManager().post(UpdateVideoRoomEvent(

                        VideoRoom(it.id, it.componentId).apply { updateType = "delete" }, true))
                it is VideoRoomDetailRealtime -> {
                    it.videoRoom?.let { realTimeObj ->
                        realTimeObj.updateType = "addUpdate"
                        BasePresenterImpl.getEventBusManager().post(UpdateVideoRoomEvent(realTimeObj))
                    }
                }
            }
            Completable.complete()
        }
    }

    private fun fetchVideoRoomListComponentTask(eventId: Long, componentId: Long): Single<ArrayList<VideoRoom>> {
        return eventInteractor.getVideoRoomList(eventId, componentId)
    }

    /**
     * Clearing first cancels a pending timer or fetch, so a burst of changes leads to one request.
     * For example, changes at 0, 400 and 900 ms fetch once, at 1650 ms. The fetched list replaces
     * the view's list outright.
     */
    @Synchronized
    private fun fetchVideoRoomListForUpdate(eventId: Long, componentId: Long) {
        videoRoomListRefetchDisposable.clear()
        videoRoomListRefetchDisposable.add(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchVideoRoomListComponentTask(eventId, componentId))
                .subscribeWith(object : FrameSingleObserver<ArrayList<VideoRoom>>() {
                    override fun onSuccess(videoRooms: ArrayList<VideoRoom>) {
                        super.onSuccess(videoRooms)
                        view.fillItemList(videoRooms)
                    }
                }))
    }

    /**
     * Realtime observation starts only on success, with ChatHelper.getNowForChat() as the
     * timestamp for both layers. On failure the view goes to its error state and nothing is
     * observed.
     */
    private fun fetchVideoRoomListInitial(eventId: Long, componentId: Long) {
        addDisposable(fetchVideoRoomListComponentTask(eventId, componentId)
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<VideoRoom>>(view, true) {

                    override fun onSuccess(items: ArrayList<VideoRoom>) {
                        super.onSuccess(items)
                        view.onContentStateInner()
                        view.fillItemList(items)
                        observeVideoRooms(eventId, componentId, ChatHelper.getNowForChat())
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onErrorState()
                    }
                }))
    }

    @Synchronized
    private fun kickUser(@StringRes messageRes: Int) {
        view.showToast(messageRes)
        activityBackPressDelayed()
    }

    @Synchronized
    private fun kickUserOnInitial() {
        kickUser(R.string.error_generic)
    }

    /**
     * The listener is attached after a 700 ms main-thread timer, and not at all when the helper
     * yields no reference. Only records whose componentId equals this list's component reach
     * executeVideoRoomUpdateTask.
     */
    private fun observeVideoRoomDetailLayer(lastTimeStamp: Long, user: User, eventId: Long, componentId: Long) {
        videoRoomDetailDatabaseReference = VideoRoomHelper.getVideoRoomDetailReference(eventInteractor.getDatabaseReferenceEventDependent(), eventId)
        if (videoRoomDetailDatabaseReference != null) {
            RealTimeManager.setUserBoardToLocal(videoRoomDetailDatabaseReference!!, lastTimeStamp, user.id)
            addDisposable(Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(RealTimeManager.addItemChangeListenersCompletable(videoRoomDetailDatabaseReference!!, VideoRoom::class.java,
                            VideoRoomDetailRealtime::class.java, null, object : OnAsyncGetter<Completable, VideoRoomDetailRealtime> {
                        override fun onGet(t: VideoRoomDetailRealtime): Completable {
                            return Single.fromCallable { t.componentId == componentId }
                                    .flatMapCompletable {
                                        Log.d(TAG, "onGet: videoRoomDetail willBeExecuted: $it")
                                        if (it)
                                            executeVideoRoomUpdateTask(t)
                                        else Completable.complete()
                                    }
                        }
                    }, user.id, false)).subscribeWith(FrameCompletableObserver()))
        }
    }

    /**
     * Attaches two callbacks to the room layer. The first schedules a debounced full refetch, then
     * keeps its returned Completable open another 5 s on the io scheduler. The second, like the
     * detail layer, passes only this component's records to executeVideoRoomUpdateTask.
     */
    private fun observeVideoRoomLayer(lastTimeStamp: Long, user: User, eventId: Long, componentId: Long) {
        videoRoomDatabaseReference = VideoRoomHelper.getVideoRoomReference(eventInteractor.getDatabaseReferenceEventDependent(), eventId)
        if (videoRoomDatabaseReference != null) {
            RealTimeManager.setUserBoardToLocal(videoRoomDatabaseReference!!, lastTimeStamp, user.id)
            addDisposable(
                    Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .andThen(RealTimeManager.addItemChangeListenersCompletable(videoRoomDatabaseReference!!, VideoRoom::class.java,
                                    object : OnAsyncGetter<Completable, RealTime> {
                                        override fun onGet(input: RealTime): Completable {
                                            return Completable.fromCallable { fetchVideoRoomListForUpdate(eventId, componentId) }
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .andThen(Completable.timer(5000, TimeUnit.MILLISECONDS, Schedulers.io()))
                                        }
                                    },
                                    object : OnAsyncGetter<Completable, RealTime> {
                                        override fun onGet(input: RealTime): Completable {
                                            return Single.fromCallable { input.componentId == componentId }
                                                    .flatMapCompletable {
                                                        Log.d(TAG, "onGet:  videoRoom willBeExecuted: $it")
                                                        if (it)
                                                            executeVideoRoomUpdateTask(input)
                                                        else Completable.complete()
                                                    }
                                        }
                                    },
                                    user.id, false)).subscribeWith(FrameCompletableObserver())
            )
        }
    }

    /**
     * Removing existing listeners first keeps a repeated call, as after refresh, from attaching a
     * second pair to the same layers. The pipeline works on the compute executor and reaches the
     * view on the main thread.
     */
    @Synchronized
    private fun observeVideoRooms(eventId: Long, componentId: Long, lastTimeStamp: Long) {
        removeVideoRoomListener()

        // initialize observer
        addDisposable(messagePublisher
                .toObservable()
                .publish { stream ->
                    stream.buffer(stream.window(300, TimeUnit.MILLISECONDS, 100))
                }
                .filter { it.isNotEmpty() }
                .concatWith(Completable.timer(200, TimeUnit.MILLISECONDS, Schedulers.from(computeMessageExecutorService)))
                .flatMap {
                    // A batch closes every 300 ms, or after 100 rooms, as each new window opens,
                    // and empty batches are dropped before this. Keying by id keeps only the last
                    // room offered for each id, so the latest update within a batch wins.
                    val holder = UpdateHolder()
                    for (room in it) {
                        holder.realTimeQueueList[room.id] = room
                    }
                    Observable.just(holder)
                }
                .flatMap { updateHolder ->
                    val realTimeQueueList = updateHolder.realTimeQueueList
                    Logger.d(TAG, "observeMessages: realTimeQueueList size: " + realTimeQueueList.size)
                    if (realTimeQueueList.isNotEmpty()) {
                        // The list is read on the main thread, where the view changes it.
                        val messageList = Single.fromCallable { ArrayList(view.getItemList()) }
                                .subscribeOn(AndroidSchedulers.mainThread()).blockingGet()
                        // Keyed by id so an update replaces the existing room instead of adding a
                        // duplicate.
                        val messageHashMap = linkedMapOf<Long, VideoRoom>()
                        messageList.forEach { message ->
                            messageHashMap[message.id] = message
                        }
                        // Example: the view holds rooms 1 and 2, and the batch has a delete for 1
                        // with this componentId and an addUpdate for 3; the map ends as {2, 3}. A
                        // delete for another component is ignored, and any other updateType leaves
                        // the map unchanged.
                        realTimeQueueList.forEach { (_, message) ->
                            when (message.updateType) {
                                "addUpdate" -> {
                                    messageHashMap[message.id] = message
                                }
                                "delete" -> {
                                    if (message.componentId == componentId) {
                                        messageHashMap.remove(message.id)
                                    }
                                }
                            }
                        }
                        val resultList = messageHashMap.map { item -> item.value } as ArrayList
                        // Orders by VideoRoom's own compareTo, so this path hands the view a
                        // sorted list whatever order the updates came in.
                        resultList.sort()
                        Observable.just(ResultHolder(resultList))
                    } else
                        Observable.just(ResultHolder())
                }
                .subscribeOn(Schedulers.from(computeMessageExecutorService))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultHolder ->
                    resultHolder.resultList?.let {
                        view.fillItemList(it)
                    }
                }, {
                    Log.e(TAG, "observeMessages: messagePublisher: ", it)
                    // An error ends the subscription, so no further batches reach the view; the
                    // user gets the generic error toast and leaves the screen.
                    kickUserOnInitial()
                }))

        // Throws if no user is in session; the user id is passed to both layers.
        val currentUser = SessionManager.getCurrentUser()!!
        // start observing
        observeVideoRoomLayer(lastTimeStamp, currentUser, eventId, componentId)
        // start observing
        observeVideoRoomDetailLayer(lastTimeStamp, currentUser, eventId, componentId)

        isObservationInitialized = true
    }

    /**
     * Called by handleUpdateVideoRoomEvent for each tagged room. Example: with 49 rooms queued and
     * no drain running, this push makes 50, so 50 < 50 fails and the drain starts without the 500
     * ms wait.
     */
    @Synchronized
    private fun pushMessage(videoRoom: VideoRoom, isDelayed: Boolean = true) {
        // While no drain is running, a new push cancels the pending 500 ms timer and starts a
        // fresh one, so a burst keeps postponing the drain.
        if (!isTaskStarted.get())
            clearCustomListDisposable()
        messageQueue.push(videoRoom)
        if (!isTaskStarted.get()) {
            // skip the delay once the queue has grown large
            val disposable = executeTask(isDelayed && messageQueue.size < 50)
            addCustomListDisposable(disposable)
        }
    }

    /**
     * Each reference is detached and nulled, so a second call, as clear and detachView may both
     * make, finds nothing to remove.
     */
    @Synchronized
    private fun removeVideoRoomListener() {
        videoRoomDatabaseReference?.let {
            RealTimeManager.removeChildEventReference(it, true)
        }
        videoRoomDatabaseReference = null
        videoRoomDetailDatabaseReference?.let {
            RealTimeManager.removeChildEventReference(it, true)
        }
        videoRoomDetailDatabaseReference = null
    }

    /**
     * Shows the removal dialog only when videoChatInteractor reports a ban indicator for the given
     * timestamp.
     */
    override fun checkBanned(banTimestamp: Long) {
        if (videoChatInteractor.hasBanIndicator(banTimestamp))
            view.showInfoDialog(R.string.video_room_removed_title, R.string.video_room_removed_message)
    }

    /**
     * Stops every source of list changes held here: database listeners, a pending reFilter, a
     * pending drain and a pending refetch.
     */
    override fun clear() {
        super.clear()
        removeVideoRoomListener()
        clearListOperationsDisposable()
        clearCustomListDisposable()
        videoRoomListRefetchDisposable.clear()
    }

    /**
     * Listeners go before the base detaches the view, so the database stops delivering changes
     * first.
     */
    override fun detachView(retainInstance: Boolean) {
        removeVideoRoomListener()
        super.detachView(retainInstance)
    }

    /**
     * Debounces reFilter: each call cancels the pending one and waits 1 s again on the main
     * thread, so calls 0.5 s apart run reFilter once, 1 s after the last.
     */
    @Synchronized
    override fun executeOrder() {
        clearListOperationsDisposable()
        addListOperationsDisposable(
                Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribeWith(object : FrameCompletableObserver() {
                            override fun onComplete() {
                                super.onComplete()
                                view.reFilter()
                            }
                        })
        )
    }

    override fun executeVideoRoomList(eventId: Long, componentId: Long) {
        fetchVideoRoomListInitial(eventId, componentId)
    }

    /**
     * Guava EventBus subscriber; it only asks the view to store the notification.
     */
    @Subscribe
    @Synchronized
    internal fun handleBanNotificationEvent(videoRoomBanNotificationEvent: VideoRoomBanNotificationEvent) {
        Logger.d(TAG, "handleBanNotificationEvent() called with: videoRoomBanNotificationEvent = [$videoRoomBanNotificationEvent]")
        view.saveBanNotification()
    }

    /**
     * Receives the posts made by executeVideoRoomUpdateTask. updateType is set from isRemoved,
     * replacing whatever the room held, and events without a room are ignored.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateVideoRoomEvent(updateVideoRoomEvent: UpdateVideoRoomEvent) {
        Logger.d(TAG, "handleUpdateVideoRoomEvent() called with: updateVideoRoomEvent = [$updateVideoRoomEvent]")
        updateVideoRoomEvent.getObject()?.let { videoRoom ->
            videoRoom.updateType = if (updateVideoRoomEvent.isRemoved) "delete" else "addUpdate"
            pushMessage(videoRoom)
        }
    }

    /**
     * Listeners are dropped before the chat screen starts, so the list stops observing while it is
     * covered.
     */
    override fun openVideoChat(videoRoom: VideoRoom) {
        removeVideoRoomListener()
        VideoChatNestActivity.Builder()
                .eventId(view.getEventId())
                .videoRoom(videoRoom)
                .videoChatType("videoRoom")
                .start(view.baseActivity)
    }

    /**
     * The refetch's success handler calls observeVideoRooms again, which re-attaches the database
     * listeners.
     */
    override fun refresh() {
        super.refresh()
        executeVideoRoomList(view.getEventId(), view.getComponentId())
    }

    /**
     * Per-batch map from id to room, in the order the rooms were first seen.
     */
    private class UpdateHolder {
        var realTimeQueueList = linkedMapOf<Long, VideoRoom>()
    }

    /**
     * A null list means there is nothing to give the view.
     */
    private class ResultHolder(var resultList: ArrayList<VideoRoom>? = null)
}

/*
 * Shows a paged, live-updating list of questions for one Q&A component. initQaList loads the first
 * page, the waiting questions and the Q&A item together, then starts realtime observation through
 * observeQA. Question changes come from event-bus handlers, askQuestion and loadMore, and
 * pushMessage puts them in a queue. A single-thread executor drains that queue into
 * messagePublisher, and the pipeline built in observeQA batches the changes, merges them into the
 * view's current list by id and refills the view on the main thread. Component, session, live
 * stream and Q&A item events send the user back when Q&A is removed or turned off there.
 */
package com.zalviren.carbon.view.event.qanda

import android.util.Log
import androidx.annotation.StringRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.QuestionAndAnswer
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.jsonapi.LinkJsonApi
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateQaItemEvent
import com.zalviren.carbon.model.event.UpdateQuestionEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.QAHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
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
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class QAListFragmentPresenterImpl(val eventInteractor: EventInteractor) : BaseListFragmentPresenterImpl<Question, QAListFragmentView>(), QAListFragmentPresenter {

    /**
     * One batch of realtime changes keyed by question id. The LinkedHashMap keeps first-insertion
     * order, and a later change for the same id overwrites an earlier one, so a batch of [id 7
     * addUpdate, id 7 delete] leaves one entry for id 7 holding the delete.
     */
    class UpdateHolder {
        var realtimeUpdateMap: LinkedHashMap<Long, Question> = LinkedHashMap()
    }

    /**
     * A null resultList means the batch had nothing to apply, and the subscriber then leaves the
     * view untouched.
     */
    private class ResultHolder(val resultList: ArrayList<Question>? = null)

    /**
     * eventId, componentId, sessionId and liveStreamId are set by initQaList; askQuestion,
     * loadMore and refresh stop early while eventId or componentId is null, and sessionId and
     * liveStreamId may stay null and are passed on as they are.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    /**
     * Set by observeQA; handleUpdateQaItemEvent ignores every event while this is null.
     */
    private var qaId: Long? = null

    /**
     * Hot processor that the drain task feeds; a message offered before observeQA subscribes
     * reaches no subscriber.
     */
    private var messagePublisher: PublishProcessor<Question> = PublishProcessor.create()

    /**
     * Listener references are detached and set back to null by removeQAListener before observeQA
     * attaches new ones, so one presenter holds at most one list listener and one item listener.
     */
    private var databaseReferenceQAList: DatabaseReference? = null

    private var databaseReferenceQAItem: DatabaseReference? = null
    /**
     * True while a drain is running, and from the moment an undelayed drain is scheduled;
     * pushMessage reads it to decide whether to cancel pending work and schedule a new drain.
     */
    private val isTaskStarted = AtomicBoolean()

    /**
     * Holds only the drain-task disposables, so clearing it cancels a pending delayed drain
     * without touching the network or listener subscriptions.
     */
    private val customListUpdateDisposable = CompositeDisposable()

    /**
     * One thread, so drains run one at a time and the messages they offer keep their queue order.
     */
    private val updateMessageExecutorService: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * push adds at the head and pollLast takes from the tail, so messages leave in arrival order;
     * all access happens under the presenter lock.
     */
    private val messageQueue: LinkedList<Question> = LinkedList()

    /**
     * One thread on which the batching pipeline merges batches, so two batches never merge at the
     * same time.
     */
    private val computeMessageExecutorService: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * Set at the end of observeQA; askQuestion refuses to send until it is true.
     */
    private var isObservationInitialized: Boolean = false

    /**
     * Questions from getWaitingQaList held back by handlePagination until a loaded page reaches
     * their time or the last page arrives.
     */
    private val waitingQuestionList: ArrayList<Question> = ArrayList()

    /**
     * Next-page link from the latest response, or null when there is no further page; it is
     * written on the computation thread and read by loadMore, so both accessors share the
     * presenter lock.
     */
    @get:Synchronized @set:Synchronized
    private var dynamicUrl: String? = null

    override fun attachView(view: QAListFragmentView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // Registers the drain composite with the base presenter's disposables, so it is disposed
        // along with them.
        addDisposable(customListUpdateDisposable)
    }

    private fun addCustomListDisposable(disposable: Disposable) {
        customListUpdateDisposable.add(disposable)
    }

    private fun clearCustomListDisposable() {
        customListUpdateDisposable.clear()
    }

    /**
     * Returns the oldest queued message, or null when the queue is empty.
     */
    private fun pollNextMessage(): Question? = synchronized(this) {
        // Ends the task under the same lock as pushMessage once the queue is empty, so a later
        // push always schedules a new drain.
        val message = messageQueue.pollLast()
        if (message == null) {
            isTaskStarted.set(false)
        }
        message
    }

    /**
     * Drains the queue into messagePublisher on the update executor, optionally after 500 ms. A
     * delayed task leaves isTaskStarted false while it waits, so each push in that window clears
     * it and schedules a new one. For example, three pushes 200 ms apart start the drain 500 ms
     * after the third.
     */
    @Synchronized
    private fun executeTask(isDelayed: Boolean): Disposable {
        Logger.d(TAG, "executeTask() called with: isDelayed = $isDelayed")
        // Set under the lock before returning, so a push that arrives before the callable runs
        // sees a running task and does not clear this one.
        if (!isDelayed) {
            isTaskStarted.set(true)
        }
        return (if (isDelayed) {
            Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.from(updateMessageExecutorService))
        } else {
            Completable.complete()
        }).subscribeOn(Schedulers.from(updateMessageExecutorService))
                .observeOn(Schedulers.from(updateMessageExecutorService))
                .andThen(Completable.fromCallable {
                    // A delayed task only reaches this point once its timer fires, so it marks
                    // itself started here.
                    isTaskStarted.set(true)
                    var message = pollNextMessage()
                    // Loops until the queue is empty, so messages pushed while it runs are drained
                    // by this same task.
                    while (message != null) {
                        messagePublisher.offer(message)
                        message = pollNextMessage()
                    }
                })
                .subscribeWith(object : FrameCompletableObserver() {
                    override fun onComplete() {
                        super.onComplete()
                        // pollNextMessage has already reset the flag on an empty queue; the reset
                        // here also covers ending through disposal or an exception.
                        isTaskStarted.set(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isTaskStarted.set(false)
                    }
                })
    }

    /**
     * Merges held-back waiting questions into a freshly fetched page and stores the next-page
     * link. It runs on a computation thread, so it is synchronized with the other users of
     * waitingQuestionList and dynamicUrl.
     */
    @Synchronized
    private fun handlePagination(inputLiveQuestionList: ArrayList<Question>, linkJsonApi: LinkJsonApi?) {
        Logger.d(TAG, "handlePagination() called with: inputLiveQuestionList.size = ${inputLiveQuestionList.size}, linkJsonApi = $linkJsonApi")
        if (ListUtils.isListNotEmpty(inputLiveQuestionList)) {
            try {
                // The page's last element supplies the cutoff time. With a cutoff of 1000, a
                // waiting question at 1200 moves into the page and one at 800 stays held back.
                val firstQuestion = inputLiveQuestionList[inputLiveQuestionList.size - 1]
                val assessedTime: Long = firstQuestion.updatedAt
                if (ListUtils.isListNotEmpty(waitingQuestionList)) {
                    // Iterates over a copy because matching questions are removed from
                    // waitingQuestionList inside the loop.
                    for (question in ArrayList(waitingQuestionList)) {
                        if (question.updatedAt >= assessedTime) {
                            waitingQuestionList.remove(question)
                            inputLiveQuestionList.add(question)
                        }
                    }
                    // Sorts by Question's own natural order, so merged questions land where that
                    // order places them.
                    inputLiveQuestionList.sort()
                }
            } catch (ex: Exception) {
                // A failure is only logged, and the page goes on in whatever state the merge
                // reached.
                Log.e(TAG, "handlePagination: ", ex)
            }
        }
        dynamicUrl = linkJsonApi?.next
        // An empty or missing next link means this was the last page. Paging is marked finished,
        // and every still-waiting question is added to this page.
        if (!TextUtilsFrame.isNotEmpty(dynamicUrl)) {
            setMoreDataFinished(true)
            dynamicUrl = null

            if (ListUtils.isListNotEmpty(waitingQuestionList)) {
                inputLiveQuestionList.addAll(waitingQuestionList)
                waitingQuestionList.clear()
                inputLiveQuestionList.sort()
            }
        }
    }

    @Synchronized
    private fun kickUser(@StringRes messageRes: Int) {
        // Shows the message first, then goes back with a delay so the message is still visible.
        view.showToast(messageRes)
        activityBackPressDelayed()
    }

    @Synchronized
    private fun kickUserOnInitial() {
        kickUser(R.string.error_generic)
    }

    @Synchronized
    private fun kickUserWhenQaDisabled() {
        kickUser(R.string.q_a_has_been_disabled)
    }

    /**
     * Detaches any previous listeners and records qaId. With a null qaId it stops there and leaves
     * isObservationInitialized unchanged. Otherwise it builds the batching pipeline and attaches
     * the list and item listeners.
     */
    @Synchronized
    private fun observeQA(eventId: Long, componentId: Long, qaId: Long?, lastTimeStamp: Long) {
        removeQAListener()
        this.qaId = qaId

        qaId ?: return

        // Each buffer closes on a window boundary, roughly every 300 ms or every 100 messages,
        // whichever comes first, and empty buffers are dropped. A burst of 250 messages therefore
        // comes out as batches of about 100, 100 and 50. The trailing timer only adds a 200 ms
        // wait after the source completes.
        val stableQaId: Long = qaId
        // Batches queued question updates and merges them into the shown list
        addDisposable(messagePublisher.toObservable()
                .publish { publishedMessages ->
                    publishedMessages.buffer(publishedMessages.window(300, TimeUnit.MILLISECONDS, 100))
                }
                .filter { stepList: List<Question> -> !stepList.isEmpty() }
                .concatWith(Completable.timer(200, TimeUnit.MILLISECONDS, Schedulers.from(computeMessageExecutorService)))
                .flatMap { stepList: List<Question> ->
                    val updateHolder = UpdateHolder()
                    // Collapses the batch to the latest change per id before merging.
                    val realtimeUpdateMap = updateHolder.realtimeUpdateMap
                    for (question in stepList) {
                        realtimeUpdateMap[question.id] = question
                    }
                    Observable.just(updateHolder)
                }
                .flatMap { updateHolder: UpdateHolder ->
                    val realtimeUpdateMap = updateHolder.realtimeUpdateMap
                    Logger.d(TAG, "observeMessages: realtimeUpdateMap size: ${realtimeUpdateMap.size}")
                    if (realtimeUpdateMap.isNotEmpty()) {
                        // The compute thread blocks until the main thread returns the view's
                        // current items, which become the base map keyed by id.
                        val newMessageMap = Single.fromCallable {
                            val oldMessageList = (view as QAListFragmentView).getItemList()
                            val messageMap = LinkedHashMap<Long, Question>()
                            for (message in oldMessageList) {
                                messageMap[message.id] = message
                            }
                            messageMap
                        }.subscribeOn(AndroidSchedulers.mainThread()).blockingGet()
                        // addUpdate inserts or replaces and delete removes; any other updateType
                        // is ignored. With shown ids 1, 2, 3 and a batch {2 delete, 4 addUpdate},
                        // the result holds 1, 3, 4 before sorting.
                        for ((key, value) in realtimeUpdateMap) {
                            when (value.updateType) {
                                "addUpdate" -> newMessageMap[key] = value
                                "delete" -> newMessageMap.remove(key)
                            }
                        }
                        val list = ArrayList<Question>()
                        for ((_, value) in newMessageMap) {
                            list.add(value)
                        }
                        // Sorted by Question's natural order, because the LinkedHashMap keeps the
                        // old items first and new ids at the end.
                        list.sort()
                        Observable.just(ResultHolder(list))
                    } else {
                        Observable.just(ResultHolder())
                    }
                }
                .subscribeOn(Schedulers.from(computeMessageExecutorService))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result.resultList?.let {
                        (view as QAListFragmentView).fillItemList(it)
                    }
                }, { error ->
                    Log.e(TAG, "observeMessages: messagePublisher: ", error)
                    // Any error ends this pipeline for good, so further pushes would no longer
                    // reach the view; the user is sent back instead.
                    kickUserOnInitial()
                }))

        val userId = SessionManager.getCurrentUser().id

        // Each listener is given the current user's id and the timestamp from initQaList.
        observeQaList(eventId, componentId, lastTimeStamp, userId)

        observeQaItem(eventId, componentId, stableQaId, lastTimeStamp, userId)
        isObservationInitialized = true
    }

    /**
     * Listens to the Q&A item node. Each change refetches the item and posts an UpdateQaItemEvent,
     * which handleUpdateQaItemEvent consumes. An empty result or a failed fetch posts a default
     * event built from input.id and flagged true.
     */
    @Synchronized
    private fun observeQaItem(eventId: Long, componentId: Long, stableQaId: Long, lastTimeStamp: Long, userId: Long) {
        databaseReferenceQAItem = QAHelper.getQaItemDatabaseReference(eventInteractor.databaseReferenceEventDependent, eventId, stableQaId)
        // getQaItemDatabaseReference may return null, and then no item listener is attached.
        if (databaseReferenceQAItem != null) {
            RealTimeManager.setUserBoardToLocal(databaseReferenceQAItem!!, lastTimeStamp, userId)
            val callSingle: OnAsyncGetter<Completable, RealTime> = object : OnAsyncGetter<Completable, RealTime> {
                override fun onGet(input: RealTime): Completable {
                    val defaultEvent = UpdateQaItemEvent(QuestionAndAnswer(input.id), true)
                    return eventInteractor.getQaItem(eventId, componentId, sessionId, liveStreamId)
                            .flatMap { questionAndAnswerArray: Array<QuestionAndAnswer> ->
                                if (ListUtils.isListNotEmpty(questionAndAnswerArray)) {
                                    val questionAndAnswer = questionAndAnswerArray[0]
                                    // Only the first returned item is used.
                                    return@flatMap questionAndAnswer?.let { Single.just(UpdateQaItemEvent(questionAndAnswer)) } ?: Single.just(defaultEvent)
                                }
                                Single.just(defaultEvent)
                            }
                            .onErrorResumeNext { Single.just(defaultEvent) }
                            .flatMapCompletable { updateQaItemEvent: UpdateQaItemEvent ->
                                BasePresenterImpl.getEventBusManager().post(updateQaItemEvent)
                                Completable.complete()
                            }
                }
            }

            // The listener is attached 700 ms later on the main thread. For the item node the
            // first callback slot is passed as null, and only the per-change callback is given.
            addDisposable(Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(RealTimeManager.addItemChangeListenersCompletable(databaseReferenceQAItem!!, QuestionAndAnswer::class.java, null, callSingle, userId, false))
                    .subscribeWith(FrameCompletableObserver()))
        }
    }

    @Synchronized
    private fun observeQaList(eventId: Long, componentId: Long, lastTimeStamp: Long, userId: Long) {
        // getQaListDatabaseReference may return null, and then no list listener is attached.
        databaseReferenceQAList = QAHelper.getQaListDatabaseReference(eventInteractor.databaseReferenceEventDependent, eventId, componentId, sessionId, liveStreamId)
        if (databaseReferenceQAList != null) {
            RealTimeManager.setUserBoardToLocal(databaseReferenceQAList!!, lastTimeStamp, userId)
            // Reloads everything through refresh on the main thread, then holds the completable
            // open for 5 s. refresh runs initQaList, which reaches observeQA and replaces these
            // listeners.
            val previousCallSingle: OnAsyncGetter<Completable, RealTime> = object : OnAsyncGetter<Completable, RealTime> {
                override fun onGet(input: RealTime): Completable {
                    return Completable.fromCallable {
                        refresh()
                    }.subscribeOn(AndroidSchedulers.mainThread()).andThen(Completable.timer(5, TimeUnit.SECONDS, Schedulers.io()))
                }
            }
            // Refetches one changed question by id. If it is found, the event carries it as
            // addUpdate. If it is absent or the fetch fails, a delete event for that id flagged
            // true is posted. handleUpdateQuestionEvent then rewrites updateType from the event's
            // isRemoved before queuing the question.
            val nextCallSingle: OnAsyncGetter<Completable, RealTime> = object : OnAsyncGetter<Completable, RealTime> {
                override fun onGet(input: RealTime): Completable {
                    val question = Question(input.id).apply {
                        updateType = "delete"
                    }
                    val defaultEvent = UpdateQuestionEvent(question, true)
                    return eventInteractor.getQaQuestion(eventId, componentId, sessionId, liveStreamId, input.id)
                            .flatMap { questionArray: Array<Question> ->
                                if (ListUtils.isListNotEmpty(questionArray)) {
                                    val message = questionArray[0]
                                    return@flatMap message?.let {
                                        message.updateType = "addUpdate"
                                        Single.just(UpdateQuestionEvent(message))
                                    } ?: Single.just(defaultEvent)
                                }
                                Single.just(defaultEvent)
                            }
                            .onErrorResumeNext { Single.just(defaultEvent) }
                            .flatMapCompletable { updateMessageEvent: UpdateQuestionEvent ->
                                BasePresenterImpl.getEventBusManager().post(updateMessageEvent)
                                Completable.complete()
                            }
                }
            }
            // Same 700 ms main-thread delay as the item listener, here with both callbacks.
            addDisposable(Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .andThen(RealTimeManager.addItemChangeListenersCompletable(databaseReferenceQAList!!, Question::class.java, previousCallSingle, nextCallSingle, userId, false))
                    .subscribeWith(FrameCompletableObserver()))
        }
    }

    /**
     * Queues one change and schedules a drain when none is running, first cancelling a pending
     * delayed drain so only one is ever scheduled. The delay is dropped once 50 messages are
     * queued, so a steady stream cannot postpone the drain indefinitely.
     */
    @Synchronized
    private fun pushMessage(message: Question, isDelayed: Boolean = true) {
        if (!isTaskStarted.get()) {
            clearCustomListDisposable()
        }
        messageQueue.push(message)
        if (!isTaskStarted.get()) {
            addCustomListDisposable(executeTask(isDelayed && messageQueue.size < 50))
        }
    }

    @Synchronized
    private fun removeQAListener() {
        // Each reference is detached only when present and is nulled either way, so calling this
        // twice is harmless.
        if (databaseReferenceQAList != null) {
            RealTimeManager.removeChildEventReference(databaseReferenceQAList!!, true)
        }
        databaseReferenceQAList = null

        if (databaseReferenceQAItem != null) {
            RealTimeManager.removeChildEventReference(databaseReferenceQAItem!!, true)
        }
        databaseReferenceQAItem = null
    }

    /**
     * Returns false without sending while observation is not set up or ids are missing. True only
     * means the request was sent. On success the new question skips the delay; on failure the
     * typed body is put back into the input.
     */
    override fun askQuestion(body: String, isAnonymous: Boolean): Boolean {
        if (!isObservationInitialized || eventId == null || componentId == null) {
            return false
        }
        addDisposable(eventInteractor.askQuestion(body, isAnonymous, eventId!!, componentId!!, sessionId, liveStreamId)
                .subscribeWith(object : WorkerDisposableSingleObserver<Question>(view, true) {
                    override fun onSuccess(question: Question) {
                        super.onSuccess(question)
                        question.updateType = "addUpdate"
                        pushMessage(question, false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        (view as QAListFragmentView).fillBackMessageInput(body)
                    }
                }))

        return true
    }

    @Synchronized
    override fun clear() {
        // Besides the base clearing, this detaches listeners, forgets the next-page link and
        // cancels list operations and pending drains.
        super.clear()
        removeQAListener()
        dynamicUrl = null
        clearListOperationsDisposable()
        clearCustomListDisposable()
    }

    override fun detachView(retainInstance: Boolean) {
        // Cancels pending drains and detaches listeners before the base presenter detaches the
        // view.
        clearCustomListDisposable()
        removeQAListener()
        super.detachView(retainInstance)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.d(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")
        val stableComponentId = componentId
        stableComponentId ?: return
        val updateComponent: Component? = updateComponentEvent.`object`
        if (updateComponent != null && (stableComponentId == updateComponent.id)
                && (updateComponentEvent.isRemoved
                        || updateComponent.isHidden)) {
            kickUserWhenQaDisabled()
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.d(TAG, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        val stableLiveStreamId = liveStreamId
        stableLiveStreamId ?: return
        val updatedLiveStream: LiveStream? = updateLiveStreamEvent.`object`
        if (updatedLiveStream != null && (stableLiveStreamId == updatedLiveStream.id)
                && (updateLiveStreamEvent.isRemoved
                        || !updatedLiveStream.isQandAActive)) {
            kickUserWhenQaDisabled()
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateQaItemEvent(updateQaItemEvent: UpdateQaItemEvent) {
        Logger.d(TAG, "handleUpdateQaItemEvent() called with: updateQaItemEvent = $updateQaItemEvent")
        val stableQaId = qaId
        stableQaId ?: return
        val updatedQuestionAndAnswer: QuestionAndAnswer? = updateQaItemEvent.`object`
        if (updatedQuestionAndAnswer != null && (stableQaId == updatedQuestionAndAnswer.id)) {
            if (updateQaItemEvent.isRemoved
                    || !updatedQuestionAndAnswer.isEnabled) {
                kickUserWhenQaDisabled()
            } else {
                view.updateAnonymousViewVisibility(updatedQuestionAndAnswer.isAnonymousEnabled)
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateQuestionEvent(updateQuestionEvent: UpdateQuestionEvent) {
        Logger.d(TAG, "handleUpdateQuestionEvent() called with: updateQuestionEvent = $updateQuestionEvent")
        val question: Question? = updateQuestionEvent.`object`
        if (question != null) {
            question.updateType = if (updateQuestionEvent.isRemoved) "delete" else "addUpdate"
            pushMessage(question)
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        val stableSessionId = sessionId
        stableSessionId ?: return
        val updatedSession: Session? = updateSessionEvent.`object`
        if (updatedSession != null && (stableSessionId == updatedSession.id)
                && (updateSessionEvent.isRemoved
                        || !updatedSession.isQandAActive)) {
            kickUserWhenQaDisabled()
        }
    }

    @Synchronized
    override fun initQaList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?) {
        this.eventId = eventId
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId

        val initialApiCallSingle: Single<PaginationHolder<List<Question>>> = eventInteractor.getQaList(eventId, componentId, sessionId, liveStreamId)
        val waitingQuestionApiCallSingle: Single<List<Question>> = eventInteractor.getWaitingQaList(eventId, componentId, sessionId, liveStreamId)
        val qaItemApiCallSingle: Single<Array<QuestionAndAnswer>> = eventInteractor.getQaItem(eventId, componentId, sessionId, liveStreamId)

        addDisposable(Singles.zip(initialApiCallSingle, waitingQuestionApiCallSingle, qaItemApiCallSingle)
                .observeOn(Schedulers.computation())
                .flatMap { triple: Triple<PaginationHolder<List<Question>>, List<Question>, Array<QuestionAndAnswer>> ->
                    val paginationHolder = triple.first
                    val questionList = ArrayList(paginationHolder.paginatedData)
                    val waitingQuestionList = triple.second
                    this.waitingQuestionList.clear()
                    this.waitingQuestionList.addAll(waitingQuestionList)

                    // Merges waiting questions into the first page and records whether more pages
                    // exist.
                    handlePagination(questionList, paginationHolder.linkJsonApi)

                    val qaItemArray = triple.third
                    val questionAndAnswer = if (ListUtils.isListNotEmpty(qaItemArray)) qaItemArray[0] else null

                    Single.just(QaListPageHolder(questionAndAnswer, questionList))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<QaListPageHolder>(view, true, false) {
                    override fun onSuccess(qaListPageHolder: QaListPageHolder) {
                        super.onSuccess(qaListPageHolder)
                        val questionAndAnswer = qaListPageHolder.questionAndAnswer
                        if (questionAndAnswer == null) {
                            // Without a Q&A item the list cannot be observed, so the user is sent
                            // back.
                            kickUserOnInitial()
                        } else {
                            (view as QAListFragmentView).updateAnonymousViewVisibility(questionAndAnswer.isAnonymousEnabled)
                            (view as QAListFragmentView).fillItemList(qaListPageHolder.questionList)
                            // The current chat time becomes the timestamp handed to both realtime
                            // listeners.
                            observeQA(eventId, componentId, questionAndAnswer.id, ChatHelper.getNowForChat())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        kickUserOnInitial()
                    }
                }))
    }

    /**
     * Carries the Q&A item (null when none was returned) and the merged first page to the main
     * thread.
     */
    private data class QaListPageHolder(val questionAndAnswer: QuestionAndAnswer?, val questionList: ArrayList<Question>)

    /**
     * Fetches the page at dynamicUrl and merges waiting questions into it. Each question is queued
     * without delay rather than filling the view directly, so older pages join the shown list
     * through the batching merge, which dedupes by id. Missing ids end paging at once.
     */
    override fun loadMore() {
        super.loadMore()
        if (eventId == null || componentId == null) {
            Logger.w(TAG, "loadMore() called with error of eventId: $eventId and componentId: $componentId")
            setMoreDataFinished(true)
            return
        }
        addDisposable(eventInteractor.getQaList(eventId!!, componentId!!, sessionId, liveStreamId, dynamicUrl)
                .observeOn(Schedulers.computation())
                .flatMap { paginationHolder ->
                    val questionList = ArrayList(paginationHolder.paginatedData)
                    handlePagination(questionList, paginationHolder.linkJsonApi)
                    Single.just(questionList)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Question>>(view, true, false) {
                    override fun onSuccess(questionList: ArrayList<Question>) {
                        super.onSuccess(questionList)
                        for (question in questionList) {
                            question.updateType = "addUpdate"
                            pushMessage(question, false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        (view as QAListFragmentView).showSnackbarError(R.string.unable_to_load_previous_questions)
                    }
                }))
    }

    @Synchronized
    override fun refresh() {
        super.refresh()
        Logger.d(TAG, "refresh() called")
        if (eventId == null || componentId == null) {
            return
        }
        initQaList(eventId!!, componentId!!, sessionId, liveStreamId)
    }

}

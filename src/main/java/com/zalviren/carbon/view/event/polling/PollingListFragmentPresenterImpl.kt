/*
 * Presents a live list of polls: it loads the polls and the user's answers once, shows them, then
 * keeps the list current from realtime database changes and the user's own votes. Every change
 * becomes a Poll tagged "addUpdate", "resultUpdate" or "delete". Realtime callbacks post these on
 * the event bus; handleUpdatePollEvent and submitAnswer hand them to pushMessage, which queues
 * them and, after a short debounce, drains the queue into messagePublisher. observePolls batches
 * what the publisher emits, merges each batch into the view's current items on the main thread and
 * refills the list sorted. The ids stored by initPollingList must be set before refresh,
 * submitAnswer or the realtime fetches can use them, and component, session or live stream events
 * that disable polling send the user back.
 */
package com.zalviren.carbon.view.event.polling

import android.util.Log

import androidx.annotation.StringRes

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.PollOption
import com.zalviren.carbon.model.entity.realtime.PollResultRealtime
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdatePollEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.response.PollAnswersResponse
import com.zalviren.carbon.model.response.PollResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.PollingHelper
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.realm.RealmList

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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class PollingListFragmentPresenterImpl(val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<Poll, PollingListFragmentView>(),
    PollingListFragmentPresenter {


    /**
     * Realtime references for poll changes and for poll results; observePolls sets both, and
     * removePollListener detaches and nulls them.
     */
    private var pollingDatabaseReference: DatabaseReference? = null
    private var pollResultsDatabaseReference: DatabaseReference? = null
    /**
     * Ids saved by initPollingList. refresh and submitAnswer need eventId and componentId;
     * sessionId and liveStreamId may stay null and are passed through as they are. The event
     * handlers compare incoming ids against these.
     */
    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    /**
     * Receives each queued Poll from the drain in executeTask; observePolls subscribes to it once
     * per call, after disposing the earlier subscription.
     */
    private var messagePublisher = PublishProcessor.create<Poll>()
    /**
     * Set true at the end of observePolls, once both listeners have been registered.
     */
    private var isObservationInitialized: Boolean = false
    /**
     * The current batch-and-merge subscription on messagePublisher, kept so the next observePolls
     * can dispose it before subscribing again.
     */
    private var pollsDisposable: Disposable? = null
    /**
     * True while a drain is running, or as soon as an immediate drain is scheduled; while it is
     * true, pushMessage only enqueues and relies on the running drain to pick the poll up.
     */
    private val isTaskStarted = AtomicBoolean()
    /**
     * Holds the pending drain from executeTask. Clearing it cancels a drain still waiting out its
     * delay, which is how pushMessage restarts the debounce.
     */
    private val customListUpdateDisposable = CompositeDisposable()
    // One thread each, ended after a second idle, so a presenter left behind keeps no thread. The
    // pools stay usable, as refresh() runs clear() and the presenter outlives its views.
    private val updateMessageExecutorService = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    /**
     * This pool runs the subscription of the batching pipeline and its 200 ms timer; the update
     * pool above runs only the drain.
     */
    private val computeMessageExecutorService = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    /**
     * push adds at the head and pollLast takes from the tail, so polls leave in the order they
     * arrived. It is touched only from synchronized methods.
     */
    private val messageQueue = LinkedList<Poll>()

    /**
     * On each attach, the custom-list composite is registered through addDisposable, so it is
     * tracked along with the view's other subscriptions.
     */
    override fun attachView(
        baseView: PollingListFragmentView,
        compositeDisposable: CompositeDisposable
    ) {
        super.attachView(baseView, compositeDisposable)
        addDisposable(customListUpdateDisposable)
    }

    private fun addCustomListDisposable(disposable: Disposable) {
        customListUpdateDisposable.add(disposable)
    }

    private fun clearCustomListDisposable() {
        customListUpdateDisposable.clear()
    }

    /**
     * Removes and returns the oldest queued poll, or null when none is left.
     */
    @Synchronized
    private fun pollQueuedMessage(): Poll? {
        val poll = messageQueue.pollLast()
        // An empty queue ends the drain under the same lock as pushMessage, so a later push
        // starts a new drain.
        if (poll == null) isTaskStarted.set(false)
        return poll
    }

    /**
     * Schedules one drain of messageQueue on the single update thread and returns its disposable
     * for pushMessage to keep. When delayed, it first waits 500 ms with isTaskStarted still false,
     * so further pushes cancel and reschedule it. When not delayed, the flag is set at once, so
     * further pushes just queue behind the drain.
     */
    @Synchronized
    private fun executeTask(isDelayed: Boolean = true): Disposable {
        Logger.d(TAG, "executeTask() called with: isDelayed = $isDelayed")
        if (!isDelayed) {
            isTaskStarted.set(true)
        }
        return (if (isDelayed) Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.from(updateMessageExecutorService)) else Completable.complete())
            .subscribeOn(Schedulers.from(updateMessageExecutorService)).observeOn(Schedulers.from(updateMessageExecutorService))
            .andThen(Completable.create { emitter ->
                isTaskStarted.set(true)
                // The loop runs until pollQueuedMessage finds the queue empty, so polls pushed
                // while it runs go out in this same drain.
                var poll = pollQueuedMessage()
                while (poll != null) {
                    messagePublisher.offer(poll)
                    poll = pollQueuedMessage()
                }
                emitter.onComplete()
            })
            .subscribeWith(object : FrameCompletableObserver() {
                // Both outcomes clear the flag so the next pushMessage can schedule a new drain.
                override fun onComplete() {
                    super.onComplete()
                    isTaskStarted.set(false)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isTaskStarted.set(false)
                }
            })
    }

    /**
     * Shows the message and then leaves the screen through activityBackPressDelayed; all kick
     * paths end here.
     */
    @Synchronized
    private fun kickUser(@StringRes messageRes: Int) {
        view.showToast(messageRes)
        activityBackPressDelayed()
    }

    @Synchronized
    private fun kickUserOnInitial() {
        kickUser(R.string.error_generic)
    }

    @Synchronized
    private fun kickUserWhenPollingDisabled() {
        kickUser(R.string.polling_has_been_disabled)
    }

    /**
     * Sets up the whole live-update path: a fresh batching subscription on messagePublisher, then
     * the two realtime listeners. Because earlier listeners are removed first, calling it again
     * after a refresh does not double the updates. lastTimeStamp is given to
     * RealTimeManager.setUserBoardToLocal for both references.
     */
    @Synchronized
    private fun observePolls(eventId: Long, componentId: Long, lastTimeStamp: Long) {
        //If there was existing listener reference, we must remove them.
        removePollListener()

        //Process the changes that arrived from realtime db
        pollsDisposable?.dispose()
        // Emitted polls are gathered into batches, and a batch closes each time the window rolls
        // over at 300 ms or 100 items; empty batches are dropped. A burst of 250 polls therefore
        // leaves as about two batches of 100, then the remaining 50 when the time runs out.
        addDisposable(messagePublisher.toObservable().publish { stream ->
            stream.buffer(stream.window(300, TimeUnit.MILLISECONDS, 100))
        }.filter { t: MutableList<Poll> -> t.isNotEmpty() }.concatWith(
            Completable.timer(
                200,
                TimeUnit.MILLISECONDS,
                Schedulers.from(computeMessageExecutorService)
            )
        ).flatMap { list ->
            Observable.just(UpdateHolder().also { realTimeHolder ->
                for (timedChat in list) realTimeHolder.realTimeQueueList[timedChat.id] = timedChat
            })
        }.observeOn(AndroidSchedulers.mainThread()).flatMap { updateHolder ->
            val realTimeQueueList = updateHolder.realTimeQueueList
            Logger.d(TAG, "observeMessages: realTimeQueueList size: ${realTimeQueueList.size}")
            // Each batch is keyed by poll id, so of several updates to one poll only the last
            // survives, at the position where the first arrived. The view's current items are
            // copied into a map by id, each update is applied to that map, and the values are
            // sorted and returned as the new list.
            when {
                realTimeQueueList.isNotEmpty() -> {
                    val map: MutableMap<Long, Poll> = mutableMapOf()
                    // getItemList() may be null; orEmpty() then starts from an empty map, so only
                    // addUpdate entries reach the result.
                    for (item in view.getItemList().orEmpty()) {
                        map[item.id] = item
                    }

                    realTimeQueueList.forEach {
                        val poll = it.value
                        // These are the types set by handleUpdatePollEvent, the results listener
                        // and submitAnswer; any other value leaves the map unchanged.
                        when (poll.updateType) {
                            "addUpdate" -> {
                                //Copy the earlier answered option id
                                map[poll.id]?.answeredOption?.id?.let { answeredOption ->
                                    poll.setAnsweredOption(answeredOption)
                                }
                                //Add the poll to the map (Will replace automatically if exists)
                                map[poll.id] = poll
                            }
                            "resultUpdate" -> {
                                // "sent" marks the reply to the user's own vote from submitAnswer.
                                // Results are replaced only when its total is higher, for example
                                // 12 votes against a shown 10, so an older reply does not roll
                                // back newer realtime counts. State and answered option are taken
                                // either way, and a poll not in the list is ignored.
                                if ("sent" == poll.pollState) {
                                    map[poll.id]?.also { oldPoll ->
                                        //Update the result if the total votes cast is greater than the current poll.
                                        if (poll.totalVotes > oldPoll.totalVotes) {
                                            oldPoll.results = poll.results
                                            map[poll.id]?.mergeOptionsAndResults()
                                        }
                                        oldPoll.pollState = poll.pollState
                                        oldPoll.setAnsweredOption(poll.answeredOption?.id)
                                        //If this poll has it's results now viewable, make sure that the options can't
                                        //be reselected any more.
                                        if (oldPoll.isShareResults) {
                                            oldPoll.options.forEach { opt -> opt.setSelectionActive(false) }
                                        }
                                    }
                                } else {
                                    // The realtime result poll is built only from an id and
                                    // results, so the answer comes from the listed poll: it is
                                    // read before the merge and set again after it. A poll id not
                                    // already listed is skipped.
                                    val oldAnsweredOptionId: Number? =
                                        map[poll.id]?.answeredOption?.id
                                    map[poll.id]?.results = poll.results
                                    map[poll.id]?.mergeOptionsAndResults()
                                    oldAnsweredOptionId?.let {
                                        map[poll.id]?.setAnsweredOption(it.toLong())
                                    }
                                }
                            }
                            "delete" -> map.remove(poll.id)
                        }
                    }

                    // Rebuilt from the map and sorted by the natural order of Poll, so the shown
                    // order does not depend on arrival order.
                    val itemList: ArrayList<Poll> = arrayListOf()
                    map.forEach {
                        itemList.add(it.value)
                    }
                    itemList.sort()
                    Observable.just(ResultHolder(resultList = itemList))
                }
                else -> Observable.just(ResultHolder())
            }
        }.subscribeOn(Schedulers.from(computeMessageExecutorService))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // A null resultList comes from the empty-batch branch and leaves the list as it is
                // shown.
                it.resultList?.let { itemList ->
                    view.fillItemList(itemList)
                }
            }, {
                // An error ends this subscription, so no later batch would be shown; the user is
                // sent back instead.
                Log.e(TAG, "observeMessages: messagePublisher: ", it)
                kickUserOnInitial()
            }).also { pollsDisposable = it }
        )

        // The current user id goes to both listeners and to setUserBoardToLocal.
        val currentUserId = SessionManager.getCurrentUser().id
        pollingDatabaseReference = PollingHelper.getComponentPollingReference(
            eventInteractor.databaseReferenceEventDependent,
            eventId,
            componentId,
            sessionId,
            liveStreamId
        )
        // The listener is attached 700 ms later on the main thread.
        pollingDatabaseReference?.let {
            RealTimeManager.setUserBoardToLocal(it, lastTimeStamp, currentUserId)
            addDisposable(
                Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).andThen(
                        RealTimeManager.addItemChangeListenersCompletable(
                            it,
                            Poll::class.java,
                            object : OnAsyncGetter<Completable, RealTime> {
                                // This first getter reloads the whole list via refresh() on the
                                // main thread, then holds the completable open for 5 seconds on
                                // the io scheduler before it completes.
                                override fun onGet(input: RealTime): Completable {
                                    return Completable.fromCallable { refresh() }
                                        .subscribeOn(AndroidSchedulers.mainThread()).andThen(
                                            Completable.timer(
                                                5000,
                                                TimeUnit.MILLISECONDS,
                                                Schedulers.io()
                                            )
                                        )
                                }
                            },
                            object : OnAsyncGetter<Completable, RealTime> {
                                override fun onGet(input: RealTime): Completable {
                                    // For one changed poll, the poll and all the user's answers
                                    // are fetched together. The outcome is posted on the event
                                    // bus, so it reaches the list through handleUpdatePollEvent
                                    // and the queue, not directly.
                                    return Singles.zip(
                                        eventInteractor.getPoll(
                                            eventId,
                                            componentId,
                                            sessionId,
                                            liveStreamId,
                                            input.id
                                        ), eventInteractor.getPollAnswers(
                                            eventId, componentId, sessionId, liveStreamId
                                        )
                                    ).observeOn(Schedulers.computation())
                                        .flatMapCompletable { responses ->

                                            val poll: Poll? = responses.first.poll
                                            val pollAnswersResponse: PollAnswersResponse =
                                                responses.second
                                            Logger.d(
                                                TAG,
                                                "single poll and answers responses received with: poll = $poll and pollAnswersResponse = $pollAnswersResponse"
                                            )
                                            when (poll) {
                                                // A missing poll is treated as removed: a bare Poll
                                                // with the id is posted with isRemoved set, which
                                                // handleUpdatePollEvent turns into a delete.
                                                null -> UpdatePollEvent(
                                                    Poll(input.id).also {
                                                        it.updateType = "delete"
                                                    }, true
                                                )
                                                else -> {
                                                    //Set Update type
                                                    poll.updateType = "addUpdate"
                                                    //From Server
                                                    poll.mergeOptionsAndResults()
                                                    //From Server Answered Option
                                                    pollAnswersResponse.answers.forEach {
                                                        // Only answers for this poll apply; if several
                                                        // match, the last one in the response wins.
                                                        if (it.pollId == poll.id) {
                                                            poll.setAnsweredOption(it.optionId)
                                                        }
                                                    }
                                                    UpdatePollEvent(poll)
                                                }
                                            }.run {
                                                BasePresenterImpl.getEventBusManager()
                                                    .post(this)
                                            }

                                            Completable.complete()
                                        }
                                }
                            },
                            currentUserId,
                            false
                        )
                    ).subscribeWith(FrameCompletableObserver())
            )
        }

        // Changes on the results reference are posted as a resultUpdate that holds only the id and
        // a copy of the results, for the merge step to apply to the listed poll.
        pollResultsDatabaseReference = PollingHelper.getPollingResultsReference(
            eventInteractor.databaseReferenceEventDependent,
            eventId,
            componentId,
            sessionId,
            liveStreamId
        )
        pollResultsDatabaseReference?.let {
            RealTimeManager.setUserBoardToLocal(it, lastTimeStamp, currentUserId)
            addDisposable(
                Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).andThen(
                        RealTimeManager.addItemChangeListenersCompletable(
                            it,
                            Poll::class.java,
                            PollResultRealtime::class.java,
                            null,
                            object :
                                OnAsyncGetter<Completable, PollResultRealtime> {
                                override fun onGet(input: PollResultRealtime): Completable {
                                    return Completable.fromCallable {
                                        UpdatePollEvent(Poll(input.id).also {
                                            it.updateType = "resultUpdate"
                                            it.results = RealmList()
                                            it.results.addAll(input.results)
                                        }).run { BasePresenterImpl.getEventBusManager().post(this) }
                                    }
                                }
                            },
                            currentUserId,
                            false
                        )
                    ).subscribeWith(FrameCompletableObserver())
            )
        }
        //End registering for realtime listener

        isObservationInitialized = true
    }

    /**
     * Enqueues a poll and starts a drain if none is running. A drain still waiting out its delay
     * is cancelled first while the queued polls stay in the queue; with the default delay, a burst
     * of pushes 100 ms apart gives one drain 500 ms after the last push. The drain starts at once
     * when isDelayed is false or when 50 polls are waiting.
     */
    @Synchronized
    private fun pushMessage(poll: Poll, isDelayed: Boolean = true) {
        if (!isTaskStarted.get()) clearCustomListDisposable()
        messageQueue.push(poll)
        if (!isTaskStarted.get()) addCustomListDisposable(
            executeTask(
                isDelayed && messageQueue.size < 50
            )
        )
    }

    /**
     * Detaches both realtime references and nulls them, so a second call does nothing.
     */
    @Synchronized
    private fun removePollListener() {
        pollingDatabaseReference?.let {
            RealTimeManager.removeChildEventReference(it, true)
        }
        pollingDatabaseReference = null
        pollResultsDatabaseReference?.let {
            RealTimeManager.removeChildEventReference(it, true)
        }
        pollResultsDatabaseReference = null
    }

    /**
     * Stops the realtime listeners and drops list operations and any pending drain. Polls still in
     * messageQueue stay there and go out with the next drain.
     */
    override fun clear() {
        super.clear()
        removePollListener()
        clearListOperationsDisposable()
        clearCustomListDisposable()
    }

    /**
     * Cancels a pending drain and detaches the listeners before the base detach runs.
     */
    override fun detachView(retainInstance: Boolean) {
        clearCustomListDisposable()
        removePollListener()
        super.detachView(retainInstance)
    }

    /**
     * Sends the user back when the shown component is removed or hidden; events for other
     * components, or any that arrive before initPollingList, are ignored.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        componentId?.let { componentId ->
            updateComponentEvent.`object`?.let { component ->
                if (componentId == component.id && (updateComponentEvent.isRemoved || component.isHidden)) {
                    kickUserWhenPollingDisabled()
                }
            }
        }
    }

    /**
     * Sends the user back when the shown live stream is removed or no longer has polling active;
     * other live streams are ignored.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        liveStreamId?.let { liveStreamId ->
            updateLiveStreamEvent.`object`?.let { liveStream ->
                if (liveStreamId == liveStream.id && (updateLiveStreamEvent.isRemoved || !liveStream.isPollActive)) {
                    kickUserWhenPollingDisabled()
                }
            }
        }
    }

    /**
     * Entry point from the event bus for poll changes. Result updates keep their type; any other
     * event becomes delete or addUpdate from isRemoved, so posters need not set a type. Each
     * non-null poll is queued with the default delay.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdatePollEvent(updatePollEvent: UpdatePollEvent) {
        updatePollEvent.`object`?.let { message ->
            if ("resultUpdate" != message.updateType) {
                message.updateType = when (updatePollEvent.isRemoved) {
                    true -> "delete"
                    else -> "addUpdate"
                }
            }
            pushMessage(message)
        }
    }

    /**
     * Sends the user back when the shown session is removed or no longer has polling active; other
     * sessions are ignored.
     */
    @Synchronized
    @Subscribe
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        sessionId?.let { sessionId ->
            updateSessionEvent.`object`?.let { session ->
                if (sessionId == session.id && (updateSessionEvent.isRemoved || !session.isPollActive)) {
                    kickUserWhenPollingDisabled()
                }
            }
        }
    }

    /**
     * Saves the ids, then loads the poll list and the user's answers in parallel and merges them
     * off the main thread. The list is filled, and observePolls then starts live updates from the
     * current chat time. Any load failure sends the user back.
     */
    override fun initPollingList(
        eventId: Long,
        componentId: Long,
        sessionId: Long?,
        liveStreamId: Long?
    ) {
        Logger.d(
            TAG,
            "initPollingList() called with: eventId = $eventId, componentId = $componentId, sessionId = $sessionId, liveStreamId = $liveStreamId"
        )
        this.eventId = eventId
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId
        addDisposable(
            Singles.zip(eventInteractor.getPollList(eventId, componentId, sessionId, liveStreamId),
                eventInteractor.getPollAnswers(eventId, componentId, sessionId, liveStreamId)
            ).observeOn(Schedulers.computation()).flatMap {
                it.first.polls.forEach {
                    it.mergeOptionsAndResults()
                }

                // The map is keyed by id so each answer finds its poll with one lookup. A later
                // duplicate id replaces the earlier poll, and answers to polls not in the list are
                // dropped.
                val map: MutableMap<Long, Poll> = mutableMapOf()
                for (item in it.first.polls) {
                    map[item.id] = item
                }

                it.second.answers.forEach {
                    map[it.pollId]?.setAnsweredOption(it.optionId)
                }

                // The order here follows the first appearance of each id, not the sorted order
                // that the merge step uses.
                Single.just(ArrayList(map.values))
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Poll>>(
                    view,
                    true,
                    false
                ) {
                    override fun onSuccess(itemList: ArrayList<Poll>) {
                        super.onSuccess(itemList)
                        //Fill the list, then start observing polls
                        view?.fillItemList(ArrayList(itemList))
                        // The timestamp is taken after the list is shown and passed to both
                        // listeners as lastTimeStamp.
                        observePolls(eventId, componentId, ChatHelper.getNowForChat())
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        kickUserOnInitial()
                    }
                })
        )
    }

    /**
     * Reloads only when the required ids are known; initPollingList then calls observePolls again,
     * which replaces the listeners.
     */
    override fun refresh() {
        super.refresh()
        if (eventId != null && componentId != null) {
            initPollingList(eventId!!, componentId!!, sessionId, liveStreamId)
        }
    }

    /**
     * Without both required ids, the vote is only logged and dropped. Otherwise the poll shows as
     * ongoing at once, and the server's reply is queued as a "sent" resultUpdate with no delay. A
     * failure sends the user back.
     */
    override fun submitAnswer(poll: Poll, option: PollOption) {
        if (eventId == null || componentId == null) {
            Logger.w(
                TAG,
                "submitAnswer() called with problem eventId: $eventId, componentId: $componentId"
            )
            return
        }

        //Mark the poll as ongoing on the list
        poll.pollState = "ongoing"
        view.updateItem(poll)

        addDisposable(
            eventInteractor.submitPollAnswer(
                eventId!!,
                componentId!!,
                sessionId,
                liveStreamId,
                poll.id,
                option.id
            ).subscribeWith(object : FrameSingleObserver<PollResponse>() {
                override fun onSuccess(pollResponse: PollResponse) {
                    super.onSuccess(pollResponse)

                    Logger.d(TAG, "onSuccess() called with: pollResponse = $pollResponse")

                    // A reply without a poll is ignored.
                    pollResponse.poll?.let { poll ->
                        poll.mergeOptionsAndResults()
                        // The submitted option id is set after the merge.
                        poll.setAnsweredOption(option.id)
                        poll.updateType = "resultUpdate"
                        poll.pollState = "sent"
                        pushMessage(poll, false)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    kickUserOnInitial()
                }
            })
        )
    }

    /**
     * Result of one merged batch; resultList stays null when there was nothing to merge.
     */
    private class ResultHolder(
        var resultList: ArrayList<Poll>? = null
    )

    /**
     * A linked map, so a batch keeps first-arrival order while later updates to the same id
     * replace earlier ones.
     */
    private class UpdateHolder {
        var realTimeQueueList = linkedMapOf<Long, Poll>()
    }
}

/*
 * Runs a stream player screen. initFlow checks the caller, id and recording inputs, loads the
 * stream and its parent interaction item from Realm, may start a VCS viewer count, and fetches SSE
 * tokens before giving a StreamHolder to the view. Once a holder is passed, badge observers watch
 * chat (Firestore) and Q&A and polling (Realtime Database), and light view buttons when content
 * newer than a start timestamp appears. Event bus subscribers refresh or end the session on
 * component, live stream and session updates, and pass caption and TTS settings to the view. The
 * streamHolder field and the listener handles are shared state: each observer is removed before it
 * is replaced, and detachView removes all of them.
 */
package com.zalviren.carbon.view.amazon

import android.util.Log

import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.StreamLiveData
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.model.entity.VCSUserInfo
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.zalviren.carbon.model.response.WatcherResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.PollingHelper
import com.zalviren.carbon.provider.helper.QAHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

import java.util.concurrent.TimeUnit

class AmazonPlayerActivityPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val eventInteractor: EventInteractor,
    private val telemetryListener: CarbonTelemetryListener,
    private val viewerCountInteractor: ViewerCountInteractor
) : BaseActivityPresenterImpl<AmazonPlayerActivityView>(), AmazonPlayerActivityPresenter {

    /**
     * Non-null only while a polling child listener is attached through RealTimeManager;
     * removePollingListener detaches it and resets this to null.
     */
    private var databaseReferencePolling: DatabaseReference? = null
    /**
     * Holds the Q&A list reference in the same way the polling reference is held, and is reset by
     * removeQAListener.
     */
    private var databaseReferenceQA: DatabaseReference? = null
    /**
     * Null until passStreamResult stores a holder or fetchStreamInfo succeeds; most handlers do
     * nothing while it is null.
     */
    private var streamHolder: StreamHolder? = null
    /**
     * Firestore snapshot registration for the chat badge; it is removed after the first new
     * message, so chat observation fires at most once per start.
     */
    private var listenerRegistrationChat: ListenerRegistration? = null
    /**
     * Created lazily by addUptimeCounterDisposable and cleared rather than disposed, so the same
     * composite can take a new interval after each restart.
     */
    private var trackUptimeDisposable: CompositeDisposable? = null
    /**
     * Used by getStreamData only when streamCaller is 2, to choose replay data over live data.
     */
    private var isRecording = false
    /**
     * -1 until initFlow accepts a positive value; 1, 2 and 3 select the Realm class that
     * getStreamData reads.
     */
    private var streamCaller: Int = -1
    /**
     * Id of the stream row in Realm; it is also sent as the item id in SSE-token and watcher
     * requests.
     */
    private var streamId: Long = -1

    //region helpers

    @Synchronized
    private fun getStreamTask(): Single<StreamHolder> =
        getStreamTask(
            streamHolder?.attendeeInteractionItem,
            streamHolder?.streamItem,
            streamHolder?.attendeeInteractionItem?.eventId ?: -1,
            streamHolder?.streamItem?.streamParentType ?: "-1",
            streamId
        )

    /**
     * Public entry that observes badges for the holder currently stored; callers use it to start
     * observing one type again after its listener has fired.
     */
    @Synchronized
    override fun startBadgeUpdateObservation(playerObserveType: String) =
        startBadgeUpdateObservation(streamHolder, playerObserveType)

    @Synchronized
    private fun startBadgeUpdateObservation(
        streamHolder: StreamHolder?,
        playerObserveType: String,
        isFirst: Boolean = false
    ) {
        // Removes any existing listener of the same type first, so repeated calls replace
        // listeners instead of stacking them; "all" clears all three.
        removeListenerRegistration(playerObserveType)
        val streamItem = streamHolder?.streamItem
        val attendeeInteractionItem = streamHolder?.attendeeInteractionItem
        if (streamHolder != null && streamItem != null && attendeeInteractionItem != null) {
            // The event id comes from the component looked up by interactorComponentId, not from
            // the interaction item, so a missing component stops observation.
            val component =
                ComponentHelper.getComponent(attendeeInteractionItem.interactorComponentId)
            val eventId = component?.eventId
            val componentId = attendeeInteractionItem.interactorComponentId
            if (eventId != null) {
                addDisposable(
                    Completable.fromCallable {
                        // Every observer started here gets this same cutoff, so only chat
                        // messages, questions and polls after this moment can light a badge.
                        val lastTimeStamp = ChatHelper.getNowForChat()
                        // A type string other than these four matches no branch, and nothing is
                        // observed for it.
                        when (playerObserveType) {
                            "polling" -> {
                                observePolling(streamHolder, eventId, componentId, lastTimeStamp)
                            }
                            "qa" -> {
                                observeQA(streamHolder, eventId, componentId, lastTimeStamp)
                            }
                            "chat" -> {
                                observeMessages(
                                    eventId,
                                    componentId,
                                    streamItem.parentSession?.id,
                                    streamItem.parentLiveStream?.id,
                                    streamItem.parentItem?.id,
                                    lastTimeStamp
                                )
                            }
                            "all" -> {
                                observeMessages(
                                    eventId,
                                    componentId,
                                    streamItem.parentSession?.id,
                                    streamItem.parentLiveStream?.id,
                                    streamItem.parentItem?.id,
                                    lastTimeStamp
                                )
                                observeQA(streamHolder, eventId, componentId, lastTimeStamp)
                                observePolling(streamHolder, eventId, componentId, lastTimeStamp)
                            }
                        }
                    }.subscribeWith(FrameCompletableObserver())
                )
                // Reached only when holder, stream item, interaction item and component event id
                // are all non-null; the warning below covers every other case.
                return
            }
        }
        Logger.w(TAG, "startMessageObservation: couldn't start observing")
    }

    /**
     * Requests SSE tokens and wraps them with the given items in a new StreamHolder. Because the
     * token task turns errors into an empty object, a failed request still gives a holder,
     * possibly with no tokens.
     */
    @Synchronized
    private fun getStreamTask(
        attendeeInteractionItem: AttendeeInteractionItem?,
        streamItem: StreamItem?,
        eventId: Long,
        streamType: String,
        id: Long,
    ): Single<StreamHolder> =
        getStreamSseTokenTask(eventId, streamType, id)
            .flatMap { streamSseToken ->
                val sseTokenArrayList = ArrayList<String>()
                // The primary token goes first and the secondary second; a missing one is skipped,
                // so the list has zero, one or two entries (only tokenSecondary set gives a list
                // of one).
                streamSseToken.token?.let {
                    sseTokenArrayList.add(it)
                }
                streamSseToken.tokenSecondary?.let {
                    sseTokenArrayList.add(it)
                }
                Single.just(StreamHolder(attendeeInteractionItem, streamItem, sseTokenArrayList))
            }

    @Synchronized
    private fun addUptimeCounterDisposable(disposable: Disposable) {
        Logger.d(TAG, "addUptimeCounterDisposable() called with: disposable = [$disposable]")
        // The composite is registered once with addDisposable, so disposal in the base presenter
        // also reaches every uptime interval added later.
        if (trackUptimeDisposable == null) {
            trackUptimeDisposable = CompositeDisposable()
            addDisposable(trackUptimeDisposable)
        }
        trackUptimeDisposable!!.add(disposable)
    }

    @Synchronized
    private fun clearUptimeCounterDisposable() {
        Logger.d(TAG, "stopUptimeCounter() called")
        // clear() disposes the current intervals but leaves the composite usable, unlike
        // dispose(), so a later add still works.
        trackUptimeDisposable?.clear()
    }

    /**
     * Builds a StreamHolder synchronously from Realm using streamCaller, streamId and isRecording.
     * It keeps only the token list of the current holder.
     */
    @Synchronized
    private fun getStreamData(): StreamHolder {
        var attendeeInteractionItem: AttendeeInteractionItem? = null
        var streamItem: StreamItem? = null
        // The Realm instance is closed when the block exits, including through the return inside
        // it.
        Realm.getDefaultInstance().use { realm ->
            // 2: session stream data, 1: live stream, 3: item
            when (streamCaller) {
                // Caller 2 is session stream data: isRecording picks StreamReplayData, otherwise
                // StreamLiveData, and the interaction item is the parent session.
                2 -> {
                    streamItem = if (isRecording)
                        RealmInteractorImpl.getAndCopyFromRealmById(
                            realm,
                            StreamReplayData::class.java,
                            streamId
                        )
                    else
                        RealmInteractorImpl.getAndCopyFromRealmById(
                            realm,
                            StreamLiveData::class.java,
                            streamId
                        )
                    attendeeInteractionItem =
                        streamItem?.parentSession
                }
                // Caller 1 is a live stream; the nullable cast gives null when no row was found,
                // which leaves the interaction item null.
                1 -> {
                    streamItem =
                        RealmInteractorImpl.getAndCopyFromRealmById(
                            realm,
                            LiveStream::class.java,
                            streamId
                        )
                    attendeeInteractionItem =
                        (streamItem as LiveStream?)?.parentLiveStream
                }
                // Caller 3 is an item, whose parentItem becomes the interaction item.
                3 -> {
                    streamItem =
                        RealmInteractorImpl.getAndCopyFromRealmById(
                            realm,
                            Item::class.java,
                            streamId
                        )
                    attendeeInteractionItem =
                        (streamItem as Item?)?.parentItem
                }
                else -> {
                }
            }
            // A first initFlow has no stored holder, so the token list starts empty until
            // getStreamTask supplies tokens.
            val sseTokenArrayList = streamHolder?.sseTokenArrayList ?: ArrayList()
            // Since use is inline, this return leaves getStreamData directly with the built
            // holder.
            return StreamHolder(attendeeInteractionItem, streamItem, sseTokenArrayList)
        }
    }

    @Synchronized
    private fun getStreamInfoTask(
        eventId: Long,
        streamType: String,
        id: Long
    ): Single<StreamInfoJsonApi> =
        eventInteractor.getStreamInfo(eventId, streamType, id)
            .onErrorResumeNext {
                // Any failure becomes an empty StreamInfoJsonApi, so subscribers always see
                // success.
                Single.just(StreamInfoJsonApi())
            }

    @Synchronized
    private fun getStreamSseTokenTask(
        eventId: Long,
        streamType: String,
        id: Long
    ): Single<StreamSseTokenJsonApi> =
        eventInteractor.getStreamSseToken(eventId, streamType, id)
            .onErrorResumeNext {
                // Errors become a default StreamSseTokenJsonApi; getStreamTask treats both tokens
                // as optional, so this gives an empty token list.
                Single.just(StreamSseTokenJsonApi())
            }

    /**
     * Emits the first tick after one minute and then every minute on the computation scheduler, so
     * telemetry calls run off the main thread.
     */
    @Synchronized
    private fun getUptimeObserver(): DisposableObserver<Long> =
        Observable.interval(1, 1, TimeUnit.MINUTES, Schedulers.computation())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(tick: Long) {
                    Logger.d(
                        TAG,
                        "onNext() called with: tick = $tick and stream item is getting watched"
                    )
                    // Reads the holder at each tick, so after a handleUpdate or fetchStreamInfo
                    // the newest stream item is reported.
                    telemetryListener.trackStreamItemWatching(streamHolder?.streamItem)
                }

                // Only logs the error; tracking stops until startUptimeCounter subscribes a new
                // interval.
                override fun onError(throwable: Throwable) {
                    Log.e(TAG, "onError: ", throwable)
                }

                override fun onComplete() {
                    Logger.d(TAG, "onComplete() called")
                }
            })

    /**
     * Builds a new holder from the updated interaction item and the existing stream item and
     * tokens, stores it and refreshes the tool views; the player is not started again.
     */
    @Synchronized
    private fun handleUpdate(
        inputAttendeeInteractionItem: AttendeeInteractionItem,
        inputStreamHolder: StreamHolder
    ) {
        val streamHolder = StreamHolder(
            inputAttendeeInteractionItem,
            inputStreamHolder.streamItem,
            inputStreamHolder.sseTokenArrayList
        )
        val attendeeInteractionItem = streamHolder.attendeeInteractionItem
        val streamItem = streamHolder.streamItem
        // If the current stream item is null, nothing is stored and the view is left as it was.
        if (attendeeInteractionItem != null && streamItem != null) {
            setStreamData(streamHolder)
            view.updateToolsView(attendeeInteractionItem, streamItem)
        }
    }

    /**
     * Registers a VCS user for the stream's ecdn topic and then starts the alive interval; a null
     * or empty topic skips VCS entirely.
     */
    private fun initVCSViewerCount(streamItem: StreamItem, eventId: Long?) {
        streamItem.ecdnTopicUID?.let { ecdnTopicUID ->
            if (TextUtilsFrame.isNotEmpty(ecdnTopicUID)) {
                addDisposable(
                    viewerCountInteractor.getVCSUserInfo(ecdnTopicUID, eventId)
                        .subscribeWith(object : FrameSingleObserver<VCSUserInfo>() {
                            override fun onSuccess(vcsUserInfo: VCSUserInfo) {
                                super.onSuccess(vcsUserInfo)
                                Logger.d(
                                    TAG,
                                    "viewerCountInteractor.createUser() onSuccess() called with: vcsUserInfo: $vcsUserInfo"
                                )
                                // A null guid is passed on as an empty string, so the alive
                                // interval still starts.
                                startVCSAliveInterval(ecdnTopicUID, vcsUserInfo.guid ?: "")
                            }

                            // A failure is only logged, so no VCS viewer count reaches the view.
                            override fun onError(error: Throwable) {
                                super.onError(error)
                                Logger.d(
                                    TAG,
                                    "viewerCountInteractor.createUser() onError() called with: e: $error"
                                )
                            }
                        })
                )
            }
        }
    }

    @Synchronized
    private fun kickUser() {
        // Shows the toast first, then asks the base presenter for a delayed removal of this
        // screen.
        view.showToast(R.string.amazon_player_has_been_disabled)
        removeSelfDelayed()
    }

    @Synchronized
    private fun observeMessages(
        eventId: Long,
        componentId: Long,
        sessionId: Long?,
        liveStreamId: Long?,
        itemId: Long?,
        lastMessageCreationTimestamp: Long
    ) {
        Logger.d(
            TAG,
            "observeMessages() called with: eventId = $eventId, componentId = $componentId, sessionId = $sessionId, liveStreamId = $liveStreamId, lastMessageCreationTimestamp = $lastMessageCreationTimestamp"
        )
        // The old registration is removed at once, but the new one is stored only after
        // getGroupChatId succeeds; if it fails, no chat listener stays active.
        removeChatListener()
        addDisposable(
            firestoreInteractor
                .getGroupChatId(eventId, sessionId, liveStreamId, itemId)
                .subscribeWith(object : FrameSingleObserver<String>() {
                    override fun onSuccess(chatId: String) {
                        super.onSuccess(chatId)
                        // The inequality on updated_at is on the same field as orderBy, as
                        // Firestore needs for such a query; deleted_at -1 marks messages not
                        // deleted. Example: with cutoff 1000, a message updated at 1001 matches
                        // and one at 1000 does not.
                        val query: Query = firestoreInteractor
                            .getGroupChatMessagesCollectionRef(eventId)
                            .whereEqualTo("chat_id", chatId)
                            .whereEqualTo("deleted_at", -1)
                            .orderBy("updated_at")
                            .whereGreaterThan("updated_at", lastMessageCreationTimestamp)
                            .limit(1)
                        // The first snapshot already reports matching documents as ADDED, so a
                        // message written between the cutoff and attachment still lights the
                        // badge.
                        listenerRegistrationChat = query.addSnapshotListener { queryDocumentSnapshots, e ->
                            if (e != null)
                                Logger.e(TAG, "onEvent: ", e)
                            else
                                FirestoreHelper.initDocumentChangeList(
                                    queryDocumentSnapshots,
                                    object : FirestoreHelper.DocumentChangeListener {
                                        override fun onDocumentChange(documentChange: DocumentChange) {
                                            Logger.d(
                                                TAG,
                                                "observeMessages() called with: documentChange = $documentChange"
                                            )
                                            // Only additions count; the listener removes itself
                                            // after the first one, so the badge is set once until
                                            // chat observation starts again.
                                            if (DocumentChange.Type.ADDED == documentChange.type) {
                                                removeListenerRegistration("chat")
                                                view.updateButtonBadge("chat", true)
                                            }
                                        }
                                    })
                        }
                    }
                })
        )
    }

    /**
     * Attaches Realtime Database change listeners for polls under this event, component and parent
     * session or live stream; nothing is attached if the helper returns no reference.
     */
    @Synchronized
    private fun observePolling(
        streamHolder: StreamHolder,
        eventId: Long,
        componentId: Long,
        lastTimeStamp: Long
    ) {
        removePollingListener()
        val databaseReferenceBase = eventInteractor.databaseReferenceEventDependent
        databaseReferencePolling = PollingHelper.getComponentPollingReference(
            databaseReferenceBase,
            eventId,
            componentId,
            streamHolder.streamItem?.parentSession?.id,
            streamHolder.streamItem?.parentLiveStream?.id
        )
        val currentUser = SessionManager.getCurrentUser()

        if (databaseReferencePolling != null) {
            // Runs before the listeners are attached and gets the same cutoff and user id as the
            // listeners.
            RealTimeManager.setUserBoardToLocal(
                databaseReferencePolling!!, lastTimeStamp,
                currentUser.id
            )

            // The same polling getter is passed for both callback parameters, so either kind of
            // change goes through the same type check.
            addDisposable(
                RealTimeManager.addItemChangeListenersCompletable(
                    databaseReferencePolling!!,
                    Poll::class.java,
                    asyncGetterPolling,
                    asyncGetterPolling,
                    currentUser.id,
                    false
                )
                    .subscribeWith(FrameCompletableObserver())
            )
        }
    }

    /**
     * Lights the polling badge only for RealTime type 1 and ignores all other types; subscribing
     * on the main thread keeps the view call there.
     */
    private val asyncGetterPolling = object : OnAsyncGetter<Completable, RealTime> {
        override fun onGet(input: RealTime): Completable =
            Completable.fromCallable {
                if (input.type == 1)
                    view.updateButtonBadge("polling", true)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Mirrors observePolling for the Q&A list reference and Question items.
     */
    @Synchronized
    private fun observeQA(
        streamHolder: StreamHolder,
        eventId: Long,
        componentId: Long,
        lastTimeStamp: Long
    ) {
        removeQAListener()
        val databaseReferenceBase = eventInteractor.databaseReferenceEventDependent
        databaseReferenceQA = QAHelper.getQaListDatabaseReference(
            databaseReferenceBase,
            eventId,
            componentId,
            streamHolder.streamItem?.parentSession?.id,
            streamHolder.streamItem?.parentLiveStream?.id
        )
        val currentUser = SessionManager.getCurrentUser()

        if (databaseReferenceQA != null) {
            RealTimeManager.setUserBoardToLocal(
                databaseReferenceQA!!, lastTimeStamp,
                currentUser.id
            )

            addDisposable(
                RealTimeManager.addItemChangeListenersCompletable(
                    databaseReferenceQA!!,
                    Question::class.java,
                    asyncGetterQA, asyncGetterQA,
                    currentUser.id, false
                )
                    .subscribeWith(FrameCompletableObserver())
            )
        }
    }

    /**
     * Same rule as the polling getter: type 1 lights the "qa" badge and all other types are
     * ignored.
     */
    private val asyncGetterQA = object : OnAsyncGetter<Completable, RealTime> {
        override fun onGet(input: RealTime): Completable =
            Completable.fromCallable {
                if (input.type == 1)
                    view.updateButtonBadge("qa", true)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Needs both stream item and interaction item. It stores the holder before starting the
     * player, because the badge observers and event handlers read the stored field.
     */
    @Synchronized
    private fun passStreamResult(streamHolder: StreamHolder?) {
        if (streamHolder != null && streamHolder.streamItem != null && streamHolder.attendeeInteractionItem != null) {
            setStreamData(streamHolder)
            view.initPlayer(streamHolder)
            view.updateToolsView(
                streamHolder.attendeeInteractionItem!!,
                streamHolder.streamItem!!
            )
            // Starts chat, Q&A and polling observers together, all sharing one cutoff timestamp.
            startBadgeUpdateObservation(streamHolder, "all", true)
        } else
            view.showSnackbarError(R.string.please_try_again)
    }

    @Synchronized
    private fun removeChatListener() {
        // Setting the field to null makes repeated calls harmless.
        listenerRegistrationChat?.remove()
        listenerRegistrationChat = null
    }

    @Synchronized
    private fun removePollingListener() {
        databaseReferencePolling?.let {
            // The true flag is passed on to RealTimeManager unchanged; the field is reset
            // afterwards so a second call does nothing.
            RealTimeManager.removeChildEventReference(it, true)
        }
        databaseReferencePolling = null
    }

    @Synchronized
    private fun removeQAListener() {
        databaseReferenceQA?.let {
            RealTimeManager.removeChildEventReference(it, true)
        }
        databaseReferenceQA = null
    }

    @Synchronized
    private fun setStreamData(inputStreamHolder: StreamHolder?) {
        // Plain replacement; null is accepted and stops the handlers that need a holder.
        streamHolder = inputStreamHolder
    }

    /**
     * Results arrive through the setter callback, so the Rx subscription itself ignores its value.
     */
    private fun startVCSAliveInterval(topicUID: String, userGuid: String) {
        addDisposable(
            viewerCountInteractor.getAliveIntervalTask(
                topicUID,
                userGuid,
                object : OnAsyncSetter<Long>() {
                    override fun onObjectResult(input: Long) {
                        super.onObjectResult(input)
                        Logger.d(TAG, "getAliveIntervalTask() onObjectResult() called with: input: $input")
                        // Values above -1 are shown as a visible count (0 shows zero); -1 or below
                        // is sent with visibility off.
                        view.updateViewerCount(input, input > -1)
                    }
                })
                .subscribe()
        )
    }

    //endregion

    //region presenter methods

    override fun detachView(retainInstance: Boolean) {
        // Listeners and uptime ticks are stopped before the base class detaches the view, so no
        // callback reaches a detached view through them.
        removeListenerRegistration("all")
        clearUptimeCounterDisposable()
        super.detachView(retainInstance)
    }

    /**
     * Opens the internal page for the parent component of the current stream item, picked by the
     * item's own streamCaller field.
     */
    override fun executeInternalPageOpening(playerObserveType: String) {
        streamHolder?.let { streamHolder ->
            streamHolder.streamItem?.let { streamItem ->
                // 1: live stream, 2: session, 3: item
                when (streamItem.streamCaller) {
                    // Exactly one of the session, live stream and item id arguments is non-null;
                    // live streams fill the fourth argument.
                    1 -> {
                        streamItem.parentLiveStream?.let { component ->
                            view.openInternalPage(
                                playerObserveType,
                                component.componentId,
                                null,
                                component.id,
                                null
                            )
                            // The returns in each branch keep the retry error below from showing
                            // after a successful open.
                            return
                        }
                    }
                    2 -> {
                        streamItem.parentSession?.let { component ->
                            view.openInternalPage(
                                playerObserveType,
                                component.componentId,
                                component.id,
                                null,
                                null
                            )
                            return
                        }
                    }
                    3 -> {
                        streamItem.parentItem?.let { component ->
                            view.openInternalPage(
                                playerObserveType,
                                component.componentId,
                                null,
                                null,
                                component.id
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached when there is no holder or stream item, when the caller value is not 1 to 3, or
        // when the matching parent is null.
        view.showSnackbarError(R.string.please_try_again)
    }

    /**
     * Requests tokens again with the stored holder's data, using -1 and "-1" when event id or
     * parent type is missing.
     */
    override fun fetchStreamInfo() {
        addDisposable(
            getStreamTask()
                .subscribeWith(object : FrameSingleObserver<StreamHolder>() {
                    override fun onSuccess(indexStreamHolder: StreamHolder) {
                        super.onSuccess(indexStreamHolder)
                        // Assigns the field directly and gives the holder to the view; badge
                        // observers are not started again here.
                        streamHolder = indexStreamHolder
                        view.applyStreamHolder(indexStreamHolder)
                    }

                    override fun onStart() {
                        super.onStart()
                        // The view shows its loading state before the request result arrives.
                        view.onLoadMoreState()
                    }
                })
        )
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(updateCaptionLanguageEvent: UpdateCaptionLanguageEvent) {
        // A safe call, since an event may arrive after the view has been detached.
        view?.updateCaptionLanguage(
            updateCaptionLanguageEvent.languageVisibleName,
            updateCaptionLanguageEvent.prevLanguageKey,
            updateCaptionLanguageEvent.newLanguageKey
        )
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionStateEvent(updateCaptionStateEvent: UpdateCaptionStateEvent) {
        view?.updateCaptionState(updateCaptionStateEvent.isEnabled)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.d(
            TAG,
            "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent"
        )
        streamHolder?.let { streamHolder ->
            streamHolder.attendeeInteractionItem?.let { attendeeInteractionItem ->
                updateComponentEvent.`object`?.let {

                    // Only updates to this stream's own component apply; its removal or hiding
                    // ends the session.
                    if (attendeeInteractionItem.interactorComponentId == it.id) {
                        if (updateComponentEvent.isRemoved || it.isHidden)
                            kickUser()
                        else {
                            // Otherwise the count is reset to 0 and shown only if the component
                            // still has viewer counting enabled.
                            view.updateViewerCount(0, it.isViewerCountEnabled)
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.d(
            TAG,
            "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent"
        )
        streamHolder?.let { streamHolder ->
            streamHolder.attendeeInteractionItem?.let { attendeeInteractionItem ->
                updateLiveStreamEvent.`object`?.let {
                    // Matches on interactorId; the updated live stream replaces the interaction
                    // item through handleUpdate.
                    if (it.id == attendeeInteractionItem.interactorId) {
                        if (updateLiveStreamEvent.isRemoved)
                            kickUser()
                        else
                            handleUpdate(it, streamHolder)
                    }
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(
            TAG,
            "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent"
        )
        streamHolder?.let { streamHolder ->
            streamHolder.attendeeInteractionItem?.let { attendeeInteractionItem ->
                if (updateSessionEvent.isRemoved)
                    // Session removals are ignored here; this return leaves the handler, since let
                    // is inline.
                    return
                updateSessionEvent.`object`?.let {
                    // A matching session becomes the new interaction item.
                    if (it.id == attendeeInteractionItem.interactorId)
                        handleUpdate(it, streamHolder)
                }
            }
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(updateTtsLanguageEvent: UpdateTtsLanguageEvent) {
        view?.updateTtsLanguage(
            updateTtsLanguageEvent.languageVisibleName,
            updateTtsLanguageEvent.prevLanguageKey,
            updateTtsLanguageEvent.newLanguageKey
        )
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsStateEvent(updateTtsStateEvent: UpdateTtsStateEvent) {
        view?.updateTtsState(updateTtsStateEvent.isEnabled)
    }

    @Synchronized
    override fun initFlow(streamCaller: Int?, streamId: Long?, isRecording: Boolean?) {
        // Nulls and non-positive values are rejected. Example: streamCaller 0 or streamId -5 shows
        // the retry error and changes no field.
        if (streamCaller == null || streamCaller <= 0 || streamId == null || streamId <= 0 || isRecording == null) {
            Logger.w(
                TAG,
                "initFlow: streamCaller: $streamCaller or streamId: $streamId or isRecording: $isRecording is not valid"
            )
            view.showSnackbarError(R.string.please_try_again)
            return
        }

        // These fields must be set before getStreamData, which reads all three.
        this.streamCaller = streamCaller
        this.streamId = streamId
        this.isRecording = isRecording
        val streamData = getStreamData()
        streamData.streamItem?.let { streamItem ->
            Logger.d(TAG, "initFlow: safeStreamItem: $streamItem")

            // The VCS viewer count starts as soon as the Realm item is known, apart from the token
            // request.
            if (view.willUseVCS(streamItem)) {
                initVCSViewerCount(streamItem, streamData.attendeeInteractionItem?.eventId)
            }
            // With parent type, interaction item and event id present, the tokens are fetched
            // first and the result goes through passStreamResult.
            streamItem.streamParentType?.let { parentType ->
                streamData.attendeeInteractionItem?.let { attendeeInteractionItem ->
                    attendeeInteractionItem.eventId?.let { eventId ->
                        addDisposable(
                            getStreamTask(
                                attendeeInteractionItem,
                                streamItem,
                                eventId,
                                parentType,
                                streamId
                            )
                                .subscribeWith(object : FrameSingleObserver<StreamHolder>() {
                                    override fun onSuccess(streamHolder: StreamHolder) {
                                        super.onSuccess(streamHolder)
                                        passStreamResult(streamHolder)
                                    }

                                    override fun onStart() {
                                        super.onStart()
                                        view.onLoadMoreState()
                                    }
                                })
                        )
                    }
                    // Reached whenever both parent type and interaction item are non-null, so the
                    // pass below is skipped in that case.
                    return
                }
            }
        }
        // Passes the Realm-only holder, without new tokens; passStreamResult shows an error if the
        // item or interaction item is null.
        passStreamResult(streamData)
    }

    @Synchronized
    override fun removeListenerRegistration(playerObserveType: String) {
        Logger.d(
            TAG,
            "removeListenerRegistration() called with: playerObserveType = $playerObserveType"
        )
        // An unknown type string removes nothing.
        when (playerObserveType) {
            "polling" -> {
                removePollingListener()
            }
            "qa" -> {
                removeQAListener()
            }
            "chat" -> {
                removeChatListener()
            }
            "all" -> {
                removeChatListener()
                removeQAListener()
                removePollingListener()
            }
        }
    }

    /**
     * Reports this viewer to the backend. The response updates the viewer count only when the
     * screen does not use VCS, which reports the count itself.
     */
    override fun sendStreamWatcher() {
        addDisposable(
            Single.fromCallable { streamId }
                .flatMap { itemId ->
                    val streamItem = streamHolder?.streamItem
                    // Without a stream item, interaction item or event id, this emits an error,
                    // which the error handler below logs and completes.
                    if (streamItem == null || streamHolder?.attendeeInteractionItem == null || streamHolder?.attendeeInteractionItem!!.eventId == null)
                        return@flatMap Single.error<WatcherResponse>(
                            RuntimeException("sendStreamWatcher: couldn't init send stream watcher")
                        )

                    eventInteractor.sendStreamWatcher(
                        streamHolder?.attendeeInteractionItem!!.eventId!!,
                        streamItem.streamParentType,
                        itemId
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { watcherResponse ->
                    if (!view.willUseVCS(streamHolder?.streamItem))
                        view.updateViewerCount(watcherResponse.viewerCount, watcherResponse.isViewerCountEnabled)
                    Completable.complete()
                }
                .onErrorResumeNext { error ->
                    Log.e(TAG, "sendStreamWatcher: onErrorResumeNext: ", error)
                    Completable.complete()
                }
                .subscribeWith(FrameCompletableObserver())
        )
    }

    @Synchronized
    override fun startUptimeCounter() {
        Logger.d(TAG, "startUptimeCounter() called")
        // Clearing first keeps at most one interval running, however often the counter is
        // restarted.
        clearUptimeCounterDisposable()
        addUptimeCounterDisposable(getUptimeObserver())
    }

    //endregion

}

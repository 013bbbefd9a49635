/*
 * Runs a live group chat screen. It resolves the chat id and the user's attendee id, loads the
 * newest 50 messages, then listens to Firestore for later changes and passes them to the view.
 * Snapshot changes are tagged add, update or delete and queued by pushMessage. A single worker
 * thread drains that queue into messagePublisher, which batches the changes, makes sure their
 * authors exist in Realm and applies them to the view on the main thread. Messages the user sends
 * appear at once through the state holder's callbacks, and their later server copy is turned into
 * an update. Listener errors, and bus events that report the chat disabled, close the screen.
 */
package com.zalviren.carbon.view.event.groupchat

import android.util.Log

import androidx.annotation.StringRes

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateListItemEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateHolder
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateListener
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class GroupChatPresenterImpl(private val eventInteractor: EventInteractor,
                             private val attendeeInteractor: AttendeeInteractor,
                             private val connectionInteractor: ConnectionInteractor,
                             private val firestoreInteractor: FirestoreInteractor,
                             private val telemetry: CarbonTelemetryListener)
    : BaseToolbarFragmentPresenterImpl<GroupChatView>(), GroupChatPresenter {

    /**
     * One batch from the update pipeline, split by change type. Added and updated messages are
     * kept whole, deletions only by id, so each list maps to one view call.
     */
    class UpdateHolder {
        var addList = ArrayList<GroupChatMessage>()
        var updateList = ArrayList<GroupChatMessage>()
        var deleteList = ArrayList<String>()
    }

    /**
     * Context ids set by initChat. sessionId, liveStreamId and itemId also decide which bus events
     * can close the chat and which telemetry call a sent message triggers. attendeeId stays null
     * if no Realm attendee matches the current profile in this event.
     */
    private var attendeeId: Long? = null
    private var sessionId: Long? = null
    private var componentId: Long? = null
    private var liveStreamId: Long? = null
    private var itemId: Long? = null
    private var chatId: String? = null
    private var videoRoomId: Long? = null
    /**
     * Set once observeMessages has run; sendMessage returns false until then.
     */
    private var isObservationInitialized: Boolean = false
    private var videoRoomName: String? = null
    /**
     * Carries messages from the drain thread to the batching pipeline that observeMessages builds.
     */
    private var messagePublisher: PublishProcessor<GroupChatMessage> = PublishProcessor.create()
    /**
     * True while a drain is looping or about to loop at once; pushMessage uses it to choose
     * between starting a drain and only enqueuing.
     */
    private val isTaskStarted = AtomicBoolean()
    /**
     * Holds the current drain subscription, so pushMessage can cancel a delayed drain that has not
     * started yet and schedule it again.
     */
    private val customListUpdateDisposable = CompositeDisposable()

    /**
     * Registers the drain holder through addDisposable, so disposing the base presenter's
     * disposables also disposes any pending drain.
     */
    override fun attachView(view: GroupChatView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        addDisposable(customListUpdateDisposable)
    }

    private fun addCustomListDisposable(customListUpdateDisposable: Disposable) {
        this.customListUpdateDisposable.add(customListUpdateDisposable)
    }

    private fun clearCustomListDisposable() {
        customListUpdateDisposable.clear()
    }

    /**
     * A single thread, so drains and their timers run strictly one after another.
     */
    private val updateMessageExecutorService = Executors.newFixedThreadPool(1)
    /**
     * push adds at the head and pollLast takes from the tail, so messages leave in arrival order.
     * Access is guarded by this presenter's monitor.
     */
    private val messageQueue = LinkedList<GroupChatMessage>()

    /**
     * Returns the disposable of one drain of messageQueue. When delayed, it waits 500 ms first.
     * isTaskStarted stays false during that wait, so each push in the meantime cancels the wait
     * and schedules a fresh one, which works as a debounce. When not delayed, it drains at once.
     */
    @Synchronized
    private fun executeTask(isDelayed: Boolean = true): Disposable {
        Logger.d(TAG, "executeTask() called with: isDelayed = $isDelayed")
        // Raising the flag before returning means pushes that arrive while this drain is being
        // subscribed only enqueue and do not start a second drain.
        if (!isDelayed) {
            isTaskStarted.set(true)
        }
        return (if (isDelayed) Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.from(updateMessageExecutorService)) else Completable.complete())
                .subscribeOn(Schedulers.from(updateMessageExecutorService))
                .observeOn(Schedulers.from(updateMessageExecutorService))
                .andThen(Completable.fromCallable {
                    // Loops until the queue is empty, which includes messages pushed while the
                    // loop runs.
                    isTaskStarted.set(true)
                    var message = pollNextMessage()
                    while (message != null) {
                        val id = message.id
                        // remove returns true only for an id recorded by onMessageCreated, so the
                        // server copy of a message sent here is matched once; later adds with the
                        // same id pass through unchanged.
                        if ("add" == message.updateType && synchronized(sentMessageIds) { sentMessageIds.remove(id) }) {
                            isOrderNeeded.set(true)
                            // The optimistic row already shows this message, so the message
                            // becomes an update and not a second add; isOrderNeeded is handed to
                            // the next addItems call.
                            message.updateType = "update"
                        }
                        messagePublisher.offer(message)
                        message = pollNextMessage()
                    }
                })
                .subscribeWith(object : FrameCompletableObserver() {
                    // Both completion paths clear the flag, so the next push schedules a new drain
                    // even if the loop ended with an error.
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
     * Takes the oldest queued message under the presenter's lock, so it never interleaves with
     * pushMessage adding to the queue.
     */
    @Synchronized
    private fun pollNextMessage(): GroupChatMessage? {
        val message = messageQueue.pollLast()
        if (message == null) {
            // The drain ends here, so a push from now on schedules a new one.
            isTaskStarted.set(false)
        }
        return message
    }

    /**
     * Loads up to messageCount messages, older than beforeTimestamp when one is given. The list is
     * emitted unchanged, but only after the authors missing from Realm have been fetched.
     */
    @Synchronized
    private fun fetchMessageListTask(eventId: Long,
                                     componentId: Long,
                                     chatId: String?,
                                     messageCount: Int,
                                     beforeTimestamp: Long? = null): Single<List<GroupChatMessage>> {
        return firestoreInteractor.getGroupChatMessages(eventId,
                componentId,
                chatId,
                messageCount,
                beforeTimestamp).flatMap { groupChatMessageList ->
            fetchUnknownAttendeeListFromMessageList(eventId,
                    groupChatMessageList).andThen(Single.just(groupChatMessageList))
        }
    }

    /**
     * Completes once every author in inputList exists in Realm as an Attendee or a MiniAttendee,
     * fetching the rest in one fetchChatAttendeeUserList call. A failed fetch is logged and
     * swallowed, so the messages still flow on. Empty input completes at once without opening
     * Realm.
     */
    @Synchronized
    private fun fetchUnknownAttendeeListFromMessageList(eventId: Long,
                                                        inputList: List<GroupChatMessage>): Completable {
        if (ListUtils.isListEmpty(inputList)) {
            return Completable.complete()
        }
        // An array holder lets the first callable set the start time and the last one read it to
        // log the elapsed time.
        val timestampHolder = arrayOf(0L)
        return Completable.fromCallable {
            timestampHolder[0] = DateHelper.getNowMillis()
            Logger.d(TAG, "fetchUnknownAttendeeListFromMessageList: startTimestamp: " + timestampHolder[0])
        }
                .andThen(RealmInteractorImpl.getRealmInstanceAsync())
                .flatMap { realm: Realm ->
                    val attendeeIds = HashSet<Long>()
                    val messages = inputList
                    val unknownAttendeeIds = HashSet<Long>()
                    for (message in messages) {
                        // Each author is checked once: ten messages by two people cost two pairs
                        // of Realm counts.
                        if (attendeeIds.contains(message.attendeeId)) continue
                        attendeeIds.add(message.attendeeId)
                        val attendeeFromFirestore = realm
                                .where(Attendee::class.java)
                                .equalTo("id", message.attendeeId).count()
                        val attendeeMiniFirestore = realm
                                .where(MiniAttendee::class.java)
                                .equalTo("attendeeId", message.attendeeId).count()
                        // An author known under either entity type needs no fetch.
                        if (attendeeFromFirestore > 0 || attendeeMiniFirestore > 0) continue
                        unknownAttendeeIds.add(message.attendeeId)
                    }
                    Single.just(unknownAttendeeIds)
                }
                .flatMapCompletable { unknownAttendeeIds: HashSet<Long> ->
                    if (ListUtils.isListEmpty(unknownAttendeeIds)) {
                        // Every author is already local, so no network call is made.
                        return@flatMapCompletable Completable.complete()
                    }
                    firestoreInteractor.fetchChatAttendeeUserList(eventId,
                            unknownAttendeeIds)
                            .onErrorResumeNext { throwable ->
                                Logger.e(TAG, "fetchUnknownAttendeeListFromMessageList: ", throwable)
                                // Errors become an empty result so loading continues;
                                // ignoreElement drops the fetched list either way.
                                Single.just(ArrayList())
                            }
                            .ignoreElement()
                }
                .andThen(Completable.fromCallable {
                    Logger.d(TAG,
                            "fetchUnknownAttendeeListFromMessageList: diff: " + (DateHelper.getNowMillis() - timestampHolder[0]))
                })
    }

    /**
     * True only while the last page came back with a full 50 messages; loadMore does nothing
     * otherwise.
     */
    private var isPaginationEnabled: Boolean = false
    /**
     * Set once the Firestore listener is attached. observeMessages builds the pipeline and the
     * listener only while this is null, and removeListener clears it.
     */
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * A single thread for the batching pipeline's work and its trailing timer.
     */
    private val computeMessageExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Set by a drain when it turns the server copy of an own message into an update. The next
     * non-empty add batch reads and resets it.
     */
    private val isOrderNeeded = AtomicBoolean()
    /**
     * Ids of messages created here whose server add has not arrived yet. Both the state callbacks
     * and the drain thread use the set, so every access locks the set itself.
     */
    private val sentMessageIds = LinkedHashSet<String>()
    /**
     * Callbacks passed to createGroupChatMessage: one shows a sent message at once, the other
     * undoes it if sending fails.
     */
    private val messageStateHolder = GroupChatMessageStateHolder(object : GroupChatMessageStateListener {
        // Records the id before adding the row, so executeTask can recognize the matching server
        // add.
        @Synchronized
        public override fun onMessageCreated(groupChatMessage: GroupChatMessage?) {
            groupChatMessage?.let { message ->
                synchronized(sentMessageIds) { sentMessageIds.add(message.id) }
                view.addItems(arrayListOf(message), true, false)
            }
        }

        // Removes the optimistic row by id and puts the message body back into the input field.
        @Synchronized
        public override fun onMessageError(groupChatMessage: GroupChatMessage?) {
            groupChatMessage?.let { message ->
                val id = message.id
                synchronized(sentMessageIds) { sentMessageIds.remove(id) }
                view.deleteItemsWithId(arrayListOf(id))

                view.fillBackMessageInput(message.body)

            }
        }
    })

    /**
     * Set only after a successful send, so a failed send is retried with the next message.
     */
    private var isMyselfSent: Boolean = false

    /**
     * Loads the first page of 50 messages, then starts live observation from the createdAt of the
     * list's last message. A load error closes the chat.
     */
    @Synchronized
    private fun getInitialMessages(eventId: Long, componentId: Long, chatId: String) {
        addDisposable(fetchMessageListTask(eventId,
                componentId, chatId, 50).subscribeWith(object : WorkerDisposableSingleObserver<List<GroupChatMessage>>(view, false) {
            override fun onSuccess(resultList: List<GroupChatMessage>) {
                super.onSuccess(resultList)
                Logger.d(TAG, "getInitialMessages: onSuccess() called with: result = $resultList")

                // With no messages, observation starts from 0, so every message of this chat whose
                // updated_at is above 0 arrives as a live change.
                val lastMessageCreatedAt: Long
                if (resultList.isEmpty()) {
                    lastMessageCreatedAt = 0
                    view.onNoDataState()
                } else {
                    lastMessageCreatedAt = resultList.last().createdAt
                    view.addItems(ArrayList(resultList), true, true)
                    view.onContentState()
                }

                // A full page means more history may exist: 50 results enable loadMore, 37 disable
                // it.
                isPaginationEnabled = resultList.size == 50

                // Observation starts only after the first page is in the view, so live changes
                // land on top of it.
                startMessageObservation(eventId, componentId, chatId, lastMessageCreatedAt)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                kickUserOnInitial()
            }
        }))
    }

    /**
     * Shows the reason, then leaves the screen through a delayed back press. The three wrappers
     * below differ only in the message they show.
     */
    @Synchronized
    private fun kickUser(@StringRes messageRes: Int) {
        view.showToast(messageRes)
        activityBackPressDelayed()
    }

    @Synchronized
    private fun kickUserFromChatWhenUpdateError() {
        kickUser(R.string.error_generic)
    }

    @Synchronized
    private fun kickUserOnInitial() {
        kickUser(R.string.error_generic)
    }

    @Synchronized
    private fun kickUserWhenChatDisabled() {
        kickUser(R.string.chat_has_been_disabled)
    }

    /**
     * Builds the batching pipeline on messagePublisher and the Firestore snapshot listener that
     * feeds pushMessage, but only while no listener is registered. Later calls only set
     * isObservationInitialized again.
     */
    @Synchronized
    private fun observeMessages(eventId: Long, componentId: Long, chatId: String,
                                lastMessageCreationTimestamp: Long) {
        Logger.d(TAG, "observeMessages() called with: eventId = $eventId, componentId = $componentId, chatId = $chatId, lastMessageCreationTimestamp = $lastMessageCreationTimestamp")
        if (listenerRegistration == null) {
            // publish shares one subscription between buffer and window. A batch closes whenever
            // window opens a new window, which happens every 700 ms or after 100 messages, and
            // empty batches are dropped.
            addDisposable(messagePublisher.toObservable().publish { stream: Observable<GroupChatMessage> ->
                stream.buffer(stream.window(700L, TimeUnit.MILLISECONDS, 100L))
            }.filter { list: List<GroupChatMessage> ->
                !list.isEmpty()
            }
                    .flatMap {
                        firestoreInteractor.prepareGroupChatMessages(
                                componentId, it).toObservable()
                    }
                    .concatWith(Completable.timer(500, TimeUnit.MILLISECONDS,
                            Schedulers.from(computeMessageExecutorService)))
                    .flatMap { messageList: List<GroupChatMessage> ->
                        val updateHolder = UpdateHolder()
                        // Messages with a null or unknown updateType are dropped here.
                        for (groupChatMessage in messageList) {
                            val updateType = groupChatMessage.updateType
                            if (updateType != null) {
                                when (updateType) {
                                    "add" -> updateHolder.addList.add(groupChatMessage)
                                    "update" -> updateHolder.updateList.add(groupChatMessage)
                                    "delete" -> updateHolder.deleteList.add(groupChatMessage.id)
                                    else -> Unit
                                }
                            }
                        }
                        Observable.just(updateHolder)
                    }
                    .flatMap { updateHolder: UpdateHolder ->
                        val toCheckList = ArrayList<GroupChatMessage>()
                        // Deleted messages need no author, so only adds and updates are checked
                        // against Realm.
                        toCheckList.addAll(updateHolder.addList)
                        toCheckList.addAll(updateHolder.updateList)
                        fetchUnknownAttendeeListFromMessageList(eventId,
                                toCheckList).andThen(Observable.just(updateHolder))
                    }
                    .subscribeOn(Schedulers.from(computeMessageExecutorService))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resultMessageList: UpdateHolder ->
                        val addList = resultMessageList.addList
                        // Runs on the main thread and applies the adds, updates and deletes of one
                        // batch in that order.
                        Logger.d(TAG, "observeMessages: addList size: ${addList.size}")
                        val updateList = resultMessageList.updateList
                        Logger.d(TAG, "observeMessages: updateList size: ${updateList.size}")
                        val deleteList = resultMessageList.deleteList
                        Logger.d(TAG, "observeMessages: deleteList size: ${deleteList.size}")
                        if (ListUtils.isListNotEmpty(addList)) {
                            // getAndSet consumes the reorder request, so it applies to this one
                            // add call only.
                            view.addItems(
                                    ArrayList(addList), true, false,
                                    isOrderNeeded.getAndSet(false))
                        }
                        if (ListUtils.isListNotEmpty(updateList)) {
                            view.updateItems(ArrayList(updateList))
                        }
                        if (ListUtils.isListNotEmpty(deleteList)) {
                            // Checked before the delete, so a user who was at the bottom is
                            // scrolled back there after the rows are removed.
                            val isLast = view.isLastItemCompletelyVisible()
                            view.deleteItemsWithId(ArrayList(deleteList))
                            if (isLast) {
                                view.scrollToBottom()
                            }
                        }
                    }, { throwable ->
                        Log.e(TAG, "observeMessages: messagePublisher: ", throwable)
                        // An error ends this subscription, so no later batch would reach the view;
                        // the user is sent out of the chat.
                        kickUserFromChatWhenUpdateError()
                    })
            )
            // Listens to this chat's messages whose updated_at is newer than the timestamp, in
            // updated_at order. Edits and deletions of already loaded messages therefore arrive
            // too, as long as their updated_at is newer.
            listenerRegistration = firestoreInteractor
                    .getGroupChatMessagesCollectionRef(eventId)
                    .whereEqualTo("chat_id", chatId)
                    .orderBy("updated_at").whereGreaterThan(
                            "updated_at", lastMessageCreationTimestamp)
                    .addSnapshotListener { querySnapshot: QuerySnapshot?, e: FirebaseFirestoreException? ->
                        if (e != null) {
                            // A listener error closes the chat.
                            Logger.e(TAG, "onEvent: ", e)
                            kickUserFromChatWhenUpdateError()
                        } else {
                            FirestoreHelper.initDocumentChangeList(querySnapshot, object : FirestoreHelper.DocumentChangeListener {
                                override fun onDocumentChange(documentChange: DocumentChange) {
                                    val snapshot = documentChange.document
                                    // Documents that do not map to a GroupChatMessage are skipped.
                                    val message = FirestoreHelper
                                            .toObject(GroupChatMessage::class.java, snapshot)
                                            ?: return
                                    when (documentChange.type) {
                                        // A deletedAt of -1 marks a live message. Any other value
                                        // means the message was soft-deleted, so such a
                                        // modification becomes a delete.
                                        DocumentChange.Type.MODIFIED -> {
                                            if (message.deletedAt == -1L) {
                                                message.updateType = "update"
                                            } else {
                                                message.updateType = "delete"
                                            }
                                        }
                                        // A document that is already soft-deleted when first seen
                                        // is sent as a delete, not as an add.
                                        DocumentChange.Type.ADDED -> {
                                            if (message.deletedAt == -1L) {
                                                Logger.d(TAG, "onDocumentChange: sendMessage new message received")
                                                message.updateType = "add"
                                            } else {
                                                message.updateType = "delete"
                                            }
                                        }
                                        DocumentChange.Type.REMOVED -> message.updateType = "delete"

                                    }
                                    // Snapshot callbacks only enqueue; dedup, batching and view
                                    // updates happen in the drain and the pipeline.
                                    pushMessage(message)
                                }
                            })
                        }
                    }
        }
        isObservationInitialized = true
    }

    /**
     * Queues one change and schedules a drain if none is running. In that case the old drain
     * subscription is cleared first, which also cancels a delayed drain that is still waiting, so
     * pushes that arrive less than 500 ms apart keep deferring the drain. Once 50 messages are
     * waiting the drain starts at once, because the 50th push passes isDelayed as false.
     */
    @Synchronized
    internal fun pushMessage(message: GroupChatMessage) {
        if (!isTaskStarted.get()) {
            clearCustomListDisposable()
        }
        messageQueue.push(message)
        if (!isTaskStarted.get()) {
            addCustomListDisposable(executeTask(messageQueue.size < 50))
        }
    }

    /**
     * Stops snapshot callbacks and resets the registration to null.
     */
    private fun removeListener() {
        Logger.d(TAG, "removeListener() called")
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    /**
     * Completes after this attendee has been sent to Firestore once per presenter; later calls
     * complete immediately.
     */
    @Synchronized
    private fun sendMyselfToFirestore(attendeeId: Long): Completable {
        // The flag is read when the Completable is subscribed, not when it is built, so a send
        // that finished in between is taken into account.
        return Single.fromCallable {
            isMyselfSent
        }.flatMapCompletable {
            if (!it) {
                return@flatMapCompletable firestoreInteractor.sendMyselfToFirestore(attendeeId)
                        .andThen(Completable.fromAction { isMyselfSent = true })
            } else {
                return@flatMapCompletable Completable.complete()
            }
        }
    }

    /**
     * Waits 700 ms on the main thread, then runs observeMessages there.
     */
    @Synchronized
    private fun startMessageObservation(
            eventId: Long, componentId: Long, chatId: String,
            lastMessageCreationTimestamp: Long) {
        Logger.d(TAG, "startMessageObservation() called with: eventId = $eventId, componentId = $componentId, chatId = $chatId, lastMessageCreationTimestamp = $lastMessageCreationTimestamp")
        addDisposable(Completable.timer(700L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.create { emitter: CompletableEmitter ->
                    observeMessages(eventId,
                            componentId,
                            chatId,
                            lastMessageCreationTimestamp)
                    emitter.onComplete()
                })
                .subscribeWith(FrameCompletableObserver()))
    }

    override fun addConnection(userId: Long) {
        addDisposable(connectionInteractor.addConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true)))
    }

    /**
     * Gets the attendee through AttendeeHelper and opens the user dialog with it.
     */
    override fun checkAttendee(eventId: Long, inputAttendeeId: Long) {
        addDisposable(AttendeeHelper.getOrFetchAttendeeAsync(eventInteractor, eventId, inputAttendeeId)
                .subscribeWith(object : WorkerDisposableSingleObserver<Attendee>(view, true) {
                    override fun onSuccess(attendee: Attendee) {
                        super.onSuccess(attendee)
                        view.openUserDialog(eventId, attendee)
                    }
                }))
    }

    /**
     * Sends body to the attendee and confirms with a snackbar once the call completes.
     */
    override fun contactAttendee(eventId: Long, attendeeId: Long, body: String) {
        addDisposable(attendeeInteractor.contact(eventId, attendeeId, body)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        view.showSnackbar(R.string.contact_success_message)
                    }
                }))
    }

    /**
     * Cancels a pending drain and removes the Firestore listener before the base class detaches
     * the view.
     */
    override fun detachView(retainInstance: Boolean) {
        clearCustomListDisposable()
        removeListener()
        super.detachView(retainInstance)
    }

    // ---------------------------------------------------------------------------------------------------------------------

    // Handle Events
    @Subscribe
    @Synchronized
    internal fun handleUpdateItemEvent(updateListItemEvent: UpdateListItemEvent) {
        // Closes the chat when its item is removed or the item's chat is switched off. An itemId
        // that is null, or 0 and below, means this chat is not tied to an item.
        Logger.d(TAG,
                "handleUpdateItemEvent() called with: updateListItemEvent = $updateListItemEvent")
        itemId?.let {
            if (it > 0) {
                updateListItemEvent.`object`?.let { item ->
                    if (item.id == it && (updateListItemEvent.isRemoved || !item.isChatActive)) {
                        kickUserWhenChatDisabled()
                    }
                }
            }
        }
    }

    // Handle Events
    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        // Same rule as handleUpdateItemEvent, keyed on liveStreamId.
        Logger.d(TAG,
                "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        liveStreamId?.let {
            if (it > 0) {
                updateLiveStreamEvent.`object`?.let { item ->
                    if (item.id == it && (updateLiveStreamEvent.isRemoved || !item.isChatActive)) {
                        kickUserWhenChatDisabled()
                    }
                }
            }
        }
    }

    // Handle Events
    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        // Same rule as handleUpdateItemEvent, keyed on sessionId.
        Logger.d(TAG,
                "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        sessionId?.let {
            if (it > 0) {
                updateSessionEvent.`object`?.let { `object` ->
                    if (`object`.id == it && (updateSessionEvent.isRemoved || !`object`.isChatActive)) {
                        kickUserWhenChatDisabled()
                    }
                }
            }
        }
    }

    /**
     * Entry point. It stores the context ids, resolves the chat id and then loads the first page.
     * chatId is set only after the lookup succeeds, and a failed lookup closes the chat.
     */
    @Synchronized
    override fun initChat(eventId: Long,
                          componentId: Long,
                          sessionId: Long?,
                          liveStreamId: Long?,
                          itemId: Long?,
                          videoRoomId: Long?,
                          videoRoomName: String?) {
        this.componentId = componentId
        this.sessionId = sessionId
        this.liveStreamId = liveStreamId
        this.itemId = itemId
        this.videoRoomId = videoRoomId
        this.videoRoomName = videoRoomName

        addDisposable(firestoreInteractor.getGroupChatId(eventId,
                sessionId,
                liveStreamId,
                itemId,
                videoRoomId).flatMap {
            // Looks up the current profile's attendee for this event in the default Realm, which
            // use closes afterwards. The id is read from a copy and stays null when no attendee is
            // found, which later makes sendMessage return false.
            Realm.getDefaultInstance().use { realm: Realm ->
                attendeeId = RealmInteractorImpl.copyObjectProperties(realm,
                        realm.where(Attendee::class.java)
                                .equalTo("profile.id",
                                        SessionManager.getCurrentProfile().id)
                                .equalTo("eventId", eventId).findFirst())?.id
            }
            Single.just(it)
        }.subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true) {
            override fun onSuccess(chatId: String) {
                super.onSuccess(chatId)
                this@GroupChatPresenterImpl.chatId = chatId

                getInitialMessages(eventId, componentId, chatId)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                kickUserOnInitial()
            }
        }))
    }

    /**
     * Fetches 50 messages older than beforeTimestamp, but only while pagination is enabled.
     */
    @Synchronized
    override fun loadMore(eventId: Long, componentId: Long, beforeTimestamp: Long) {
        if (isPaginationEnabled) {
            addDisposable(fetchMessageListTask(eventId, componentId, chatId, 50, beforeTimestamp
            )
                    .subscribeWith(object : WorkerDisposableSingleObserver<List<GroupChatMessage>>(view, true, false) {
                        override fun onSuccess(firstTime: List<GroupChatMessage>) {
                            super.onSuccess(firstTime)
                            view.addItems(ArrayList(firstTime), false, false)

                            // Same full-page rule as the first load.
                            isPaginationEnabled = firstTime.size == 50
                        }

                        // A failure leaves isPaginationEnabled unchanged, so a later call can try
                        // again.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view.showSnackbarError(R.string.unable_to_load_previous_messages)
                        }
                    }))
        }
    }

    /**
     * Navigates home and posts OpenMePageWithEditEvent on the event bus.
     */
    override fun openMeWithEdit() {
        addDisposable(ActivityNavigationHelper
                .openHomeWithEventBusEvent(eventBusManager, OpenMePageWithEditEvent())
                .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    /**
     * With a local connection record for userId, the network removal is started and counts as
     * success. Otherwise AttendeeHelper.updateConnectionInteract decides, and a false result shows
     * a please-try-again snackbar.
     */
    override fun removeConnection(userId: Long) {
        Realm.getDefaultInstance().use { realm ->
            var isSuccess = false
            val attendeeMini = ConnectionHelper.getConnectionByUserId(realm, userId)
            if (attendeeMini != null) {
                isSuccess = true
                val disposable = connectionInteractor.removeConnection(userId)
                        .subscribeWith(WorkerDisposableCompletableObserver(view, true))
                addDisposable(disposable)
            } else {
                isSuccess = AttendeeHelper.updateConnectionInteract(realm, eventBusManager, userId)
            }

            if (!isSuccess) {
                view.showSnackbarError(R.string.please_try_again)
            }
        }
    }

    /**
     * Returns false without sending until observation has started and attendeeId and chatId are
     * set. Otherwise it starts the send and returns true before the send completes.
     */
    @Synchronized
    override fun sendMessage(message: String, eventId: Long, componentId: Long): Boolean {
        if (!isObservationInitialized || attendeeId == null || chatId == null) {
            return false
        }
        // The attendee record goes to Firestore before the first message. The state holder's
        // callbacks show the message and roll it back on error.
        addDisposable(sendMyselfToFirestore(attendeeId!!)
                .andThen(firestoreInteractor.createGroupChatMessage(chatId!!,
                        message, attendeeId!!, componentId, eventId, messageStateHolder))
                .subscribeWith(object : WorkerDisposableSingleObserver<GroupChatMessage>(
                        view, true, true, false) {
                    override fun onSuccess(groupChatMessage: GroupChatMessage) {
                        super.onSuccess(groupChatMessage)
                        Logger.d(TAG, "onSuccess: sendMessage")

                        // A telemetry call is made for each context whose id is positive; a video
                        // room needs both its id and its name.
                        sessionId?.let {
                            if (it > 0) telemetry.trackSessionChatMessage(it)
                        }
                        liveStreamId?.let {
                            if (it > 0) telemetry.trackLiveStreamChatMessage(it)
                        }
                        itemId?.let {
                            if (it > 0) telemetry.trackItemChatMessage(it)
                        }
                        videoRoomId?.let { roomId ->
                            videoRoomName?.let {
                                if (roomId > 0) telemetry.trackVideoRoomChatMessage(componentId, roomId, it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Log.e(TAG, "sendMessage: onError: ", e)
                        view.showSnackbarError(R.string.error_generic)
                    }
                }))
        return true
    }
}

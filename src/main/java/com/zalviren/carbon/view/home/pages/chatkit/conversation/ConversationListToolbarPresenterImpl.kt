/*
 * Drives a conversation list screen backed by Firestore: it loads pages of conversations, listens
 * for newer ones, and opens, creates or deletes conversations for the view. fetchConversationList
 * fills the view, and when asked it registers one snapshot listener for conversations updated
 * after the newest loaded item. Listener changes go through initUpdate to executeUpdate, which
 * applies insertions at once and delays modifications per conversation before calling
 * view.handleItemUpdate. attachView must run first, because it creates the composite that delayed
 * updates are stored in; detachView removes the listener and drops that composite. Event bus
 * handlers open a conversation either by its id or by a participant.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.event.OpenConversationForIdEvent
import com.zalviren.carbon.model.event.OpenConversationForParticipantIdEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.MessagesHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarPresenterImpl
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Arrays
import java.util.concurrent.TimeUnit

class ConversationListToolbarPresenterImpl(
        private val firestoreInteractor: FirestoreInteractor,
        private val telemetry: CarbonTelemetryListener
) : BaseConversationListToolbarPresenterImpl<ConversationListToolbarView>(), ConversationListToolbarPresenter {

    /**
     * The single live snapshot listener; null means none is registered.
     */
    private var listenerRegistration: ListenerRegistration? = null

    /**
     * Holds the pending delayed update for the conversation modified most recently; it is nulled
     * on detach, so later adds through addUpdateConversationDisposable do nothing.
     */
    private var updateConversationDisposable: CompositeDisposable? = null

    /*
     * Last updated conversation id
     */
    private var lastUpdatedConversationId: String = ""

    /**
     * The updatedAt of the first item from the last fetch that asked for a listener; it is 0 when
     * that page was empty.
     */
    internal var lastMaxUpdatedAt: Long = 0

    override fun createConversation(participantIds: Array<String>) {
        // Opens with the default reason "SHOW".
        createConversation(participantIds, "SHOW")
    }

    /**
     * Reuses an existing conversation with exactly these participants or creates one, rejoins the
     * current user to it, and then hands it to prepareConversation.
     */
    private fun createConversation(participantIds: Array<String>, conversationOpenReason: String) {
        Logger.d(TAG, "createConversation() called with: participantIds = [" + Arrays.toString(participantIds) + "], conversationOpenReason = [" + conversationOpenReason + "]")
        addDisposable(firestoreInteractor.checkConversationExistsWithParticipants(participantIds)
                .flatMap { conversations ->
                    if (ListUtils.isListNotEmpty(conversations)) {
                        // When several conversations match, the first one returned is used.
                        return@flatMap Single.just(conversations[0])
                    } else {
                        return@flatMap firestoreInteractor.createConversation(participantIds)
                    }
                }
                .flatMap { conversation -> firestoreInteractor.reJoinConversation(conversation, SessionManager.getCurrentUser().id) }
                .subscribeWith(object : WorkerDisposableSingleObserver<Conversation>(view, true) {
                    override fun onSuccess(conversation: Conversation) {
                        super.onSuccess(conversation)
                        // track the start of a conversation that is not yet visible to the current user
                        if (!conversation.isVisible(SessionManager.getCurrentUser().id)) {
                            telemetry.trackConversationStart(conversation)
                        }
                        prepareConversation(conversation, conversationOpenReason)
                    }
                })
        )
    }

    override fun attachView(view: ConversationListToolbarView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // Creates the composite that executeUpdate's modification path needs; it is also
        // registered with addDisposable, so it is disposed together with the presenter's other
        // work.
        createNextUpdateCompositeDisposable()
    }

    override fun fetchConversationList(maxUpdatedAt: Long) {
        fetchConversationList(maxUpdatedAt, false)
    }

    override fun fetchConversationList(maxUpdatedAt: Long, addListener: Boolean) {
        Logger.d(TAG, "fetchConversationList() called with: maxUpdatedAt = [$maxUpdatedAt], addListener = [$addListener]")
        addDisposable(executeConversationTask(maxUpdatedAt)
                .subscribeWith(object : WorkerDisposableSingleObserver<List<Conversation>>(view, true) {
                    override fun onSuccess(conversationList: List<Conversation>) {
                        super.onSuccess(conversationList)
                        view.fillDialogList(conversationList)
                        if (addListener) {
                            // The first item's updatedAt becomes the listener threshold. For
                            // example, if the first item has updatedAt 1000, the listener only
                            // receives conversations with updated_at > 1000. An empty page gives
                            // 0, so every conversation of the user matches.
                            val maxUpdatedAt = if (ListUtils.isListNotEmpty(conversationList)) conversationList[0].updatedAt else 0L
                            lastMaxUpdatedAt = maxUpdatedAt
                            addConversationListener(maxUpdatedAt)
                        }
                    }
                })
        )
    }

    /**
     * Synchronized so that the null check and the assignment of listenerRegistration cannot
     * interleave between threads.
     */
    @Synchronized
    private fun addConversationListener(updatedAt: Long) {
        Logger.d(TAG, "addConversationListener() called with: updatedAt = [$updatedAt]")
        // Only one registration is kept. After removeListener clears the field, a later call
        // registers a new listener.
        if (listenerRegistration == null) {
            val uid = SessionManager.getCurrentUser().uid
            // Without a uid no listener is registered, and a later call can try again.
            if (uid == null) {
                Logger.e(TAG, "addConversationListener: myself.getUid() is null")
                return
            }

            // Queries conversations whose member_uids contain the user, with updated_at above the
            // threshold, newest first.
            listenerRegistration = firestoreInteractor.conversationsCollectionRef
                    .orderBy("updated_at",
                            Query.Direction.DESCENDING)
                    .whereArrayContains("member_uids", uid)
                    .whereGreaterThan("updated_at", updatedAt)
                    .addSnapshotListener(EventListener { queryDocumentSnapshots, e ->
                        Logger.d(TAG, "onEvent() called with: queryDocumentSnapshots = [$queryDocumentSnapshots], e = [$e]")

                        // On error the snapshot is skipped, but the registration stays active.
                        if (e != null) {
                            Logger.e(TAG, "onEvent: ", e)
                            return@EventListener
                        }

                        FirestoreHelper.initDocumentChangeList(queryDocumentSnapshots, object : FirestoreHelper.DocumentChangeListener {
                            override fun onDocumentChange(documentChange: DocumentChange) {
                                val documentSnapshot = documentChange.document

                                when (documentChange.type) {
                                    // Additions go through the insertion path with no delay.
                                    DocumentChange.Type.ADDED -> {
                                        Logger.d(TAG, "onEvent: onDocumentChange: added lastMaxUpdatedAt: " + lastMaxUpdatedAt)
                                        initUpdate(FirestoreHelper.toObject(Conversation::class.java, documentSnapshot), true)
                                    }
                                    // Modifications go through the delayed path, so a burst of
                                    // changes collapses into one view update.
                                    DocumentChange.Type.MODIFIED -> {
                                        Logger.d(TAG, "onEvent: onDocumentChange: modified")
                                        initUpdate(FirestoreHelper.toObject(Conversation::class.java, documentSnapshot), false)
                                    }
                                    // Removals drop the row directly, without fetching the
                                    // conversation.
                                    DocumentChange.Type.REMOVED -> {
                                        Logger.d(TAG, "onEvent: onDocumentChange: removed")
                                        removeItemById(documentSnapshot.id)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        })
                    })
        }

    }

    @Synchronized
    private fun addUpdateConversationDisposable(disposable: Disposable): Boolean? {
        return updateConversationDisposable?.add(disposable)
    }

    @Synchronized
    private fun clearUpdateConversationDisposable(): Unit? {
        return updateConversationDisposable?.clear()
    }

    @Synchronized
    private fun createNextUpdateCompositeDisposable() {
        // The previous composite is not cleared here, so a pending update for a different
        // conversation still runs.
        updateConversationDisposable = CompositeDisposable()
        addDisposable(updateConversationDisposable as CompositeDisposable)
    }

    /**
     * Fetches one page, sized by itemPerPage, that starts from maxUpdatedAt.
     */
    private fun executeConversationTask(maxUpdatedAt: Long): Single<List<Conversation>> {
        return firestoreInteractor.getConversationList(maxUpdatedAt, itemPerPage)
    }

    @Synchronized
    private fun executeSingleConversationUpdate(inputConversation: Conversation) {
        addDisposable(firestoreInteractor.getConversation(inputConversation.id)
                .subscribeWith(object : FrameSingleObserver<Conversation>() {
                    override fun onSuccess(conversation: Conversation) {
                        super.onSuccess(conversation)
                        if (conversation.unreadCount < inputConversation.unreadCount) {
                            initUpdate(conversation, false)
                        }
                    }
                })
        )
    }

    @Synchronized
    private fun executeUpdate(conversation: Conversation, isInsertion: Boolean) {
        val conversationId = conversation.id
        if (TextUtilsFrame.isNotEmpty(conversationId)) {
            // An insertion keeps the current composite and is tracked outside it, so neither
            // cancels the other's pending work.
            if (!isInsertion) {
                // If this modification is for a new id, a fresh composite is started. A repeat for
                // the same id clears the pending timer, so only the last change inside 750 ms is
                // shown. For example, with changes to "a" at 0 and 300 ms, only the second fires,
                // at 1050 ms.
                if (conversationId != lastUpdatedConversationId) {
                    lastUpdatedConversationId = conversationId
                    createNextUpdateCompositeDisposable()
                } else {
                    clearUpdateConversationDisposable()
                }
            }

            // Insertions complete immediately, and modifications wait 750 ms on the main thread
            // before the conversation is prepared.
            var completable =
                    if (isInsertion) Completable.complete()
                    else Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

            val updateDisposable = (completable
                    .andThen(firestoreInteractor.prepareConversation(conversation))
                    .subscribeWith(object : FrameSingleObserver<Conversation>() {
                        override fun onSuccess(conversation: Conversation) {
                            super.onSuccess(conversation)
                           view.handleItemUpdate(conversation)
                        }
                    })
            )
            // Insertions are tracked in the presenter's composite; modifications go in the
            // replaceable per-conversation composite.
            if (isInsertion) addDisposable(updateDisposable) else addUpdateConversationDisposable(updateDisposable)
        }
    }

    /**
     * A null conversation is ignored. One that is not visible to the current user is removed from
     * the list instead of updated.
     */
    internal fun initUpdate(conversation: Conversation?, isInsertion: Boolean) {
        conversation?.also {
            if (conversation.isVisible(SessionManager.getCurrentUser().id)) {
                executeUpdate(it, isInsertion)
            } else {
                removeItemById(conversation.id)
            }
        }
    }

    @Synchronized
    internal fun removeItemById(id: String) {
        // The removal is posted through view.runOnMainThread.
        view.runOnMainThread { view.removeItemById(id) }
    }

    private fun removeListener() {
        Logger.d(TAG, "removeListener() called")
        // The registration is cleared after remove(), so a later addConversationListener call
        // can register again.
        if (listenerRegistration != null) {
            // After remove() the field is cleared, so addConversationListener registers again on
            // its next call.
            listenerRegistration!!.remove()
            listenerRegistration = null
        }
    }

    override fun deleteConversation(conversation: Conversation) {
        // On success the delete is tracked and the row is removed; on failure the adapter is only
        // refreshed.
        addDisposable(firestoreInteractor.deleteConversation(conversation.id)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    override fun onComplete() {
                        super.onComplete()
                        telemetry.trackConversationDelete(conversation)
                        view.removeItemById(conversation.id)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.notifyAdapter()
                    }
                })
        )
    }

    override fun detachView(retainInstance: Boolean) {
        // The listener is removed before the base detach, and the update composite is dropped
        // after it.
        removeListener()
        super.detachView(retainInstance)
        updateConversationDisposable = null
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenConversationForIdEvent(openConversationForIdEvent: OpenConversationForIdEvent) {
        Logger.d(TAG, "handle() called with: openConversationForIdEvent = [$openConversationForIdEvent]")
        // Called by the event bus; it fetches the conversation by id and opens it through
        // view.onDialogClick.
        addDisposable(firestoreInteractor.getConversation(openConversationForIdEvent.conversationId)
                .subscribeWith(object : WorkerDisposableSingleObserver<Conversation>(view, true) {
                    override fun onSuccess(conversation: Conversation) {
                        super.onSuccess(conversation)
                        view.onDialogClick(conversation)
                    }
                })
        )
    }

    @Subscribe
    @Synchronized
    protected fun handleOpenConversationForParticipantId(openConversationForParticipantIdEvent: OpenConversationForParticipantIdEvent) {
        Logger.d(TAG, "handleOpenConversationForParticipantId() called with: openConversationForParticipantIdEvent = [$openConversationForParticipantIdEvent]")
        // Opens or creates a one-participant conversation and passes on the reason carried by the
        // event.
        createConversation(arrayOf(openConversationForParticipantIdEvent.participantId), openConversationForParticipantIdEvent.reason)
    }

    @Subscribe
    @Synchronized
    fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        // Stops the snapshot listener; a later listener-enabled fetch can register it again.
        removeListener()
    }

    override fun prepareConversation(conversation: Conversation, conversationOpenReason: String) {
        // Builds the opener first, then opens the conversation in the view, then checks whether
        // its unread count dropped.
        addDisposable(MessagesHelper.getConversationOpener(firestoreInteractor, conversation)
                .subscribeWith(object : WorkerDisposableSingleObserver<ConversationOpener>(view, true) {
                    override fun onSuccess(conversationOpener: ConversationOpener) {
                        super.onSuccess(conversationOpener)
                        view.openConversation(conversation, conversationOpenReason, conversationOpener)
                        executeSingleConversationUpdate(conversation)
                    }
                })
        )
    }

    override fun updateChatUserOnlineStatus(isOnline: Boolean) {
        firestoreInteractor.updateUserOnlineStatus(isOnline)
    }
}

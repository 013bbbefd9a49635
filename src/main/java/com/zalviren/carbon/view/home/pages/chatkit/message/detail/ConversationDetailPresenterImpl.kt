/*
 * Drives the conversation detail screen. It loads a conversation from Firestore, hands it to the
 * view, reads its mute state from the local Realm and turns its member ids into a participant
 * list. attachView opens the Realm that the mute lookup queries, and detachView closes it and
 * removes the Firestore snapshot listener, so loads only work between those two calls. The first
 * load registers a snapshot listener, and each later snapshot reruns the same pipeline through a
 * delayed, replaceable refresh. The presenter also adds participants, blocks the other member of a
 * one-to-one chat, and closes the screen when that member's connection is removed.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.model.realm.MutedConversation
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.util.Executors
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.Arrays
import java.util.concurrent.TimeUnit

class ConversationDetailPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val connectionInteractor: ConnectionInteractor,
    internal val telemetry: CarbonTelemetryListener
) : BaseToolbarFragmentPresenterImpl<ConversationDetailView>(),
    ConversationDetailPresenter {

    /**
     * Set by addConversationListener and cleared by removeListener. While it is non-null, no
     * second listener is registered.
     */
    private var listenerRegistrationConversation: ListenerRegistration? = null
    /**
     * Opened in attachView and closed in detachView. Reading it before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm

    override fun attachView(
        view: ConversationDetailView,
        compositeDisposable: CompositeDisposable
    ) {
        // Opened before the base attach, so the Realm is ready once the view is attached.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    @Synchronized
    private fun addConversationListener(conversationId: String) {
        // The synchronized null check keeps one listener per attach. A later call, even with a
        // different id, is ignored until removeListener runs.
        if (listenerRegistrationConversation == null) {
            // DIRECT_EXECUTOR runs the callback on Firestore's own thread. executeUpdate's timer
            // then moves the work onto the main thread.
            listenerRegistrationConversation =
                    firestoreInteractor.getConversationDocumentRef(conversationId)
                        .addSnapshotListener(Executors.DIRECT_EXECUTOR) { documentSnapshot, e ->
                            Logger.d(
                                TAG,
                                "onEvent() called with: documentSnapshot = [$documentSnapshot], e = [$e]"
                            )
                            // Errors are logged and dropped, and the listener stays registered.
                            if (e != null) {
                                Logger.e(TAG, "onEvent: ", e)
                                return@addSnapshotListener
                            }
                            // Missing or deleted documents are ignored, and so are snapshots that
                            // toObject cannot map.
                            if (documentSnapshot != null && documentSnapshot.exists()) {
                                val conversation =
                                    FirestoreHelper.toObject(Conversation::class.java, documentSnapshot)
                                conversation?.let { executeUpdate(it) }
                            }
                        }
        }
    }

    private fun closeMessageListActivity() {
        view.baseActivity.finishActivity()
    }

    /**
     * Shows the conversation, loads its mute state and resolves its participants.
     */
    private fun conversationDetailTask(
        conversation: Conversation,
        addListener: Boolean
    ): Single<ArrayList<Connection>> {
        // The view assignment and listener registration run on whatever thread subscribes.
        return Single
            .create<Conversation> { e: SingleEmitter<Conversation> ->
                view.conversation = conversation
                // Only the initial load passes true. The refresh and add-participant paths pass
                // false, so they never register again.
                if (addListener) addConversationListener(conversation.id)
                e.onSuccess(conversation)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { e: Conversation ->
                view.setBlockingAvailable(e.isOneToOne)
                Single.just(e)
            }
            .flatMap {
                // The mute lookup runs on the main thread because of the earlier observeOn. A
                // Realm instance may only be queried on the thread that opened it.
                fetchConversationIsMuted(it)
                    .flatMapCompletable { e ->
                        view.updateConversationMute(e)
                        // Completing here lets andThen subscribe to the participant fetch, which
                        // runs on io because of the observeOn below.
                        Completable.complete()
                    }
                    .observeOn(Schedulers.io())
                    .andThen(fetchParticipantList(conversation))
            }
    }

    @Synchronized
    private fun executeUpdate(conversation: Conversation) {
        // Conversations with an empty id never trigger a refresh.
        if (TextUtilsFrame.isNotEmpty(conversation.id)) {
            // Clearing cancels any pending timer or running refresh, so a burst of snapshots
            // collapses into one reload. For example, three snapshots 200 ms apart give a single
            // reload 750 ms after the last one.
            clearUpdateItemDisposable()
            addUpdateItemDisposable(
                Completable.timer(
                    750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
                )
                    .andThen(firestoreInteractor.prepareConversation(conversation))
                    .flatMap {
                        // The prepared conversation reuses the detail pipeline without adding a
                        // listener.
                        conversationDetailTask(
                            it,
                            false
                        )
                    }
                    .subscribeWith(object : FrameSingleObserver<ArrayList<Connection>>() {
                        override fun onSuccess(connectionList: ArrayList<Connection>) {
                            super.onSuccess(connectionList)
                            view.fillParticipantList(connectionList)
                        }
                    }
                    ))
        }
    }

    private fun fetchConversationIsMuted(conversation: Conversation): Single<Boolean> {
        return Single
            .create<Boolean> {

                // A conversation counts as muted exactly when a MutedConversation row with the
                // same id exists.
                it.onSuccess(
                    realm.where(
                        MutedConversation::class.java
                    )
                        .equalTo("id", conversation.id)
                        .findFirst() != null
                )

            }
    }

    private fun fetchParticipantList(conversation: Conversation): Single<ArrayList<Connection>> {

        Logger.d(
            TAG,
            "fetchParticipantList() called with: conversation = [$conversation]"
        )

        return Single
            .create<ArrayList<String>> {

                val connectionIdList = ArrayList<String>()

                // Member ids are collected in member order. With no members, an empty list is
                // passed on.
                for (userDocument in conversation.members) connectionIdList.add(userDocument.id)

                it.onSuccess(connectionIdList)

            }
            .flatMap {
                // The ids are resolved into Connection objects by ConnectionHelper.
                ConnectionHelper.fetchUnknownUserListAsync(
                    firestoreInteractor,
                    it
                )
            }
    }

    private fun removeListener() {
        Logger.d(TAG, "removeListener() called")
        // Clearing the field lets addConversationListener register again after a new load.
        listenerRegistrationConversation?.remove()
        listenerRegistrationConversation = null
    }

    override fun addParticipantsToConversation(
        conversation: Conversation,
        participantIds: Array<String>
    ) {

        Logger.d(
            TAG,
            "addParticipantsToConversation() called with: conversationId = [" + conversation.id + "], participantIds = [" + Arrays
                .toString(participantIds) + "]"
        )

        // The updated conversation returned by Firestore goes back through the detail pipeline.
        // Telemetry is recorded only after the participants resolve.
        addDisposable(
            firestoreInteractor.addParticipantListToConversation(
                conversation.id,
                conversation.memberIds,
                participantIds
            )
                .flatMap {
                    conversationDetailTask(
                        it,
                        false
                    )
                        .flatMap { connections ->
                            telemetry.trackConversationUserAdd(it, participantIds)
                            // The connections are passed on unchanged to the observer.
                            Single.just(connections)
                        }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : WorkerDisposableSingleObserver<ArrayList<Connection>>
                        (view, true) {
                        override fun onSuccess(connectionList: ArrayList<Connection>) {
                            super.onSuccess(connectionList)
                            view.fillParticipantList(connectionList)
                        }
                    }
                )
        )
    }


    override fun blockConnection(conversation: Conversation) {
        // Blocking applies only to one-to-one conversations. Other conversations are left
        // untouched.
        if (conversation.isOneToOne) {
            // The first member who is not the current user has their connection removed. Once the
            // removal completes, the message list activity is finished.
            val currentUser = SessionManager.getCurrentUser().id
            for (userId in conversation.memberIds) {
                if (userId != currentUser) {
                    addDisposable(
                        connectionInteractor.removeConnection(userId!!)
                            .subscribeWith(
                                object : WorkerDisposableCompletableObserver
                                    (view, true) {
                                    override fun onComplete() {
                                        super.onComplete()
                                        closeMessageListActivity()
                                    }
                                }
                            )
                    )
                    // Only one removal is started, even if more members differ from the current
                    // user.
                    break
                }
            }
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // The listener is removed and the Realm closed before the base detach, so no snapshot can
        // trigger a Realm query afterwards.
        removeListener()
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeConversationDetail(conversationId: String) {
        // The initial load, and the only call that registers the snapshot listener.
        addDisposable(
            firestoreInteractor.getConversation(conversationId)
                .flatMap { conversationDetailTask(it, true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : WorkerDisposableSingleObserver<ArrayList<Connection>>
                        (view, true) {
                        override fun onSuccess(connectionList: ArrayList<Connection>) {
                            super.onSuccess(connectionList)
                            view.fillParticipantList(connectionList)
                        }
                    }
                )
        )
    }

    /**
     * Guava EventBus handler. It is synchronized with the listener and refresh methods.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {

        Logger.d(
            TAG,
            "handleUpdateConnectionEvent() called with: updateConnectionEvent = [$updateConnectionEvent]"
        )

        val conversation = view.conversation

        // The event is acted on only when it is a removal for a loaded one-to-one conversation.
        if (conversation != null && conversation.isOneToOne && updateConnectionEvent.isRemoved()) {

            val connection = updateConnectionEvent.getObject()

            if (connection != null) {
                // If the removed connection matches any member id, the screen closes.
                for (userId in conversation.memberIds) {
                    if (userId == connection.id) {
                        closeMessageListActivity()
                        break
                    }
                }
            }
        }
    }

    /**
     * The new state is only shown in the view. No Realm row is written here.
     */
    override fun updateMuteStatus(conversationId: String, isMuted: Boolean) {
        view.updateConversationMute(isMuted)
    }
}

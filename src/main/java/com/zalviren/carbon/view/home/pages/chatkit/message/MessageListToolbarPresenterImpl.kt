/*
 * Presenter for a chat conversation screen that loads pages of messages from Firestore, keeps live
 * snapshot listeners on the conversation document and its messages collection, and pushes inserts,
 * updates and removals to the view. A page fetch runs initConversation, then getMessageList. When
 * asked, it then attaches a message listener whose changes flow through initUpdate and
 * executeUpdate to prepareMessage and finally updateOrAddMessage. The presenter also sends text
 * and image messages, video chat requests and meeting proposals or responses, and uploads picked
 * or captured media before sending it. Shared state is the two listener registrations, the update
 * container, lastUpdatedMessageId and lastMinCreatedAt. attachView must run before updates so the
 * container exists, and detachView or a RemoveChangeListenerEvent tears the listeners down.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.model.chatkit.MessageStateHolder
import com.zalviren.carbon.model.chatkit.MessageStateListener
import com.zalviren.carbon.model.chatkit.entity.Image
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenterImpl
import com.zalviren.carbon.view.videochat.VideoChatNestActivity
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.sandrios.sandriosCamera.internal.SandriosCamera
import com.sandrios.sandriosCamera.internal.ui.model.Media
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.SandriosHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.imagepicker.PickerBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class MessageListToolbarPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val firebaseStorageInteractor: FirebaseStorageInteractor,
    private val meetingInteractor: MeetingInteractor,
    private val videoChatInteractor: VideoChatInteractor,
    private val uploadInteractor: UploadInteractor,
) : BaseMessageListToolbarPresenterImpl<MessageListToolbarView>(), MessageListToolbarPresenter {

    /**
     * Non-null only while the message snapshot listener is attached; addMessageListener checks it
     * so a second fetch never registers a duplicate listener.
     */
    private var listenerRegistrationMessageList: ListenerRegistration? = null
    /**
     * Same guard for the conversation document listener; removeListener removes and nulls both so
     * a later fetch can attach fresh ones.
     */
    private var listenerRegistrationConversation: ListenerRegistration? = null
    /**
     * Container for pending prepareMessage subscriptions started by executeUpdate; it is replaced
     * per new message and registered with the presenter's disposables so detaching disposes it.
     */
    private var updateMessageDisposable: CompositeDisposable? = null
    /**
     * Id of the last message that went through a delayed (non-insertion) update; a repeated
     * modification of this same id cancels the still-pending update instead of starting a new
     * container.
     */
    private var lastUpdatedMessageId = ""
    /**
     * Lower createdAt bound of the latest page fetch; the message listener treats an added message
     * created at or after this value as part of the loaded range.
     */
    var lastMinCreatedAt: Long = 0

    /**
     * Passed to createTextMessage and createImageMessage so a created message is merged into the
     * list and a failed one is removed by id.
     */
    private val messageStateHolder = MessageStateHolder(object : MessageStateListener {
        override fun onMessageCreated(message: Message) {
            updateOrAddMessage(message)
        }

        override fun onMessageError(message: Message) {
            view.onMessageRemove(message.id)
        }
    })

    /**
     * Picker callback for both library and camera picks; it uploads with media type 0, which is
     * the case in which a successful upload becomes an image message.
     */
    private val onImageReceivedListener = PickerBuilder.OnImageReceivedListener { imageUri ->
        Logger.d(TAG, "onImageReceived() called with: imageUri = [$imageUri]")
        val path = imageUri.path
        // Uri.getPath can return null, so a pick without a path shows a retry error instead of
        // uploading.
        if (path != null) {
            uploadFileToFirebaseStorage(path, 0, view.getConversationId())
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * When the picker's permission is refused, a settings dialog opens through the view's settings
     * result launcher; the view is cast to MessageListToolbarView to reach it.
     */
    private val onPermissionRefusedListener = PickerBuilder.OnPermissionRefusedListener {
        Logger.d(TAG, "onPermissionRefused() called")
        PermissionHelper.showSettingsDialog(
            view.baseActivity,
            (view as MessageListToolbarView).getSettingsActivityResultLauncher()
        )
    }

    override fun attachView(view: MessageListToolbarView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // Creates updateMessageDisposable after the base attach so the update container exists
        // before any listener can deliver a modification that only clears it.
        createNextUpdateCompositeDisposable()
    }

    override fun fetchMessageList(conversationId: String, maxCreatedAt: Long, minCreatedAt: Long) {
        // Plain paging call that never attaches the conversation or message listeners.
        fetchMessageList(conversationId, maxCreatedAt, minCreatedAt, false)
    }

    override fun fetchMessageList(
        conversationId: String,
        maxCreatedAt: Long,
        minCreatedAt: Long,
        addListener: Boolean,
    ) {
        Logger.d(
            TAG,
            "fetchMessageList() called with: conversationId = [$conversationId], maxCreatedAt = [$maxCreatedAt], minCreatedAt = [$minCreatedAt], addListener = [$addListener]"
        )
        // An empty conversation id cannot be queried, so the screen is closed instead.
        if (TextUtilsFrame.isNotEmpty(conversationId)) {
            // andThen makes the page query wait until initConversation completes; if that step
            // fails, the page is never fetched.
            val single = initConversation(conversationId, addListener).andThen(
                firestoreInteractor.getMessageList(
                    conversationId,
                    maxCreatedAt,
                    minCreatedAt,
                    itemPerPage
                )
            )
            addDisposable(
                single.subscribeWith(
                    object : WorkerDisposableSingleObserver<List<Message>>(view, true) {
                        override fun onSuccess(messageList: List<Message>) {
                            super.onSuccess(messageList)
                            view.addToEnd(messageList)
                            // Records this page's lower bound before the listener starts, so the
                            // listener's range check uses the loaded window.
                            lastMinCreatedAt = minCreatedAt
                            if (addListener) {
                                // The listener only receives documents updated after this value.
                                // Example: if the page's first message has updatedAt 500, only
                                // documents with updated_at > 500 arrive; an empty page falls back
                                // to minCreatedAt.
                                var l = minCreatedAt
                                if (ListUtils.isListNotEmpty(messageList)) {
                                    l = messageList[0].updatedAt
                                }
                                addMessageListener(conversationId, l)
                            }
                        }
                    })
            )

        } else {
            // No conversation id means there is nothing to show, so the screen is left.
            view.onBackPressed()
        }
    }

    override fun chooseFromLibrary() {
        Logger.d(TAG, "chooseFromLibrary() called")
        // Passes picker type 0, while takePhoto passes 1; both share the same image-received and
        // permission callbacks.
        startPickerBuilder(0)
    }

    override fun deleteMessages(conversationId: String, deletionList: List<Message>) {
        Logger.d(
            TAG,
            "deleteMessages() called with: conversationId = [$conversationId], deletionList = [$deletionList]"
        )
        // An empty selection does nothing and never calls onMessageListRemove.
        if (ListUtils.isListNotEmpty(deletionList)) {
            val completable =
                firestoreInteractor.deleteMessageList(conversationId, deletionList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            addDisposable(
                completable.subscribeWith(
                    object :
                        WorkerDisposableCompletableObserver(
                            view,
                            true,
                        ) {
                        override fun onComplete() {
                            super.onComplete()
                            // Called once after the whole batch is deleted in Firestore, not once
                            // per message.
                            view.onMessageListRemove()
                        }
                    })
            )
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // Listeners are removed while the view is still attached, before the base detach runs.
        removeListener()
        super.detachView(retainInstance)
    }

    @Subscribe
    @Synchronized
    fun handleRemoveChangeListenerEvent(
        removeChangeListenerEvent: RemoveChangeListenerEvent,
    ) {
        removeListener()
    }

    override fun joinVideoChat(conversation: Conversation?, message: Message) {
        // The offline check comes first, so no video chat screen opens without a connection.
        if (!NetworkUtil.isOnline()) {
            view.showSnackbarError(R.string.error_no_connection)
            return
        }
        val videoChat = message.videoChat
        val videoChatId = videoChat?.id
        // Both the conversation and the message's video chat id are required; a message without a
        // video chat gets the retry error.
        if (conversation != null && videoChatId != null) {
            VideoChatNestActivity.Builder()
                .videoChatId(videoChatId.toLong())
                .conversationId(conversation.id)
                .videoChatType("oneOnOne")
                .start(view.baseActivity)
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    override fun launchCamera() {
        // The camera is launched only when online; otherwise isConnectionErrorShown has already
        // shown the error.
        if (!isConnectionErrorShown()) {
            val intent =
                SandriosHelper.Builder().setShowPicker(true).setMediaAction(101)
                    .enableImageCropping(true)
            intent.launchCamera(view.baseActivity)
        }
    }

    override fun onSettingsActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        var data: Media? = null
        // API 33 added the typed getSerializableExtra; older versions use the deprecated call with
        // a safe cast, so a wrong type yields null and falls to the error branch.
        if (Build.VERSION.SDK_INT >= 33) {
            data = result.data?.getSerializableExtra(SandriosCamera.MEDIA, Media::class.java)
        } else {
            @Suppress("DEPRECATION")
            data = result.data?.getSerializableExtra(SandriosCamera.MEDIA) as? Media
        }

        when {
            // Both a successful result code and a Media extra are required; the media type is
            // passed on so only type 0 becomes an image message after upload.
            resultCode == Activity.RESULT_OK && data != null -> {
                val path = data.path
                val type = data.type
                Logger.d(TAG, "onActivityResult: media path: $path type: $type")
                uploadFileToFirebaseStorage(path!!, type, view.getConversationId())
            }
            else -> {
                view.showSnackbarError(R.string.please_try_again)
            }
        }
    }

    override fun respondMeeting(conversationId: String, message: Message, isAccepted: Boolean) {
        val meeting = message.meeting
        if (meeting != null) {
            // use closes the default Realm instance even if the lookup or subscription setup
            // throws.
            Realm.getDefaultInstance().use { realm ->
                val existingMeeting = RealmInteractorImpl.getAndCopyFromRealmById(realm, Meeting::class.java, meeting.id)
                // The response is sent only when no Meeting with this id is stored locally;
                // otherwise a retry error is shown.
                if (existingMeeting == null) {
                    // The 750 ms timer on the main thread delays completion of the observer after
                    // the server response.
                    addDisposable(meetingInteractor.respondMeeting(meeting.id, isAccepted)
                        .concatWith(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                        .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
                } else {
                    view.showSnackbarError(R.string.please_try_again)
                }
            }
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    override fun sendTextMessage(conversationId: String, text: String) {
        // Member ids come from the view's current conversation, while the target id comes from the
        // parameter.
        val conversation = view.getConversation()
        if (!checkConversation(conversation)) {
            return
        }
        val myself = myself
        // messageStateHolder reports creation or failure, which updates or removes the optimistic
        // item in the list.
        val single = firestoreInteractor.createTextMessage(
            conversationId, conversation!!.memberIds, myself.id,
            text, messageStateHolder
        )
        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<Message>(view, true) {}))
    }

    override fun sendVideoChatRequest(conversation: Conversation?) {
        if (!checkConversation(conversation)) {
            return
        }
        conversation?.let {
            // Result handling is left to WorkerDisposableCompletableObserver; no view callback
            // runs on success here.
            addDisposable(videoChatInteractor.sendVideoChatRequest(it).subscribeWith(
                WorkerDisposableCompletableObserver(
                    view,
                    true,
                )
            ))

        }
    }

    override fun takePhoto() {
        Logger.d(TAG, "takePhoto() called")
        startPickerBuilder(1)
    }

    override fun updateTypingStatus(conversationId: String, isTyping: Boolean) {
        Logger.d(
            TAG,
            "updateTypingStatus() called with: conversationId = [$conversationId], isTyping = [$isTyping]"
        )

    }

    /**
     * Read from SessionManager on every access, so it always reflects the current session user.
     */
    private val myself: User
        get() = SessionManager.getCurrentUser()

    override fun proposeMeeting(conversation: Conversation?) {
        Logger.d(TAG, "requestMeeting() called with: conversation = [$conversation]")
        if (!checkConversation(conversation)) {
            return
        }
        // The proposal goes to the first member whose id differs from the current user's. Example:
        // memberIds [7, 12] with myId 7 proposes to 12; a conversation with only the current user
        // shows the retry error.
        val myId = myself.id
        if (conversation != null) {
            for (memberId in conversation.memberIds) {
                if (memberId != myId) {
                    proposeMeeting(conversation, memberId!!)
                    return
                }
            }
        }
        view.showSnackbarError(R.string.please_try_again)
    }

    /**
     * Attaches at most one conversation listener; later calls are no-ops until removeListener
     * nulls the registration.
     */
    @Synchronized
    private fun addConversationListener(conversationId: String) {
        if (listenerRegistrationConversation == null) {
            listenerRegistrationConversation = firestoreInteractor.getConversationDocumentRef(
                conversationId
            ).addSnapshotListener { documentSnapshot, e ->
                Logger.d(
                    TAG,
                    "onEvent() called with: documentSnapshot = [$documentSnapshot], e = [$e]"
                )
                if (e != null) {
                    Logger.e(TAG, "onEvent: ", e)
                    // PERMISSION_DENIED empties the member lists on the view's conversation and
                    // navigates away; any other error is only logged.
                    if (FirebaseFirestoreException.Code.PERMISSION_DENIED == e.code) {
                        val conversation = view.getConversation()
                        if (conversation != null) {
                            conversation.setMemberIds(ArrayList())
                            conversation.setMemberUids(ArrayList())
                            conversation.members = ArrayList()
                        }
                        view.onNavigationClick()
                    }
                    return@addSnapshotListener
                }
                // Snapshots of missing documents are ignored; existing ones replace the view's
                // conversation.
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    val conversation = FirestoreHelper.toObject(
                        Conversation::class.java,
                        documentSnapshot
                    )
                    if (conversation != null) {
                        view.setConversation(conversation)
                    }
                }
            }
        }
    }

    /**
     * lastUpdateAt is fixed when the listener registers; later fetches keep the same listener and
     * bound because the registration is already non-null.
     */
    @Synchronized
    private fun addMessageListener(conversationId: String, lastUpdateAt: Long) {
        Logger.d(
            TAG,
            "addMessageListener() called with: conversationId = [$conversationId], lastUpdateAt = [$lastUpdateAt]"
        )
        if (listenerRegistrationMessageList == null) {
            listenerRegistrationMessageList =
                firestoreInteractor.getMessagesCollectionRef(
                    conversationId
                ).orderBy(
                    "updated_at",
                    Query.Direction.DESCENDING
                ).whereGreaterThan(
                    "updated_at",
                    lastUpdateAt
                ).addSnapshotListener { queryDocumentSnapshots, exception ->
                    Logger.d(
                        TAG,
                        "onEvent() called with: queryDocumentSnapshots = [$queryDocumentSnapshots], exception = [$exception]"
                    )
                    if (exception != null) {
                        Logger.e(TAG, "onEvent: ", exception)
                        return@addSnapshotListener
                    }
                    FirestoreHelper.initDocumentChangeList(
                        queryDocumentSnapshots,
                        object : FirestoreHelper.DocumentChangeListener {
                            override fun onDocumentChange(documentChange: DocumentChange) {
                                val snapshot = documentChange.document
                                when (documentChange.type) {
                                    DocumentChange.Type.ADDED -> {
                                        Logger.d(TAG, "onEvent: onDocumentChange: added")
                                        val message = FirestoreHelper.toObject(
                                            Message::class.java,
                                            snapshot!!
                                        )
                                        if (message != null) {
                                            // Added documents are classified by createdAt.
                                            // Example: with lastUpdateAt 500 and lastMinCreatedAt
                                            // 200, a message created at 600 is an insertion; one
                                            // created at 300 but updated at 550 is a delayed
                                            // update; one created at 100 is ignored as outside the
                                            // loaded range.
                                            if (message.createdAtLong > lastUpdateAt) {
                                                initUpdate(
                                                    conversationId,
                                                    message,
                                                    true
                                                )
                                            } else if (message.createdAtLong >= lastMinCreatedAt) {
                                                initUpdate(
                                                    conversationId,
                                                    message,
                                                    false
                                                )
                                            }
                                        }
                                    }
                                    DocumentChange.Type.MODIFIED -> {
                                        Logger.d(TAG, "onEvent: onDocumentChange: modified")
                                        val message = FirestoreHelper.toObject(
                                            Message::class.java,
                                            snapshot!!
                                        )
                                        // Modifications skip the range check and always take the
                                        // delayed path; initUpdate ignores a null conversion.
                                        initUpdate(conversationId, message, false)
                                    }
                                    DocumentChange.Type.REMOVED -> {
                                        Logger.d(TAG, "onEvent: onDocumentChange: removed")
                                        val id = snapshot.id
                                        // Removal uses only the document id, so no conversion is
                                        // needed.
                                        onMessageRemove(id)
                                    }
                                    else -> {}
                                }
                            }
                        })
                }
        }
    }

    @Synchronized
    private fun addUpdateMessageDisposable(d: Disposable) = updateMessageDisposable?.add(d)
    /**
     * Returns false and closes the screen for a null conversation; each caller returns immediately
     * on false.
     */
    private fun checkConversation(conversation: Conversation?): Boolean {
        return if (conversation != null) {
            true
        } else {
            view.onBackPressed()
            false
        }
    }

    @Synchronized
    private fun clearUpdateMessageDisposable() = updateMessageDisposable?.clear()

    /**
     * Replaces the reference without clearing the old container, so an earlier message's pending
     * update still runs; the old container stays registered with the presenter's disposables.
     */
    @Synchronized
    private fun createNextUpdateCompositeDisposable() {
        val disposable = CompositeDisposable()
        updateMessageDisposable = disposable
        addDisposable(disposable)
    }

    @Synchronized
    private fun executeUpdate(
        conversationId: String,
        message: Message,
        isInsertion: Boolean,
    ) {
        Logger.d(
            TAG,
            "executeUpdate() called with: conversationId = [$conversationId], message = [$message], isInsertion = [$isInsertion]"
        )
        val messageId = message.id
        // Messages without an id are skipped entirely.
        if (TextUtilsFrame.isNotEmpty(messageId)) {
            // Modifications are debounced per message id. Example: edits to A at 0 ms and 300 ms
            // clear the first, so only the second is prepared at about 1050 ms. If an edit to B
            // arrives between them, lastUpdatedMessageId becomes B and both edits to A are
            // prepared.
            if (isInsertion) {
                createNextUpdateCompositeDisposable()
            } else if (messageId != lastUpdatedMessageId) {
                lastUpdatedMessageId = messageId
                createNextUpdateCompositeDisposable()
            } else { // Is Modification
                clearUpdateMessageDisposable()
            }
            // Insertions are prepared at once; modifications wait 750 ms on the main thread so a
            // quickly following edit can cancel them.
            val completable =
                (if (isInsertion) Completable.complete() else Completable.timer(
                    750,
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                ))
            addUpdateMessageDisposable(
                completable.andThen(
                    firestoreInteractor.prepareMessage(
                        conversationId,
                        message,
                        true,
                        isInsertion
                    )
                )
                    .subscribeWith(object : FrameSingleObserver<Message>() {
                        override fun onSuccess(message: Message) {
                            super.onSuccess(message)
                            // The prepared message replaces an existing item or is inserted if the
                            // view has no item for it yet.
                            updateOrAddMessage(message)
                        }
                    })
            )
        }
    }

    private fun initConversation(conversationId: String, addListener: Boolean): Completable {
        // Only the listener-attaching fetch loads the conversation first, sets it on the view and
        // starts the conversation listener.
        return if (addListener) {
            firestoreInteractor.getConversation(conversationId)
                .flatMapCompletable { conversation: Conversation ->
                    view.setConversation(conversation)
                    addConversationListener(
                        conversationId
                    )
                    Completable.complete()
                }
                .doOnError { throwable: Throwable? -> view.onBackPressed() }
        } else {
            Completable.complete()
        }
    }

    fun initUpdate(
        conversationId: String,
        message: Message?,
        isInsertion: Boolean,
    ) {
        // A null conversion is ignored; a message deleted for the current user is removed from the
        // list instead of updated.
        if (message != null) {
            if (message.isNotDeleted(myself.id)) {
                executeUpdate(conversationId, message, isInsertion)
            } else {
                val id = message.id
                onMessageRemove(id)
            }
        }
    }

    private fun isConnectionErrorShown(): Boolean {
        // Returns true and shows the offline error when there is no connection, so callers
        // continue only on false.
        return if (!NetworkUtil.isOnline()) {
            view.showSnackbarError(R.string.error_no_connection)
            true
        } else {
            false
        }
    }

    @Synchronized
    fun onMessageRemove(id: String) {
        // Posted through view.runOnMainThread so callers on any thread can request the removal.
        view.runOnMainThread(Runnable { view.onMessageRemove(id) })
    }

    private fun proposeMeeting(conversation: Conversation, targetId: Long) {
        if (!checkConversation(conversation)) {
            return
        }
        // The target must still be among the conversation's members before the meeting request
        // fragment opens.
        if (conversation.memberIds.contains(targetId)) {
            view.addRequestMeetingFragment(targetId, conversation.id)
        } else {
            view.showSnackbarError(R.string.please_try_again)
        }
    }

    private fun removeListener() {
        Logger.d(TAG, "removeListener() called")
        // Nulling each registration after removal lets a later fetch with addListener attach new
        // listeners.
        if (listenerRegistrationMessageList != null) {
            listenerRegistrationMessageList!!.remove()
            listenerRegistrationMessageList = null
        }
        if (listenerRegistrationConversation != null) {
            listenerRegistrationConversation!!.remove()
            listenerRegistrationConversation = null
        }
    }

    fun sendImageMessage(conversationId: String, image: Image) {
        val conversation = view.getConversation()
        if (!checkConversation(conversation)) {
            return
        }
        // Mirrors sendTextMessage: members from the view's conversation, sender from the session,
        // state reported through messageStateHolder.
        addDisposable(
            firestoreInteractor.createImageMessage(
                conversationId,
                conversation!!.memberIds,
                myself.id,
                image,
                messageStateHolder
            ).subscribeWith(
                WorkerDisposableSingleObserver(view, true)
            )
        )
    }

    private fun startPickerBuilder(type: Int) {
        Logger.d(TAG, "startPickerBuilder() called with: type = [$type]")
        if (!isConnectionErrorShown()) {
            // The type is passed through unchanged to PickerBuilder, along with the shared
            // image-received and permission-refused callbacks.
            val pickerBuilder = PickerBuilder(view.baseActivity, type)
                .setOnImageReceivedListener(onImageReceivedListener)
                .setCropScreenColor(R.color.white)
                .setFreestyleCropEnabled(true)
                .setOnPermissionRefusedListener(onPermissionRefusedListener)
            pickerBuilder.start()
        }
    }

    @Synchronized
    private fun updateOrAddMessage(message: Message) {
        // onMessageUpdate reports whether an existing item was replaced; only when it was not is
        // the message inserted. The lock serializes this check-then-insert.
        val isUpdate = view.onMessageUpdate(message)
        if (!isUpdate) {
            view.onMessageInsert(message)
        }
    }

    private fun uploadFileToFirebaseStorage(path: String, mediaType: Int, conversationId: String) {
        // The upload needs both a connection and a conversation on the view; each failed check
        // stops before any work starts.
        if (!isConnectionErrorShown()) {
            if (!checkConversation(view.getConversation())) {
                return
            }
            // Upload metadata built from fixed values plus the app id and the target conversation
            // id.
            val fileUploadMetaDataHolder =
                FileUploadMetaDataHolder(
                    36,
                    "app",
                    CarbonAppInfoHelper.getAppId(),
                    "conversation",
                    conversationId,
                    "message"
                )
            // andThen starts the upload only after the rotation step completes on the same path.
            val single = SandriosHelper.rotateIfNeededAsync(view.baseActivity, path, mediaType)
                .andThen(
                    uploadInteractor.uploadChatImage(
                        view.baseActivity,
                        Uri.parse(path),
                        fileUploadMetaDataHolder,
                        object : OnAsyncSetter<String>() {
                            override fun onStringResult(input: String) {
                                super.onStringResult(input)
                                // Progress text from the upload is shown in the uploading dialog
                                // as it arrives.
                                view.showUploadingDialog(input)
                            }
                        })
                )
            addDisposable(
                single.subscribeWith(
                    object : UploadDisposableObserver(view) {
                        override fun onSuccess(photoUrl: String) {
                            super.onSuccess(photoUrl)
                            // only images are sent as chat messages
                            if (mediaType == 0) {
                                val image = Image()
                                image.url = photoUrl
                                sendImageMessage(conversationId, image)
                            }
                        }
                    })
            )
        }
    }
}

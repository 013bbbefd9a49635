/*
 * Drives a one-on-one call. joinVideoChat starts badge observation, fetches the meeting
 * configuration for the id and passes it to continueWithMeetingConfiguration; on an error it shows
 * the error and finishes the activity. executeMessagesOpening resolves a ConversationOpener and
 * asks the view to open messages from its minCreatedAt. observeChat listens in Firestore for
 * messages in the view's conversation; when a newly added message was created after the start
 * timestamp, it removes the "chat" registration and marks the chat badge. Subscriptions go through
 * addDisposable, and the snapshot listener is kept in listenerRegistrationChat.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.MessagesHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenterImpl
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.SnackbarHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

open class OneOnOneVideoChatPresenterImpl(private val firestoreInteractor: FirestoreInteractor,
                                           private val videoChatInteractor: VideoChatInteractor

) : BaseVideoChatPresenterImpl<OneOnOneVideoChatFragmentView>(), OneOnOneVideoChatPresenter {

    override fun joinVideoChat(videoChatId: Long) {
        // Badge observation for "all" starts before the configuration request, whatever its
        // result.
        startBadgeUpdateObservation("all")

        addDisposable(videoChatInteractor.getVideoChatConfiguration(videoChatId)
                .subscribeWith(object : WorkerDisposableSingleObserver<MeetingSessionConfiguration>(view, true, false) {
                    override fun onSuccess(result: MeetingSessionConfiguration) {
                        super.onSuccess(result)
                        continueWithMeetingConfiguration(result)
                    }

                    // A failed configuration fetch ends the screen: the error message goes to a
                    // snackbar with a delay of 500, and then the host activity is finished.
                    override fun onError(errorMessage: String) {
                        super.onError(errorMessage)
                        SnackbarHelper.showSnackbarDelayed(errorMessage, 500, true)
                        view.baseActivity.finishActivity()
                    }
                }))
    }

    override fun executeMessagesOpening(conversationId: String) {
        addDisposable(MessagesHelper.getConversationOpener(firestoreInteractor, conversationId)
                .subscribeWith(object : WorkerDisposableSingleObserver<ConversationOpener>(view, true) {
                    override fun onSuccess(conversationOpener: ConversationOpener) {
                        super.onSuccess(conversationOpener)
                        view.openMessages(conversationOpener.minCreatedAt)
                    }
                }))
    }

    override fun observeChat(observeStartTimestamp: Long) {
        // Runs before the new registration is assigned, so calling this again replaces
        // listenerRegistrationChat instead of adding to it.
        removeChatListener()
        // Firestore needs the first orderBy to be on the field used in the inequality filter, so
        // both use updated_at. Only messages updated after observeStartTimestamp are delivered.
        listenerRegistrationChat = firestoreInteractor
                .getMessagesCollectionRef(view.conversationId)
                .orderBy("updated_at", Query.Direction.DESCENDING)
                .whereGreaterThan("updated_at", observeStartTimestamp)
                .addSnapshotListener(EventListener<QuerySnapshot>
                { queryDocumentSnapshots, e ->
                    Logger.d(TAG, "onEvent() called with: queryDocumentSnapshots = [$queryDocumentSnapshots], e = [$e]")
                    // On a listener error the snapshot is only logged and skipped; no badge change
                    // happens.
                    if (e != null) {
                        Logger.e(TAG, "onEvent: ", e)
                        return@EventListener
                    }
                    FirestoreHelper.initDocumentChangeList(queryDocumentSnapshots,
                            object : FirestoreHelper.DocumentChangeListener {
                                override fun onDocumentChange(documentChange: DocumentChange) {
                                    val documentSnapshot = documentChange.document
                                    var message: Message
                                    // Only ADDED changes count; modified and removed documents are
                                    // ignored.
                                    when (documentChange.type) {
                                        DocumentChange.Type.ADDED -> {
                                            Logger.d(TAG, "onEvent: onDocumentChange: added")
                                            // A document that cannot be converted to Message is
                                            // skipped.
                                            message = FirestoreHelper.toObject(Message::class.java, documentSnapshot) ?: return
                                            // The query filters on updated_at but this check uses
                                            // the creation time. For example, with a start of
                                            // 1000, a message created at 900 and updated at 1100
                                            // is delivered by the query but does not set the
                                            // badge.
                                            if (message.createdAtLong > observeStartTimestamp) {
                                                // The "chat" registration is removed before the
                                                // badge is set.
                                                removeListenerRegistration("chat")
                                                view.updateButtonBadge("chat", true)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            })
                })
    }
}

/*
 * Builds a ConversationOpener for a conversation and marks that conversation as read on the
 * server. The id-based overload fetches the conversation and hands it to the conversation-based
 * one. That overload computes the current user's latest deleted or added action time, then waits
 * for updateConversationRead to complete before emitting the opener.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object MessagesHelper {

    @JvmStatic
    fun getConversationOpener(firestoreInteractor: FirestoreInteractor,
                              conversationId: String): Single<ConversationOpener> {
        return firestoreInteractor.getConversation(conversationId).flatMap { getConversationOpener(firestoreInteractor, it) }
    }

    @JvmStatic
    fun getConversationOpener(firestoreInteractor: FirestoreInteractor,
                              conversation: Conversation): Single<ConversationOpener> {
        // Nothing runs until subscription; the computation and the read update then run on a new
        // thread, and the result is delivered on the main thread.
        return Single
                .create<ConversationOpener> { emitter ->
                    // Add conversation information to conversation opener
                    var lastMessageTimestamp: Long
                    // The timestamp ends up as whichever of the deleted and added times is later,
                    // or 0 when neither exists. For example, deleted 500 and added 300 give 500,
                    // and only added 300 gives 300. A non-Long value makes the cast throw, which
                    // Single.create turns into an error.
                    val deletedMessageTimestamp = FirestoreHelper.getDesiredActionTakenAt(conversation, SessionManager.getCurrentUser().id, "deleted") as Long?
                    lastMessageTimestamp = deletedMessageTimestamp ?: 0L
                    val addedMessageTimestamp = FirestoreHelper.getDesiredActionTakenAt(conversation, SessionManager.getCurrentUser().id, "added") as Long?
                    if (addedMessageTimestamp != null && addedMessageTimestamp > lastMessageTimestamp) {
                        lastMessageTimestamp = addedMessageTimestamp
                    }
                    emitter.onSuccess(ConversationOpener(lastMessageTimestamp))
                }
                // Send conversation has been read info to Firebase
                .flatMap { conversationOpener -> firestoreInteractor.updateConversationRead(conversation).toSingleDefault(conversationOpener) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

}

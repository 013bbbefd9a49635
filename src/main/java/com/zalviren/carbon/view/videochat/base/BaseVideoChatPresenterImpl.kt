/*
 * Base presenter for the video-chat fragment. It hands a meeting configuration to the view so the
 * grid is added, and forwards page openings to the view. It also starts or stops a chat listener
 * chosen by an observer-type string. Subclasses supply observeChat, and detach can only remove a
 * registration kept in listenerRegistrationChat.
 */
package com.zalviren.carbon.view.videochat.base

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.provider.helper.ChatHelper
import com.google.firebase.firestore.ListenerRegistration
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import io.reactivex.rxjava3.core.Completable

abstract class BaseVideoChatPresenterImpl<T: BaseVideoChatFragmentView> : BaseFragmentPresenterImpl<T>(), BaseVideoChatPresenter<T> {

    /**
     * Current chat listener registration, or null when none is held; removeChatListener removes
     * and clears it.
     */
    protected var listenerRegistrationChat: ListenerRegistration? = null

    override fun continueWithMeetingConfiguration(meetingConfiguration: MeetingSessionConfiguration) {
        view.addGridFragment(meetingConfiguration)
    }

    /**
     * remove listeners
     */
    override fun detachView(retainInstance: Boolean) {
        // Listeners are removed before the base detach runs, so the chat listener does not outlive
        // the view.
        removeListenerRegistration("all")
        super.detachView(retainInstance)
    }

    override fun executeInternalPageOpening(videoChatObserverType: String) {
        view.openInternalPage(videoChatObserverType)
    }

    abstract fun observeChat(observeStartTimestamp: Long)

    protected fun removeChatListener() {
        listenerRegistrationChat?.let {
            it.remove()
        }
        // Cleared so that repeated calls do nothing.
        listenerRegistrationChat = null
    }

    /**
     * Synchronized on the presenter. "all" and "chat" both remove the chat listener, and any other
     * type is ignored.
     */
    @Synchronized
    override fun removeListenerRegistration(videoChatObserverType: String) {
        Logger.d(TAG, "removeListenerRegistration() called with: videoChatObserverType = $videoChatObserverType")
        when (videoChatObserverType) {
            "all" -> {
                removeChatListener()
            }
            "chat" -> {
                removeChatListener()
            }
        }
    }

    override fun startBadgeUpdateObservation(videoChatObserverType: String) {
        addDisposable(Completable.fromCallable {
            // The callable runs when subscribeWith subscribes, and the timestamp is taken then;
            // unknown types start nothing.
            val timeStamp = ChatHelper.getNowForChat()
            when (videoChatObserverType) {
                "all" -> {
                    observeChat(timeStamp)
                }
                "chat" -> {
                    observeChat(timeStamp)
                }
            }
        }.subscribeWith(FrameCompletableObserver()))
    }


}

/*
 * Drives a video room chat session on top of the shared video chat presenter. joinVideoChat may
 * first refetch the room details and show them, then requests the Chime meeting configuration and
 * passes it to continueWithMeetingConfiguration; if either request fails, it shows a snackbar and
 * closes the activity. observeChat watches the room's Firestore group chat for the first new
 * message after a given timestamp, lights the chat badge once and then drops that listener. Rx
 * subscriptions are registered through addDisposable, and the chat listener is kept in the shared
 * listenerRegistrationChat field. Participant list changes are posted to the event bus.
 */
package com.zalviren.carbon.view.videochat.videoroom

import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.event.UpdateVideoRoomParticipantListEvent
import com.zalviren.carbon.model.response.VideoRoomResponse
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenterImpl
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.SnackbarHelper
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.ArrayList

@StabilityInferred(parameters = 0)
open class VideoRoomVideoChatPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val videoChatInteractor: VideoChatInteractor,
    private val eventInteractor: EventInteractor,
) :
    BaseVideoChatPresenterImpl<VideoRoomVideoChatFragmentView>(),
    VideoRoomVideoChatPresenter {
    /**
     * Returns an already completed Completable when no refetch is asked for, so the chain goes
     * straight on to the configuration request. When a refetch is asked for, the room details
     * reach the view before completion; a null videoRoom skips that update but still completes. An
     * error from getVideoRoom ends the chain, so the configuration is never requested.
     */
    private fun fetchVideoRoomTask(eventId: Long, componentId: Long, videoRoomId: Long, shouldFetchVideoRoomAgain: Boolean): Completable {
        return if (shouldFetchVideoRoomAgain) {
            eventInteractor.getVideoRoom(eventId, componentId, videoRoomId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { response: VideoRoomResponse ->
                    // Update video room info
                    response.videoRoom?.let { view.updateVideoRoomDetails(it) }
                    Completable.complete()
                }
        } else {
            Completable.complete()
        }
    }

    override fun joinVideoChat(
        eventId: Long,
        componentId: Long,
        videoRoomId: Long,
        shouldFetchVideoRoomAgain: Boolean
    ) {
        startBadgeUpdateObservation("chat") // start badge update observation

        // Connect to Chime
        addDisposable(
            fetchVideoRoomTask(eventId, componentId, videoRoomId, shouldFetchVideoRoomAgain)
                .andThen(
                    videoChatInteractor.getVideoRoomVideoChatConfiguration(
                        eventId,
                        componentId,
                        videoRoomId,
                    )
                )
                .subscribeWith(
                object: WorkerDisposableSingleObserver<MeetingSessionConfiguration>(view, true, false) {
                    override fun onSuccess(result: MeetingSessionConfiguration) {
                        super.onSuccess(result)
                        // The meeting starts only once the configuration has arrived, after the
                        // base observer has handled its success.
                        continueWithMeetingConfiguration(result)
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // Falls back to the generic please_try_again text when the error has no
                        // message, and shows it with a 500 ms delay. The activity is then
                        // finished, so a failed join always leaves the room screen.
                        SnackbarHelper.showSnackbarDelayed(
                            error.message ?: ResourceHelper.getStringById(R.string.please_try_again),
                            500L,
                            true
                        )
                        view.baseActivity.finishActivity()
                    }
                })
        )
    }

    override fun observeChat(observeStartTimestamp: Long) {
        // The new registration overwrites listenerRegistrationChat below, so without this step an
        // earlier listener would stay active alongside the new one.
        removeChatListener() // Clear existing listener registration, if needed

        // When either id is null, nothing is observed and no listener is registered.
        view.eventId?.toLong()?.let { eventId ->
            view.videoRoomId?.toLong()?.let { videoRoomId ->
                addDisposable(
                    firestoreInteractor.getGroupChatId(eventId, null, null, null, videoRoomId)
                        .subscribeWith(object : FrameSingleObserver<String>() {
                            override fun onSuccess(chatId: String) {
                                super.onSuccess(chatId)
                                // Create listener registration
                                firestoreInteractor.getGroupChatMessagesCollectionRef(eventId)
                                    .whereEqualTo("chat_id", chatId)
                                    .whereEqualTo("deleted_at", -1)
                                    .orderBy("updated_at")
                                    .startAfter(observeStartTimestamp)
                                    .limit(1)
                                    .addSnapshotListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? ->
                                        if (e != null) {
                                            // On a query error the failure is only logged and the
                                            // badge stays unchanged.
                                            Logger.e(TAG, "onEvent: ", e)
                                            return@addSnapshotListener
                                        }

                                        FirestoreHelper.initDocumentChangeList(
                                            snapshots,
                                            object : FirestoreHelper.DocumentChangeListener {
                                                override fun onDocumentChange(documentChange: DocumentChange) {
                                                    Logger.d(TAG, "observeMessages() called with: documentChange = $documentChange")
                                                    // Modified and removed documents are ignored. The
                                                    // first snapshot reports existing matches as ADDED,
                                                    // so a message that is already newer than the
                                                    // timestamp lights the badge straight away.
                                                    if (DocumentChange.Type.ADDED == documentChange.type) {
                                                        // The listener is removed before the badge is set,
                                                        // so the badge is raised only once for each
                                                        // observeChat call.
                                                        removeListenerRegistration("chat") // remove this chat listener because it has served its use

                                                        // Update chat badge to show there's new message
                                                        view.updateButtonBadge("chat", true)
                                                    }
                                                }
                                            }
                                        )
                                    }.let { registration: ListenerRegistration ->
                                        listenerRegistrationChat = registration
                                    }
                            }
                        })
                )
            }
        }
    }

    override fun postParticipantListUpdateEvent(participantList: ArrayList<AttendeeItem>) {
        // Wraps the given list in an UpdateVideoRoomParticipantListEvent so that subscribers on
        // the shared event bus receive it.
        BasePresenterImpl.getEventBusManager().post(UpdateVideoRoomParticipantListEvent(participantList))
    }
}

/*
 * Runs in a fixed order: joinVideoChat builds the session, registers this presenter as its
 * observer and asks the view for the audio permission. continueWithAudioPermission then starts
 * audio and remote video and gives the facade to the view. Sending local video goes through
 * toggleVideoSending, the view's camera permission check and continueWithVideoPermission. Session
 * callbacks add and remove entries in participantMap and reach each participant's
 * videoChatCallback or the grid through runOnView. A realtime database listener watches the call's
 * ban message, and detachView takes down both the listener and the session.
 */
package com.zalviren.carbon.view.videochat.base.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.zalviren.carbon.model.entity.VideoChatBanMessage
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

/**
 * Drives one video chat session: joins it once the microphone may be used, keeps a participant
 * for every attendee and passes the session's audio, video and speaker changes to the grid and to
 * each participant's tile. The session calls back on its own threads, so every view call is
 * posted to the main thread.
 */
abstract class BaseVideoChatGridPresenterImpl<T : EglVideoRenderView>(
    protected val gson: Gson,
    protected val videoChatInteractor: VideoChatInteractor
) : BaseListFragmentPresenterImpl<VideoChatParticipant, BaseVideoChatGridFragmentView<T>>(),
    BaseVideoChatGridPresenter<T>, AudioVideoObserver, RealtimeObserver, VideoTileObserver, ActiveSpeakerObserver {

    /**
     * Created with the presenter and passed to createMeetingSession, so the session and anything
     * reading this property use the same factory instance.
     */
    override val eglCoreFactory: EglCoreFactory = videoChatInteractor.createDefaultEglFactory()

    /**
     * Set by joinVideoChat; the grid builds its tiles only after that.
     */
    override lateinit var audioVideoFacade: AudioVideoFacade

    /**
     * Every attendee in the session, keyed by attendee id.
     */
    override val participantMap: HashMap<String, VideoChatParticipant> = HashMap()

    /**
     * Records whether local video was started here; toggleVideoSending reads it to choose between
     * stopping and the camera permission check.
     */
    private var isLocalVideoStarted = false
    /**
     * Changes only when the realtime mute or unmute call reports success, so a refused call leaves
     * the flag and the view unchanged.
     */
    private var isMicrophoneMuted = false

    /**
     * Local video starts on the front camera; each switch flips it.
     */
    private var isFrontCamera = true

    /**
     * Left null; onActiveSpeakerScoreChanged below does nothing.
     */
    override val scoreCallbackIntervalMs: Int? = null

    /**
     * The call's ban message in the realtime database (video_chat/<meeting id>/ban), which a room's
     * moderator sets to remove an attendee. When it names this user, the user leaves the call and
     * the room lists are told (they show the removal once back).
     */
    private var banReference: DatabaseReference? = null

    private val banListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // When nothing can be read as a ban message, nothing happens.
            val message = RealTimeManager.getObjectSync(snapshot, VideoChatBanMessage::class.java) ?: return
            // The message holds the banned user as a string, so the current user's id is compared
            // as text.
            if (message.userId == SessionManager.getCurrentUser().id.toString()) {
                // The event goes out before the activity finishes, so the room lists hear of the
                // removal.
                eventBusManager.post(VideoRoomBanNotificationEvent())
                view?.baseActivity?.finishActivity()
            }
        }

        override fun onCancelled(error: DatabaseError) {
            // Only logged; after a cancel, Firebase sends no more events to this listener, so bans
            // for this call are no longer seen.
            Logger.e(TAG, "ban message: ", error.toException())
        }
    }

    /**
     * No participant is a moderator unless a subclass says so.
     */
    override fun checkModerator(videoChatParticipant: VideoChatParticipant): Boolean {
        return false
    }

    /**
     * Creates the session and registers for its changes. The session starts only once the view
     * has the microphone permission.
     */
    override fun joinVideoChat(meetingConfiguration: MeetingSessionConfiguration) {
        Logger.d(TAG, "joinVideoChat() called with: meetingConfiguration = [$meetingConfiguration]")
        // The application context is passed, so the session is not given the activity itself.
        val meetingSession = videoChatInteractor.createMeetingSession(
            meetingConfiguration,
            ConsoleLogger(LogLevel.INFO),
            view.baseActivity.applicationContext,
            eglCoreFactory
        )
        // Observers are added before the session starts in continueWithAudioPermission, so no
        // early attendee, tile or audio event is missed.
        audioVideoFacade = meetingSession.audioVideo.apply {
            addAudioVideoObserver(this@BaseVideoChatGridPresenterImpl)
            addRealtimeObserver(this@BaseVideoChatGridPresenterImpl)
            addVideoTileObserver(this@BaseVideoChatGridPresenterImpl)
            addActiveSpeakerObserver(DefaultActiveSpeakerPolicy(), this@BaseVideoChatGridPresenterImpl)
        }
        // Attached here and removed in detachView.
        banReference = RealTimeManager(false).databaseReference.child("video_chat")
            .child(meetingConfiguration.meetingId).child("ban").apply { addValueEventListener(banListener) }
        // The session starts only from continueWithAudioPermission, which the view calls once the
        // permission is granted.
        view.checkAudioPermission()
    }

    override fun continueWithAudioPermission() {
        Logger.d(TAG, "continueWithAudioPermission() called")
        // Needs joinVideoChat to have run first; otherwise the lateinit facade throws. Audio
        // starts, then remote video, then the view builds its grid from the facade.
        audioVideoFacade.start()
        audioVideoFacade.startRemoteVideo()
        view.initVideoChat(audioVideoFacade)
    }

    override fun continueWithVideoPermission() {
        Logger.d(TAG, "continueWithVideoPermission() called")
        // Reached only after the view has the camera permission.
        audioVideoFacade.startLocalVideo()
        isLocalVideoStarted = true
        view.onVideoStarted()
    }

    override fun toggleCamera() {
        audioVideoFacade.switchCamera()
        // Example: on the front camera, a switch makes isFrontCamera false and every local tile is
        // shown unmirrored.
        isFrontCamera = !isFrontCamera
        // The local participants are copied under the lock, so callbacks run without holding it.
        synchronized(participantMap) { participantMap.values.filter { it.tileState?.isLocalTile == true } }.forEach { participant ->
            participant.isMirrored = isFrontCamera
            runOnView { participant.videoChatCallback?.onMirrorStatusChanged() }
        }
    }

    override fun toggleMicrophone() {
        // Example: muted is false, realtimeLocalMute returns true, muted becomes true and
        // onMicrophoneDisabled is called; if the call returns false, nothing changes.
        if (isMicrophoneMuted) {
            if (audioVideoFacade.realtimeLocalUnmute()) {
                isMicrophoneMuted = false
                view.onMicrophoneEnabled()
            }
        } else {
            if (audioVideoFacade.realtimeLocalMute()) {
                isMicrophoneMuted = true
                view.onMicrophoneDisabled()
            }
        }
    }

    /**
     * Sending video needs the camera permission, which the view asks for first.
     */
    override fun toggleVideoSending() {
        // Stopping needs no permission; starting goes back through the view's camera permission
        // check.
        if (isLocalVideoStarted) {
            audioVideoFacade.stopLocalVideo()
            isLocalVideoStarted = false
            view.onVideoStopped()
        } else {
            view.checkVideoPermission()
        }
    }

    /**
     * Leaving the screen leaves the session.
     */
    override fun detachView(retainInstance: Boolean) {
        // Removed first, so a ban arriving during teardown does not finish the activity again.
        banReference?.removeEventListener(banListener)
        // joinVideoChat may never have run, so the facade is touched only when it is set.
        if (::audioVideoFacade.isInitialized) {
            // Observers are removed before the session is stopped, so events caused by stopping do
            // not reach this presenter.
            audioVideoFacade.removeAudioVideoObserver(this)
            audioVideoFacade.removeRealtimeObserver(this)
            audioVideoFacade.removeVideoTileObserver(this)
            audioVideoFacade.removeActiveSpeakerObserver(this)
            audioVideoFacade.stopLocalVideo()
            audioVideoFacade.stopRemoteVideo()
            audioVideoFacade.stop()
        }
        super.detachView(retainInstance)
    }

    /**
     * The attendee's user travels as JSON in its external user id; an id that is not JSON leaves
     * the participant without a user.
     */
    private fun getOrCreateParticipant(attendeeInfo: AttendeeInfo): VideoChatParticipant {
        // Session callbacks come on their own threads; the lock and getOrPut give each attendee id
        // exactly one participant and return it unchanged if it already exists.
        return synchronized(participantMap) { participantMap.getOrPut(attendeeInfo.attendeeId) {
            VideoChatParticipant(attendeeInfo.attendeeId).apply {
                this.attendeeInfo = attendeeInfo
                this.user = try {
                    // A failed parse is logged and leaves user null; the participant is still
                    // added.
                    gson.fromJson(attendeeInfo.externalUserId, VideoChatParticipant.User::class.java)
                } catch (e: Exception) {
                    Logger.e(TAG, "getOrCreateParticipant: ", e)
                    null
                }
                // Content shared by an attendee joins as its own attendee with this suffix.
                this.isContentActive = attendeeInfo.attendeeId.endsWith(CONTENT_SUFFIX)
            }
        } }
    }

    private fun runOnView(action: (BaseVideoChatGridFragmentView<T>) -> Unit) {
        // The view is checked now and again on the main thread, since it can detach between the
        // post and the run.
        val currentView = view ?: return
        currentView.runOnMainThread { view?.let(action) }
    }

    private fun updateParticipant(participant: VideoChatParticipant, isRemoved: Boolean) {
        // The view gets a copy of all participants taken under the lock; isRemoved tells it
        // whether to drop this participant's tile.
        runOnView { view ->
            view.onParticipantUpdated(audioVideoFacade, participant,
                synchronized(participantMap) { ArrayList(participantMap.values) }, isRemoved)
            view.onParticipantListUpdated()
        }
    }

    private fun removeAttendees(attendeeInfo: Array<AttendeeInfo>) {
        attendeeInfo.forEach { info ->
            synchronized(participantMap) { participantMap.remove(info.attendeeId) }?.let { participant -> updateParticipant(participant, true) }
        }
    }

    /*
     * RealtimeObserver
     */
    override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
        // An attendee already in the map is reused but still reported to the grid.
        attendeeInfo.forEach { info -> updateParticipant(getOrCreateParticipant(info), false) }
    }

    override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) {
        removeAttendees(attendeeInfo)
    }

    override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) {
        removeAttendees(attendeeInfo)
    }

    override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {
        // Attendees with no participant are skipped; the mute flag is stored before the tile is
        // told.
        attendeeInfo.forEach { info ->
            participantMap[info.attendeeId]?.let { participant ->
                participant.isMuted = true
                runOnView { participant.videoChatCallback?.onMute() }
            }
        }
    }

    override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {
        attendeeInfo.forEach { info ->
            participantMap[info.attendeeId]?.let { participant ->
                participant.isMuted = false
                runOnView { participant.videoChatCallback?.onUnMute() }
            }
        }
    }

    override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) {
        // Volume levels go only to the participant's own tile; the grid is not told.
        volumeUpdates.forEach { update ->
            participantMap[update.attendeeInfo.attendeeId]?.let { participant ->
                runOnView { participant.videoChatCallback?.onVolumeUpdate(update.volumeLevel) }
            }
        }
    }

    override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {
        // As with volume, unknown attendees are skipped.
        signalUpdates.forEach { update ->
            participantMap[update.attendeeInfo.attendeeId]?.let { participant ->
                runOnView { participant.videoChatCallback?.onSignalStrengthChanged(update.signalStrength) }
            }
        }
    }

    /*
     * VideoTileObserver
     */
    override fun onVideoTileAdded(tileState: VideoTileState) {
        Logger.d(TAG, "onVideoTileAdded() called with: tileState = [$tileState]")
        participantMap[tileState.attendeeId]?.let { participant ->
            participant.tileState = tileState
            // Example: the local tile on the front camera is mirrored; a remote tile, or a local
            // one on the back camera, is not.
            participant.isMirrored = tileState.isLocalTile && isFrontCamera
            runOnView { participant.videoChatCallback?.onVideoAdded() }
        }
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        Logger.d(TAG, "onVideoTileRemoved() called with: tileState = [$tileState]")
        // The view is unbound even when the attendee is already gone from the map.
        audioVideoFacade.unbindVideoView(tileState.tileId)
        participantMap[tileState.attendeeId]?.let { participant ->
            participant.tileState = null
            runOnView { participant.videoChatCallback?.onVideoRemoved() }
        }
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
        participantMap[tileState.attendeeId]?.let { participant ->
            runOnView { participant.videoChatCallback?.onVideoPaused() }
        }
    }

    override fun onVideoTileResumed(tileState: VideoTileState) {
        participantMap[tileState.attendeeId]?.let { participant ->
            runOnView { participant.videoChatCallback?.onVideoResumed() }
        }
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
        participantMap[tileState.attendeeId]?.let { participant ->
            participant.tileState = tileState
            runOnView {
                participant.videoChatCallback?.onVideoTileSizeChanged(
                    tileState.videoStreamContentWidth, tileState.videoStreamContentHeight)
            }
        }
    }

    /*
     * ActiveSpeakerObserver
     */
    override fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>) {
        // The first attendee is the loudest one.
        attendeeInfo.firstOrNull()?.let { info ->
            participantMap[info.attendeeId]?.let { participant ->
                runOnView { view -> view.onParticipantHighlighted(participant) }
            }
        }
    }

    /**
     * Never called with scores, since scoreCallbackIntervalMs is null.
     */
    override fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>) {}

    /*
     * AudioVideoObserver
     */
    override fun onAudioSessionStarted(reconnecting: Boolean) {
        Logger.d(TAG, "onAudioSessionStarted() called with: reconnecting = [$reconnecting]")
        // Reconnects do not repeat the connected callback; only the first start reaches the view.
        if (!reconnecting) {
            runOnView { view -> view.onSessionConnected() }
        }
    }

    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
        // Only logged; the view is not told that the audio session stopped.
        Logger.d(TAG, "onAudioSessionStopped() called with: sessionStatus = [$sessionStatus]")
    }

    /**
     * The remaining session events are not used by this presenter.
     */
    override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {}

    override fun onAudioSessionDropped() {}

    override fun onAudioSessionCancelledReconnect() {}

    override fun onConnectionRecovered() {}

    override fun onConnectionBecamePoor() {}

    override fun onVideoSessionStartedConnecting() {}

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {}

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {}

    override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {}

    override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {}

    override fun onCameraSendAvailabilityUpdated(available: Boolean) {}

    companion object {
        /**
         * Example: an attendee id ending in "#content" counts as shared content; the same id
         * without the suffix does not.
         */
        private const val CONTENT_SUFFIX = "#content"
    }
}

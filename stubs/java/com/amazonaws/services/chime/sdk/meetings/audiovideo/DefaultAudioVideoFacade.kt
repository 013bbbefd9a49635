// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.DefaultAudioVideoFacade.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import android.os.Handler
import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerpolicy.ActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The session's audio and video, on this device only: starting connects the attendee (alone), the
 * microphone can be muted, and the local video gets a tile (with no picture: there is no camera
 * feed). Observers hear about it on the main thread, in order; active speaker observers hear the
 * attendee speaking when its policy scores its volume above 0.
 */
class DefaultAudioVideoFacade(
    private val configuration: MeetingSessionConfiguration,
    private val logger: Logger
) : AudioVideoFacade {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val audioVideoObservers = CopyOnWriteArraySet<AudioVideoObserver>()
    private val realtimeObservers = CopyOnWriteArraySet<RealtimeObserver>()
    private val videoTileObservers = CopyOnWriteArraySet<VideoTileObserver>()
    private val activeSpeakerObservers = java.util.concurrent.ConcurrentHashMap<ActiveSpeakerObserver, ActiveSpeakerPolicy>()
    private val activeSpeakers = HashMap<ActiveSpeakerObserver, List<AttendeeInfo>>()
    private val boundViews = HashMap<Int, VideoRenderView>()
    private val self = AttendeeInfo(configuration.credentials.attendeeId, configuration.credentials.externalUserId)

    private var started = false
    private var muted = false
    private var remoteVideoOn = false
    private var frontCamera = true
    private var localTile: VideoTileState? = null
    private var nextTileId = 1

    /**
     * Nothing is connected here, and observers get a fixed sequence of callbacks for the local
     * attendee alone, whereas the Chime SDK's facade connects to the meeting's media session and
     * reports the attendees actually in it.
     */
    override fun start() {
        synchronized(this) {
            if (started) return
            started = true
        }
        logger.info(TAG, "start: meeting ${configuration.meetingId} as ${self.attendeeId}")
        post {
            audioVideoObservers.forEach { it.onAudioSessionStartedConnecting(false) }
            audioVideoObservers.forEach { it.onAudioSessionStarted(false) }
            audioVideoObservers.forEach { it.onVideoSessionStartedConnecting() }
            audioVideoObservers.forEach { it.onVideoSessionStarted(MeetingSessionStatus(MeetingSessionStatusCode.OK)) }
            realtimeObservers.forEach { it.onAttendeesJoined(arrayOf(self)) }
            realtimeObservers.forEach { it.onSignalStrengthChanged(arrayOf(SignalUpdate(self, SignalStrength.High))) }
            audioVideoObservers.forEach { it.onCameraSendAvailabilityUpdated(true) }
            volumeChanged(if (muted) VolumeLevel.Muted else VolumeLevel.NotSpeaking)
        }
    }

    override fun stop() {
        val tile: VideoTileState?
        synchronized(this) {
            if (!started) return
            started = false
            tile = localTile
            localTile = null
            boundViews.clear()
        }
        logger.info(TAG, "stop: meeting ${configuration.meetingId}")
        post {
            if (tile != null) videoTileObservers.forEach { it.onVideoTileRemoved(tile) }
            realtimeObservers.forEach { it.onAttendeesLeft(arrayOf(self)) }
            val left = MeetingSessionStatus(MeetingSessionStatusCode.Left)
            audioVideoObservers.forEach { it.onAudioSessionStopped(left) }
            audioVideoObservers.forEach { it.onVideoSessionStopped(left) }
        }
    }

    override fun addAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.add(observer)
    }

    override fun removeAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.remove(observer)
    }

    override fun addRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.add(observer)
    }

    override fun removeRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.remove(observer)
    }

    override fun addVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.add(observer)
    }

    override fun removeVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.remove(observer)
    }

    override fun addActiveSpeakerObserver(policy: ActiveSpeakerPolicy, observer: ActiveSpeakerObserver) {
        activeSpeakerObservers[observer] = policy
    }

    override fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver) {
        activeSpeakerObservers.remove(observer)
        post { activeSpeakers.remove(observer) }
    }

    override fun realtimeLocalMute(): Boolean = setMuted(true)

    override fun realtimeLocalUnmute(): Boolean = setMuted(false)

    private fun setMuted(mute: Boolean): Boolean {
        synchronized(this) {
            if (!started) return false
            if (muted == mute) return true
            muted = mute
        }
        post {
            realtimeObservers.forEach {
                if (mute) it.onAttendeesMuted(arrayOf(self)) else it.onAttendeesUnmuted(arrayOf(self))
            }
            volumeChanged(if (mute) VolumeLevel.Muted else VolumeLevel.NotSpeaking)
        }
        return true
    }

    /**
     * Tells the attendee's volume, and the active speaker observers what their policies make of it.
     */
    private fun volumeChanged(volume: VolumeLevel) {
        // The volume here follows only the mute state (Muted or NotSpeaking) and never a level
        // measured from the microphone, as the Chime SDK reports.
        realtimeObservers.forEach { it.onVolumeChanged(arrayOf(VolumeUpdate(self, volume))) }
        activeSpeakerObservers.forEach { (observer, policy) ->
            val score = policy.calculateScore(self, volume)
            val speakers = if (score > 0) listOf(self) else emptyList()
            if (activeSpeakers[observer] != speakers) {
                activeSpeakers[observer] = speakers
                observer.onActiveSpeakerDetected(speakers.toTypedArray())
            }
            if (observer.scoreCallbackIntervalMs != null) {
                observer.onActiveSpeakerScoreChanged(mapOf(self to score))
            }
        }
    }

    override fun startLocalVideo() {
        val tile: VideoTileState
        synchronized(this) {
            if (!started || localTile != null) return
            // No camera frames ever feed this tile, unlike the Chime SDK's local video tile, which
            // carries the camera's capture.
            tile = VideoTileState(nextTileId++, self.attendeeId, 0, 0, VideoPauseState.Unpaused, true)
            localTile = tile
        }
        post { videoTileObservers.forEach { it.onVideoTileAdded(tile) } }
    }

    override fun stopLocalVideo() {
        val tile: VideoTileState
        synchronized(this) {
            tile = localTile ?: return
            localTile = null
            boundViews.remove(tile.tileId)
        }
        post { videoTileObservers.forEach { it.onVideoTileRemoved(tile) } }
    }

    /**
     * Remote videos are received only while on; there are no remote attendees to send any.
     */
    override fun startRemoteVideo() {
        synchronized(this) { remoteVideoOn = true }
    }

    override fun stopRemoteVideo() {
        synchronized(this) { remoteVideoOn = false }
    }

    override fun switchCamera() {
        // Only a flag flips and a log line is written, and no camera is opened, unlike the Chime
        // SDK, which switches the capture device.
        synchronized(this) { frontCamera = !frontCamera }
        logger.info(TAG, "switchCamera: ${if (frontCamera) "front" else "back"} camera")
    }

    override fun bindVideoView(videoView: VideoRenderView, tileId: Int) {
        // The view is only stored and nothing is ever rendered into it, whereas the Chime SDK's
        // facade draws the tile's video frames into the bound view.
        synchronized(this) { boundViews[tileId] = videoView }
    }

    override fun unbindVideoView(tileId: Int) {
        synchronized(this) { boundViews.remove(tileId) }
    }

    override fun pauseRemoteVideoTile(tileId: Int) {
        logger.debug(TAG, "pauseRemoteVideoTile: no remote tile $tileId")
    }

    override fun resumeRemoteVideoTile(tileId: Int) {
        logger.debug(TAG, "resumeRemoteVideoTile: no remote tile $tileId")
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    private companion object {
        const val TAG = "DefaultAudioVideoFacade"
    }
}

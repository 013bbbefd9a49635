// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.activespeakerpolicy.ActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver

/**
 * Controls a meeting session's audio and video and tells observers what happens in it.
 */
interface AudioVideoFacade {
    /**
     * This stub declares only these calls, unlike the Chime SDK facade, which also has audio
     * device and content share calls and a start that takes an audio-video configuration.
     */
    fun start()
    fun stop()

    fun addAudioVideoObserver(observer: AudioVideoObserver)
    fun removeAudioVideoObserver(observer: AudioVideoObserver)
    fun addRealtimeObserver(observer: RealtimeObserver)
    fun removeRealtimeObserver(observer: RealtimeObserver)
    fun addVideoTileObserver(observer: VideoTileObserver)
    fun removeVideoTileObserver(observer: VideoTileObserver)
    fun addActiveSpeakerObserver(policy: ActiveSpeakerPolicy, observer: ActiveSpeakerObserver)
    fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver)

    /**
     * @return false when the session is not started
     */
    fun realtimeLocalMute(): Boolean
    fun realtimeLocalUnmute(): Boolean

    fun startLocalVideo()
    fun stopLocalVideo()
    fun startRemoteVideo()
    fun stopRemoteVideo()
    fun switchCamera()

    fun bindVideoView(videoView: VideoRenderView, tileId: Int)
    fun unbindVideoView(tileId: Int)
    fun pauseRemoteVideoTile(tileId: Int)
    fun resumeRemoteVideoTile(tileId: Int)
}

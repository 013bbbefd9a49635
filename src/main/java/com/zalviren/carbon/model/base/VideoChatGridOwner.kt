package com.zalviren.carbon.model.base

/**
 * Owns a video chat grid: the grid passes the meeting session's changes on to it.
 */
interface VideoChatGridOwner {
    fun onSessionConnected()

    fun onVideoStarted()

    fun onVideoStopped()

    fun onMicrophoneEnabled()

    fun onMicrophoneDisabled()

    fun onParticipantListUpdated()
}

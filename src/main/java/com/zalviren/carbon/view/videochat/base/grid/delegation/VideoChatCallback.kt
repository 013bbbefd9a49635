/*
 * Declares the video-chat events a participant can report to its tile. Every method has an empty
 * default body, so an implementer overrides only the events it reacts to.
 */
package com.zalviren.carbon.view.videochat.base.grid.delegation

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

interface VideoChatCallback {

    fun onVideoAdded() {}

    fun onUnMute() {}

    fun onMute() {}

    fun onVolumeUpdate(volumeLevel: VolumeLevel) {}

    fun onSignalStrengthChanged(signalStrength: SignalStrength) {}

    fun onActiveSpeakerStatusChanged(isActiveSpeaker: Boolean) {}

    fun onVideoPaused() {}

    fun onVideoResumed() {}

    fun onVideoTileSizeChanged(width: Int, height: Int) {}

    fun onViewReAttachedToWindow() {}

    fun onVideoRemoved() {}

    fun onMirrorStatusChanged() {}

    fun onParticipantInfoReceived() {}
}

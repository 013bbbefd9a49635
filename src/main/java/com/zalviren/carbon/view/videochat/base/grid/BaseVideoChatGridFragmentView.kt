/*
 * Contract the video grid fragment fulfils for its presenter: session callbacks (connected, video
 * started or stopped, microphone enabled or disabled), participant list, highlight and
 * per-participant updates, audio and video permission checks, and camera, microphone and
 * video-sending toggles. As a list view of VideoChatParticipant, it also receives the grid items
 * through the base list contract.
 */
package com.zalviren.carbon.view.videochat.base.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface BaseVideoChatGridFragmentView<T : EglVideoRenderView> : BaseListFragmentView<VideoChatParticipant> {
    fun getParticipants(): List<VideoChatParticipant>
    /**
     * on SDK call
     * @param audioVideo
     */
    fun initVideoChat(audioVideo: AudioVideoFacade)
    fun onMicrophoneDisabled()
    fun onMicrophoneEnabled()
    fun onParticipantListUpdated()
    /**
     * on participant call
     * @param participant - attendee info
     * */
    fun onParticipantHighlighted(participant: VideoChatParticipant)
    /**
     * @param audioVideo - current session
     * @param participant - attendee info
     * update view
     * */
    fun onParticipantUpdated(audioVideo: AudioVideoFacade, participant: VideoChatParticipant, participantList: ArrayList<VideoChatParticipant>, isRemoved: Boolean = false)
    fun onSessionConnected()
    fun onVideoStarted()
    fun onVideoStopped()
    /**
     * check permission
     * */
    fun checkAudioPermission()
    fun checkVideoPermission()
    /**
     * toggle camera
     */
    fun toggleCamera()
    fun toggleMicrophone()
    fun toggleVideoSending()
}

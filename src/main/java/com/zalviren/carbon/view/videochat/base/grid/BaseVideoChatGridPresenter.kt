/*
 * Presenter contract for the video tile grid, paired with BaseVideoChatGridFragmentView of the
 * same render view type. It joins a meeting from a MeetingSessionConfiguration, continues after
 * the audio and video permission checks, and toggles camera, microphone and video sending.
 */
package com.zalviren.carbon.view.videochat.base.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BaseVideoChatGridPresenter<T : EglVideoRenderView> : BaseListFragmentPresenter<VideoChatParticipant,
        BaseVideoChatGridFragmentView<T>> {

    /**
     * @param videoChatParticipant - attendee info
     * verify if participant is moderator
     * @return
     */
    fun checkModerator(videoChatParticipant: VideoChatParticipant): Boolean

    /**
     * check permission
     * */
    fun continueWithAudioPermission()
    fun continueWithVideoPermission()
    /**
     * rtc join
     * @param meetingConfiguration
     */
    fun joinVideoChat(meetingConfiguration: MeetingSessionConfiguration)


    val audioVideoFacade: AudioVideoFacade
    val eglCoreFactory: EglCoreFactory
    /**
     * The property is read-only but its type is a mutable HashMap, so callers can change its
     * entries.
     */
    val participantMap: HashMap<String, VideoChatParticipant>

    fun toggleCamera()
    fun toggleMicrophone()
    fun toggleVideoSending()
}

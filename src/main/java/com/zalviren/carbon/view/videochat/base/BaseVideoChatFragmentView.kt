/*
 * Declares the calls that a video chat presenter makes on its fragment: adding the meeting grid,
 * opening internal pages and showing or hiding badges.
 */
package com.zalviren.carbon.view.videochat.base

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseVideoChatFragmentView : BaseFragmentView {

    fun addGridFragment(meetingConfiguration: MeetingSessionConfiguration)

    fun openInternalPage(videoChatObserverType: String)
    fun updateButtonBadge(videoChatObserverType: String, show: Boolean)
}

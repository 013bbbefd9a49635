/*
 * Declares what a video chat fragment asks of its presenter: opening internal pages, stopping or
 * starting badge observation per observer type, and continuing with a meeting configuration.
 */
package com.zalviren.carbon.view.videochat.base

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface BaseVideoChatPresenter<T : BaseVideoChatFragmentView> : BaseFragmentPresenter<T> {
    fun executeInternalPageOpening(videoChatObserverType: String)
    fun removeListenerRegistration(videoChatObserverType: String)
    fun startBadgeUpdateObservation(videoChatObserverType: String)
    fun continueWithMeetingConfiguration(meetingConfiguration: MeetingSessionConfiguration)
}

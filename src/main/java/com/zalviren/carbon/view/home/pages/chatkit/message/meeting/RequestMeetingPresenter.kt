package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface RequestMeetingPresenter : BaseToolbarFragmentPresenter<RequestMeetingView> {

    /**
     * Sends the meeting proposal to targetId in the conversation. startTime is in seconds and
     * duration in minutes.
     */
    fun proposeMeeting(
        targetId: Long,
        conversationId: String,
        name: String,
        startTime: Long,
        duration: Long,
        location: String,
        timezone: String
    )
}

/*
 * Declares the calls that the list fragment makes: loading the polls for an event component and
 * submitting the chosen option for a poll.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.PollOption
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface PollingListFragmentPresenter : BaseListFragmentPresenter<Poll, PollingListFragmentView> {

    fun initPollingList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?)
    fun submitAnswer(poll: Poll, option: PollOption)
}

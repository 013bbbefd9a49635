/*
 * Sends a meeting proposal through MeetingInteractor and closes the screen once the Completable
 * finishes. The view passed to the observer is presumably what reports errors.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class RequestMeetingPresenterImpl(
    private val meetingInteractor: MeetingInteractor
) : BaseToolbarFragmentPresenterImpl<RequestMeetingView>(), RequestMeetingPresenter {

    override fun proposeMeeting(
        targetId: Long,
        conversationId: String,
        name: String,
        startTime: Long,
        duration: Long,
        location: String,
        timezone: String
    ) {
        // The subscription is registered with the presenter's disposables so it is tied to the
        // presenter's lifetime.
        addDisposable(
            meetingInteractor.proposeMeeting(targetId, conversationId, name, startTime, duration, location, timezone)
                .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                    // The proposal reaches the conversation as a message, so the screen only
                    // closes here; errors go to the base observer.
                    override fun onComplete() {
                        // The base completion handling runs before the back press.
                        super.onComplete()
                        view.activityBackPress()
                    }
                })
        )
    }
}

/*
 * Presenter that starts the video chat screen for a tapped room and turns ban notices into a
 * dialog. The event handler only asks the view to record the time. The dialog appears later, when
 * the fragment's resume calls checkBanned with that time.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.VideoChatNestActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

class LinkedVideoRoomListPresenterImpl constructor(
    val videoChatInteractor: VideoChatInteractor,
) : BaseListFragmentPresenterImpl<VideoRoom, LinkedVideoRoomListView>(), LinkedVideoRoomListPresenter {

    override fun checkBanned(banTimestamp: Long) {
        if (videoChatInteractor.hasBanIndicator(banTimestamp)) {
            view.showInfoDialog(R.string.video_room_removed_title, R.string.video_room_removed_message)
        }
    }

    /**
     * Guava EventBus handler. It shows nothing itself, so the dialog waits for the next
     * checkBanned.
     */
    @Subscribe
    protected fun handleBanNotificationEvent(videoRoomBanNotificationEvent: VideoRoomBanNotificationEvent) {
        Logger.d(TAG, "handleBanNotificationEvent() called with: videoRoomBanNotificationEvent = [$videoRoomBanNotificationEvent]")
        view.saveBanNotification()
    }

    override fun openVideoChat(videoRoom: VideoRoom) {
        // The event id comes from the view and may be -1 if none was set. The room is asked to be
        // fetched again.
        VideoChatNestActivity.Builder()
            .eventId(view.getEventId())
            .videoRoom(videoRoom)
            .videoChatType("videoRoom")
            .shouldFetchVideoRoomAgain(true)
            .start(view.getBaseActivity())
    }
}

/*
 * Declares the calls LiveStreamDetailToolbarFragment makes: fetchLiveStream when its view is
 * created, and openLiveStream when the stream header is tapped.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import com.zalviren.carbon.model.entity.LiveStream
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface LiveStreamDetailToolbarPresenter : BaseToolbarFragmentPresenter<LiveStreamDetailToolbarView> {

    fun fetchLiveStream(eventId: Long, liveStreamId: Long, inputIsFirst: Boolean)

    fun openLiveStream(liveStream: LiveStream)
}

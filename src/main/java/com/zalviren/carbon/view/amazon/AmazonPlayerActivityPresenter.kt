/*
 * Declares the presenter contract for the Amazon player activity: starting the flow from an
 * optional caller, stream id and recording flag, fetching stream info, and badge, listener and
 * internal page handling keyed by an observe type.
 */
package com.zalviren.carbon.view.amazon

import com.drarerex.frame.view.activity.BaseActivityPresenter

interface AmazonPlayerActivityPresenter : BaseActivityPresenter<AmazonPlayerActivityView> {

    fun executeInternalPageOpening(playerObserveType: String)
    fun fetchStreamInfo()
    fun initFlow(
        streamCaller: Int?,
        streamId: Long?,
        isRecording: Boolean?
    )
    fun removeListenerRegistration(playerObserveType: String)
    fun sendStreamWatcher()
    fun startBadgeUpdateObservation(playerObserveType: String)
    fun startUptimeCounter()

}

/*
 * Declares the player presenter's three entry points, bound to VodPlayerActivityView through the
 * base presenter type.
 */
package com.zalviren.carbon.view.vod

import com.drarerex.frame.view.activity.BaseActivityPresenter

interface VodPlayerActivityPresenter : BaseActivityPresenter<VodPlayerActivityView> {

    fun startUptimeCounter()

    fun fetchStreamInfo()

    fun initFlow(streamCaller: Int?, streamId: Long?)
}

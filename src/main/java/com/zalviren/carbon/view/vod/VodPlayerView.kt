/*
 * Adds stream-info fetching and a headphone warning dialog to the base player view.
 */
package com.zalviren.carbon.view.vod

import com.zalviren.carbon.view.player.BasePlayerView
import com.drarerex.frame.provider.widget.OnAsyncGetter

interface VodPlayerView : BasePlayerView {
    fun fetchStreamInfo()

    /**
     * The dialog reports the user's answer back through the given OnAsyncGetter.
     */
    fun showHeadphoneWarningDialog(onAsyncGetter: OnAsyncGetter<Unit, Unit>)
}

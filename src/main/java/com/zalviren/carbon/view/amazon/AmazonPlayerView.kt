/*
 * Extends the base player view with stream info fetching, a headphone warning dialog that answers
 * through an async getter, and a VCS check.
 */
package com.zalviren.carbon.view.amazon

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.view.player.BasePlayerView
import com.drarerex.frame.provider.widget.OnAsyncGetter

interface AmazonPlayerView : BasePlayerView {
    fun fetchStreamInfo()

    fun showHeadphoneWarningDialog(onAsyncGetter: OnAsyncGetter<Unit, Unit>)
    fun willUseVCS(inputStreamItem: StreamItem? = null): Boolean


}

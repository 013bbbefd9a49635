package com.zalviren.carbon.view.player

import com.drarerex.frame.view.activity.BaseActivityView

/**
 * What the live and on-demand player managers ask of the screen that shows the player.
 */
interface BasePlayerView : BaseActivityView {

    fun isDevicePortrait(): Boolean

    fun onCaptionButtonClick(isEnabled: Boolean)

    fun onCaptionFullScreen()

    /**
     * The player shows its content; the view leaves its loading state.
     */
    fun onPlayerContentState()

    /**
     * The player buffers; the view shows its loading-more state over the content.
     */
    fun onPlayerLoadMoreState()
}

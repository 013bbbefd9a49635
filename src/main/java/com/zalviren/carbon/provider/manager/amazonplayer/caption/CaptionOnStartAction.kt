package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.view.player.BasePlayerView

/**
 * The caption content is being fetched: the player shows its loading state. Run on the main
 * thread.
 */
class CaptionOnStartAction(private val playerView: BasePlayerView) : () -> Unit {

    override fun invoke() {
        playerView.onPlayerLoadMoreState()
    }
}

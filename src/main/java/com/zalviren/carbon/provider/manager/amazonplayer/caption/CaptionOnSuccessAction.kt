package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.view.player.BasePlayerView

/**
 * The caption content has arrived: the player leaves its loading state. Run on the main thread.
 */
class CaptionOnSuccessAction(private val playerView: BasePlayerView) : () -> Unit {

    override fun invoke() {
        playerView.onPlayerContentState()
    }
}

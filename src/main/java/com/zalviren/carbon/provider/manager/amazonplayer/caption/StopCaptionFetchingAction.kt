package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.view.player.BasePlayerView

/**
 * Caption fetching has stopped: the player leaves a loading state it may still show for the
 * captions. Run on the main thread.
 */
class StopCaptionFetchingAction(private val playerView: BasePlayerView) : () -> Unit {

    override fun invoke() {
        playerView.onPlayerContentState()
    }
}

package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.R
import com.zalviren.carbon.view.player.BasePlayerView

/**
 * The caption content could not be fetched: the player leaves its loading state and asks the user
 * to try again. Run on the main thread.
 */
class CaptionOnErrorAction(private val playerView: BasePlayerView) : () -> Unit {

    override fun invoke() {
        playerView.onPlayerContentState()
        playerView.showSnackbarError(R.string.please_try_again)
    }
}

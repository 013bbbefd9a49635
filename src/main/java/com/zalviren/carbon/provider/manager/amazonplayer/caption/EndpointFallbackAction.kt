package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.R
import com.zalviren.carbon.view.player.BasePlayerView

/**
 * Captions of a recorded stream cannot be asked for (no stream, event or caption service): the
 * player leaves its loading state and asks the user to try again. Run on the main thread.
 */
class EndpointFallbackAction(private val playerView: BasePlayerView) : () -> Unit {

    override fun invoke() {
        playerView.onPlayerContentState()
        playerView.showSnackbarError(R.string.please_try_again)
    }
}

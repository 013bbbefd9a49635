/*
 * View contract for the countdown module; it receives a ViewState holding an enabled flag and the
 * remaining time in milliseconds.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyCountdownView : BaseLobbyModuleView {
    fun updateViewState(viewState: ViewState)

    data class ViewState(
        val isEnabled: Boolean = false,
        val remainingMillis: Long = 0
    ) {
        companion object {
            /**
             * All default values, so the countdown is disabled with zero remaining milliseconds.
             */
            val DISABLED = ViewState()
        }
    }
}

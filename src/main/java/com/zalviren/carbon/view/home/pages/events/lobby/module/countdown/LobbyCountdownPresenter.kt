/*
 * Contract for starting the countdown module from a lobby block id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenter

interface LobbyCountdownPresenter : BaseLobbyModulePresenter<LobbyCountdownView> {
    fun initializeViewState(blockId: Long)
}

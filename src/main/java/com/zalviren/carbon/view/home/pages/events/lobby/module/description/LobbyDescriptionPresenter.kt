/*
 * Presenter contract for the description block: load the view state for a lobby block id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenter

interface LobbyDescriptionPresenter : BaseLobbyModulePresenter<LobbyDescriptionView> {

    fun initializeViewState(blockId: Long)
}

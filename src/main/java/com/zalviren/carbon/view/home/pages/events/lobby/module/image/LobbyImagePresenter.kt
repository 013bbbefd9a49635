/*
 * Contract for loading a lobby image block by its id into a LobbyImageView.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenter

interface LobbyImagePresenter : BaseLobbyModulePresenter<LobbyImageView> {
    fun executeBlock(blockId: Long)
}

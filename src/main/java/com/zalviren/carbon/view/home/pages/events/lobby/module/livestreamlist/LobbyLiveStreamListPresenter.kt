/*
 * Defines the presenter for the live stream list. It adds one action to the base child-list
 * presenter, the action taken when a row is tapped.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

interface LobbyLiveStreamListPresenter : BaseLobbyChildListPresenter<LobbyBlockContent, LobbyLiveStreamListView> {
    /**
     * The fragment passes its componentId here, and that id may be null.
     */
    fun openBlockContentLiveStream(lobbyComponentId: Long?, content: LobbyBlockContent)
}

/*
 * View contract for a lobby block that lists live streams and can open the detail screen of a
 * chosen stream.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView

interface LobbyLiveStreamListView : BaseLobbyChildListView<LobbyBlockContent> {
    fun openLiveStreamDetail(liveStream: LiveStream)
}

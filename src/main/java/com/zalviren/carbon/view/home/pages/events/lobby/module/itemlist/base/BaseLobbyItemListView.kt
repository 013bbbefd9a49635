/*
 * Lobby child list view specialised to Item entities; the carousel and grid views extend it.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView

interface BaseLobbyItemListView : BaseLobbyChildListView<Item>

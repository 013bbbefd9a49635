/*
 * Lobby item list view for the grid layout, with no added methods.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

interface GridLobbyItemListView : BaseLobbyItemListView

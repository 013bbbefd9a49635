/*
 * Lobby item list view for the carousel layout, with no added methods.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

interface CarouselLobbyItemListView : BaseLobbyItemListView

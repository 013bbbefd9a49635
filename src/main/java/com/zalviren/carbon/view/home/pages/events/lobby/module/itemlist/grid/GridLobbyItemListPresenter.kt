/*
 * Adds nothing to BaseLobbyItemListPresenter and gives the grid fragment its own presenter type to
 * inject.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenter

interface GridLobbyItemListPresenter : BaseLobbyItemListPresenter

/*
 * Adds nothing to BaseLobbyItemListPresenter and gives the carousel fragment its own presenter
 * type to inject.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenter

interface CarouselLobbyItemListPresenter : BaseLobbyItemListPresenter

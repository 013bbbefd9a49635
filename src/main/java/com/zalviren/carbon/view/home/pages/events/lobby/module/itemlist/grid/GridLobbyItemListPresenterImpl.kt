/*
 * Grid presenter with no body: it passes the EventInteractor to BaseLobbyItemListPresenterImpl and
 * inherits everything else.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenterImpl

class GridLobbyItemListPresenterImpl(eventInteractor: EventInteractor) :
        BaseLobbyItemListPresenterImpl(eventInteractor), GridLobbyItemListPresenter

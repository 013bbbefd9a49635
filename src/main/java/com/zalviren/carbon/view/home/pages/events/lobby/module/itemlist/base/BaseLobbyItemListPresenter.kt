/*
 * Presenter contract for lobby item lists, binding the base child-list presenter to Item and
 * BaseLobbyItemListView.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

interface BaseLobbyItemListPresenter : BaseLobbyChildListPresenter<Item, BaseLobbyItemListView>

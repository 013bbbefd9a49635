/*
 * Presenter contract for child-list lobby blocks: load a block by a possibly null id, load its
 * children from a LobbyBlock, and report errors, showing the generic error only when asked.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter

interface BaseLobbyChildListPresenter<ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>>
    : BasePaginatedListFragmentPresenter<ChildType, ViewType> {

    fun executeBlock(blockId: Long?)

    fun executeBlockChildList(block: LobbyBlock)

    fun onBlockError(showGenericError: Boolean = false)
}

/*
 * Declares the callbacks the child-list presenter drives: setting the block title, asking whether
 * this is the summary variant, and signalling that the block finished loading or should remove
 * itself.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface BaseLobbyChildListView<ChildType : LobbyBlockChildItem> : BasePaginatedListFragmentView<ChildType> {
    fun setBlockName(name: String)

    fun isSummaryView(): Boolean

    fun onBlockLoadedCompletely()

    fun removeBlockItself()
}

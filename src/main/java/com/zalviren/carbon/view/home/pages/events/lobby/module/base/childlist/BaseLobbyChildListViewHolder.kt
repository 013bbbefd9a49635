/*
 * Base holder for rows that show lobby block children; onBind does nothing by default, so
 * subclasses override it and must handle a null item.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import android.view.View
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

abstract class BaseLobbyChildListViewHolder<ChildType : LobbyBlockChildItem>(
    itemView: View
) : BaseRecyclerViewHolder(itemView) {
    open fun onBind(item: ChildType?) {}
}

/*
 * Turns each LobbyBlockContent into one live stream row: it inflates item_lobby_live_stream, wraps
 * it in LobbyLiveStreamListViewHolder and lets the holder fill itself in onBind. Click handling is
 * attached only when a holder is created, and it goes to the listener given to the constructor.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

@StabilityInferred(parameters = 0)
class LobbyLiveStreamListAdapter(
    val clickListener: BaseRecyclerAdapter.ItemClickListener<LobbyBlockContent>
) : BaseLobbyChildListAdapter<LobbyBlockContent>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseLobbyChildListViewHolder<LobbyBlockContent> {
        val itemView = inflateHolderView(parent, R.layout.item_lobby_live_stream)
        val viewHolder = LobbyLiveStreamListViewHolder(itemView)
        // The adapter's whole itemList is passed here, not a single item, so this runs once per
        // holder and not again on each bind.
        ListUtils.makeOnItemClickForList(viewHolder.itemView, viewHolder, clickListener, itemList)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<LobbyBlockContent>, position: Int) {
        // The cast throws if there is no item at this position.
        val item = getItemAtPosition(position) as LobbyBlockContent
        holder.onBind(item)
    }
}

/*
 * Builds the rows of a lobby item list. Each row is inflated from item_lobby_item_list into a
 * LobbyItemViewHolder, and its tap is wired to the listener given to the constructor. Binding
 * passes the Item at the given position to the holder, which fills its views.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

@StabilityInferred(parameters = 0)
open class LobbyItemAdapter(private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>) : BaseLobbyChildListAdapter<Item>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): LobbyItemViewHolder {

        val view = inflateHolderView(parent, R.layout.item_lobby_item_list)
        val lobbyItemViewHolder = LobbyItemViewHolder(view)
        // Click wiring happens once, when the holder is created, not on every bind. It is handed
        // the adapter's itemList so a tap can be routed to the listener.
        ListUtils.makeOnItemClickForList(lobbyItemViewHolder.itemView,
                lobbyItemViewHolder, itemClickListener, itemList)

        return lobbyItemViewHolder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Item>, position: Int) {
        // The looked-up item may be null, and LobbyItemViewHolder.onBind handles that case itself.
        holder.onBind(getItemAtPosition(position))
    }

}

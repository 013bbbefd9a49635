/*
 * Adapter for the carousel strip that uses its own item layout and forces every bound item to one
 * width. That width is half of the window width minus the RecyclerView's horizontal padding. It is
 * computed on the first bind, stored in itemWidth and reused for all later binds.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

class CarouselLobbyItemAdapter(private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>)
    : LobbyItemAdapter(itemClickListener) {

    /**
     * Stays null until the first bind computes it. A value set before then is used as is, and the
     * value is never recomputed, so later padding or window changes do not apply.
     */
    var itemWidth: Int? = null

    /**
     * Inflates item_lobby_item_list_carousel instead of the base layout and wires clicks to
     * itemClickListener through ListUtils with the adapter's itemList.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): LobbyItemViewHolder =
            LobbyItemViewHolder(inflateHolderView(parent, R.layout.item_lobby_item_list_carousel))
                    .also { holder ->
                        ListUtils.makeOnItemClickForList(holder.itemView, holder, itemClickListener, itemList)
                    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Item>, position: Int) {
        val item = getItemAtPosition(position)

        if (itemWidth == null) {
            itemWidth = calculateItemWidth()
        }

        itemWidth?.let { width ->
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                this.width = width
            }
        }

        holder.onBind(item)
    }

    // Two items share the window width left after the list's horizontal padding
    private fun calculateItemWidth(): Int {
        val padding = attachedRecyclerView.paddingStart + attachedRecyclerView.paddingEnd
        // Uses integer division. For example, a 1080 px window with 48 px padding on each side
        // gives (1080 - 96) / 2 = 492 px.
        return (WindowHelper.getWindowWidth() - padding) / 2
    }

}

/*
 * Lists maps in a RecyclerView and shows each map's name in an item_map row; clicks go to the
 * listener handed to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Map
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

class MapListAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Map>) :
    BaseRecyclerAdapter<Map, MapListViewHolder>(itemClickListener) {
    override fun initViewHolder(parent: ViewGroup, viewType: Int): MapListViewHolder {
        return MapListViewHolder(inflateHolderView(parent, R.layout.item_map))
    }

    override fun onBindViewHolder(holder: MapListViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        // position indexes itemList directly, so it must lie within the list the base adapter
        // holds.
        val map = itemList[position]
        holder.textMapName.text = map.name
    }
}

/*
 * Binds Region items to rows that show the region name, with two row kinds chosen by whether the
 * region has any maps. Type 1 rows get the list click handler, a ripple background and a visible
 * chevron, and type 2 rows get no click handler, a plain white background and no chevron. All of
 * this is set once when the holder is created, because RecyclerView only reuses a holder for the
 * same view type.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils

class LocationListAdapter(itemList: ArrayList<Region>, private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Region>) : BaseRecyclerAdapter<Region, LocationViewHolder>(itemList) {


    override fun initViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(inflateHolderView(parent, R.layout.item_location)).apply {
            when (viewType) {
                1 -> {
                    ListUtils.makeOnItemClickForList(itemView, this, itemClickListener, itemList)
                    itemView.background = ResourceHelper.getDrawable(R.drawable.ripple_white)
                }
                else -> {
                    itemView.setOnClickListener(null)
                    itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
                }
            }
            imageChevronEnd.visibility = if (viewType == 1) View.VISIBLE else View.GONE
        }
    }


    /**
     * Only the name changes per position, since the click wiring and chevron were fixed for this
     * holder's view type in initViewHolder.
     */
    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        itemList[position].run {
            holder.textName.text = name
        }
    }

    /**
     * For example, a region whose mapList holds two maps gives 1, and a region with an empty
     * mapList gives 2.
     */
    override fun getItemViewType(position: Int) = if (ListUtils.isListNotEmpty(itemList[position].mapList)) 1 else 2
}

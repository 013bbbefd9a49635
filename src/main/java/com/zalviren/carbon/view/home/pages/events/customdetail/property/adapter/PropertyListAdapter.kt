/*
 * Adapter that shows Property items in the shared common item layout, passing clicks to the given
 * listener.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.property.adapter

import android.view.ViewGroup

import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.view.base.adapter.CommonItemListAdapter
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

import java.util.ArrayList

class PropertyListAdapter(
    itemList: ArrayList<Property>, itemClickListener: BaseRecyclerAdapter.ItemClickListener<Property>
) : CommonItemListAdapter<Property, CommonItemViewHolder>(itemList, itemClickListener) {

    /**
     * Every view type gets the same holder, inflated from the layout that initLayoutId returns.
     */
    override fun initViewHolderField(parent: ViewGroup, viewType: Int): CommonItemViewHolder =
        CommonItemViewHolder(inflateHolderView(parent, initLayoutId()))

}

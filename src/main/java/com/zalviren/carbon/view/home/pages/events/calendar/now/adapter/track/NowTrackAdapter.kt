/*
 * Recycler adapter that shows Track items in the item_track_happening_now layout, wrapping each
 * row in a NowTrackViewHolder and binding the track found at its position.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.track

import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Track
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

class NowTrackAdapter : BaseRecyclerAdapter<Track, NowTrackViewHolder>() {
    override fun initViewHolder(parent: ViewGroup, viewType: Int): NowTrackViewHolder {
        val view: View = inflateHolderView(parent, R.layout.item_track_happening_now)
        return NowTrackViewHolder(view)
    }

    override fun onBindViewHolder(holder: NowTrackViewHolder, position: Int) {
        val track: Track? = itemList[position]
        // The !! throws if the list holds null at this position.
        holder.bind(track!!)
    }

    override fun swapItems(swapList: ArrayList<Track>) {
        // An empty list skips safeSort and goes straight to the base swap.
        if (ListUtils.isListNotEmpty(swapList)) {
            ListUtils.safeSort(swapList)
        }
        super.swapItems(swapList)
    }
}

/*
 * Adapts a list of video rooms to a RecyclerView, inflating one row layout per item and handing
 * each room to InternalVideoRoomViewHolder for binding, with clicks going to the listener passed
 * to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.base.adapter.CommonItemListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

class LinkedVideoRoomListAdapter(
    itemList: ArrayList<VideoRoom>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<VideoRoom>
) :
    CommonItemListAdapter<VideoRoom, InternalVideoRoomViewHolder>(itemList, itemClickListener) {
    override fun initLayoutId(): Int {
        return R.layout.item_internal_video_room
    }

    override fun initViewHolderField(
        parent: ViewGroup,
        viewType: Int
    ): InternalVideoRoomViewHolder {
        val view: View = inflateHolderView(parent, initLayoutId())
        return InternalVideoRoomViewHolder(view)
    }

    override fun onBindViewHolder(holder: InternalVideoRoomViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val videoRoom: VideoRoom? = itemList[position]
        // A null entry skips the room-specific binding, so the row keeps whatever the base class
        // and any earlier binding left in it.
        if (videoRoom != null) {
            holder.onBind(videoRoom)
        }
    }

    /**
     * Every row reports the same view type, so any recycled holder can serve any position.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }
}

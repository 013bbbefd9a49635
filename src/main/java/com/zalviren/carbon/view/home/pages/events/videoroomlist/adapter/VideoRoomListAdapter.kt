/*
 * Adapter behind the filterable list of video rooms. It chooses a layout for each room by whether
 * the signed-in user is among that room's moderators. getItemViewType decides the type,
 * initViewHolder inflates the matching layout and wires the join button, and onBindViewHolder
 * hands the room to VideoRoomViewHolder.onBind. The current user id is read once, when the adapter
 * is built, and every later view type check compares against it.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

class VideoRoomListAdapter(
    private val joinClickListener: BaseRecyclerAdapter.ItemClickListener<VideoRoom>
) : BaseFilterRecyclerAdapter<VideoRoom, VideoRoomViewHolder>() {

    /**
     * Captured at construction, so a session change afterwards is not seen until a new adapter is
     * created.
     */
    private var currentUserId = SessionManager.getCurrentUser().id


    @Synchronized
    @Suppress("NullableProblems")
    override fun filterCondition(indexItem: VideoRoom?, filterText: String): Boolean {
        // A room passes the filter when the text appears in either its name or its description.
        return TextUtilsFrame.safeContains(indexItem?.name, filterText) ||
                TextUtilsFrame.safeContains(indexItem?.description, filterText)
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): VideoRoomViewHolder {
        // Type 1 (moderator) and type 0 differ only in layout. Both are bound by the same holder
        // class, so both layouts need every view id that VideoRoomViewHolder looks up.
        val viewHolder = if (viewType == 1) {
            VideoRoomViewHolder(
                inflateHolderView(parent, R.layout.item_video_room_list_moderator)
            )
        } else {
            VideoRoomViewHolder(
                inflateHolderView(parent, R.layout.item_video_room_list_regular)
            )
        }

        // The join click is attached once per created holder rather than on each bind. The item is
        // therefore taken from itemList at click time, not from the room first bound.
        ListUtils.makeOnItemClickForList(
            viewHolder.buttonJoin, viewHolder, joinClickListener, itemList
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: VideoRoomViewHolder, position: Int) {
        Logger.dS(
            TAG, "onBindViewHolder() called with: " +
                    "holder = [$holder], position = [$position]"
        )

        // Binding does not depend on the view type here; the holder reads its own itemViewType
        // when it sets the join button.
        val item = itemList[position]
        holder.onBind(item)
    }

    // check view should inflate as admin view or regular view
    override fun getItemViewType(position: Int): Int {
        val item = itemList[position]

        // A null moderator entry maps to 0, so it can only match a current user id of 0.
        val ids = item.moderators.map { it?.userId ?: 0 }

        return if (ids.contains(currentUserId)) 1 else 0

    }

}

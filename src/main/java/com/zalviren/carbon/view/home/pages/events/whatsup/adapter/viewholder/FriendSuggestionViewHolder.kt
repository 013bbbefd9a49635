/*
 * Holds the views of one friend-suggestion row, including a horizontal nested list of groups that
 * runs on its own GroupAdapter. Binding code sets the public view fields directly and hands each
 * row's groups to swapGroups.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group.GroupAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.widget.UniformTextView
import java.util.ArrayList

class FriendSuggestionViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageFriendSuggestion: ImageView
    val textName: UniformTextView
    val textTitle: UniformTextView
    val textCompany: UniformTextView
    val textAction: TextView
    val recyclerView: RecyclerView

    private val groupAdapter: GroupAdapter

    init {
        imageFriendSuggestion = itemView.findViewById(R.id.image_friend_suggestion)
        textName = itemView.findViewById(R.id.text_name)
        textTitle = itemView.findViewById(R.id.text_title)
        textCompany = itemView.findViewById(R.id.text_company)
        textAction = itemView.findViewById(R.id.text_call_to_action)
        recyclerView = itemView.findViewById(R.id.recycler_group_list)
        // Each holder builds its own adapter, so recycled rows never share group data; when a
        // holder is rebound, swapGroups simply replaces the previous row's groups.
        groupAdapter = GroupAdapter()
        // The nested list scrolls horizontally and is not reversed, so the first group in the list
        // appears at the leading edge.
        recyclerView.layoutManager = LinearLayoutManager(itemView.context
                , LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = groupAdapter
    }

    /**
     * This only forwards the list to the inner adapter; how the adapter stores it and refreshes
     * the view is decided inside GroupAdapter.
     */
    fun swapGroups(groupList: ArrayList<Group>) {
        groupAdapter.swapItems(groupList)
    }
}

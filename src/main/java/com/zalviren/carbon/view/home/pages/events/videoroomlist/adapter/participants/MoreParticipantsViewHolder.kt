/*
 * Holder for the trailing "more participants" cell, which shows how many participants are not
 * drawn as avatars.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.ResourceHelper

open class MoreParticipantsViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val textRemaining: TextView = itemView.findViewById(R.id.text_video_room_remaining_participants)

    /**
     * The count is formatted into the string resource. For example, 9 participants with 4 avatars
     * shown gives 5.
     */
    open fun onBind(count: Int) {
        textRemaining.text = ResourceHelper.getStringById(
            R.string.video_room_remaining_participants,
            count
        )
    }
}

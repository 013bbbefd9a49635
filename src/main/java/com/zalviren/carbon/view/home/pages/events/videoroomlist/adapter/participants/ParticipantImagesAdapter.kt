/*
 * Adapter for a room's avatar strip. It caps the strip at five cells. Up to five participants are
 * all shown as images; beyond that, four images plus one marker cell stand for the rest. The
 * marker's position and flag drive getItemViewType, which picks the holder type, and
 * onBindViewHolder binds the marker with the hidden count.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.Logger

class ParticipantImagesAdapter(
    val participants: ArrayList<VideoRoomParticipant>
) : BaseFilterRecyclerAdapter<VideoRoomParticipant, BaseRecyclerViewHolder>() {

    init {
        // With five or fewer participants the adapter uses the caller's list directly rather than
        // a copy.
        if (participants.size <= 5) {
            itemList = participants
        } else {
            // For example, 8 participants gives 4 image cells followed by one marker that stands
            // for the other 4.
            itemList.addAll(participants.take(4))
            itemList.add(VideoRoomParticipant(true))
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        Logger.dS(
            TAG, "onBindViewHolder() called " +
                    "with: holder = [$holder], position = [$position]"
        )

        when (holder) {
            is ParticipantImageViewHolder -> {
                // Only image positions reach this branch, and they hold real participants.
                val participant = itemList[position]
                holder.onBind(participant)
            }

            is MoreParticipantsViewHolder -> holder.onBind(participants.size - 4)
            else -> {
                Logger.e(TAG, "onBindViewHolder() called with unknown ViewHolder type.")
            }
        }
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // Any view type other than 0 inflates the remaining-count cell.
        return if (viewType == 0)
            ParticipantImageViewHolder(
                inflateHolderView(parent, R.layout.item_video_room_participant)
            ) else
            MoreParticipantsViewHolder(
                inflateHolderView(parent, R.layout.item_video_room_remaining_participants)
            )
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 applies only to the last position, and only when that item's isMoreHolder is
        // true. Every other position, including a five-or-fewer list, renders as an image.
        return if (position == itemList.lastIndex && itemList[position]?.isMoreHolder == true) 1 else 0
    }
}

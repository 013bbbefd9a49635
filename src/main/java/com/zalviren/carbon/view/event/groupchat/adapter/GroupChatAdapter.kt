/*
 * Shows group chat messages in a list. Each message is marked as either the current attendee's own
 * or someone else's. Only messages from other attendees are clickable, using a ripple background.
 * Own messages get a plain white background and no click listener. Binding looks up the sender's
 * profile for every row to fill in the name and a circular avatar.
 */
package com.zalviren.carbon.view.event.groupchat.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils

class GroupChatAdapter(
    private val attendeeId: Long?,
    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<GroupChatMessage>
) : BaseRecyclerAdapter<GroupChatMessage, GroupChatViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): GroupChatViewHolder {
        // Both view types inflate the same layout; viewType only changes the click behaviour and
        // the background.
        val holder = GroupChatViewHolder(inflateHolderView(parent, R.layout.item_group_chat))

        when (viewType) {
            HOLDER_ITEM -> {
                // The click helper receives itemList, so clicks resolve against the list's current
                // contents.
                ListUtils.makeOnItemClickForList(holder.itemView, holder, itemClickListener, itemList)
                holder.itemView.background = ResourceHelper.getDrawable(R.drawable.ripple_white)
            }

            else -> {
                holder.itemView.setOnClickListener(null)
                holder.itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with attendeeId 5, a message from attendee 5 gives HOLDER_MY_ITEM (2) and
        // one from attendee 7 gives HOLDER_ITEM (1). With a null attendeeId, every row is
        // HOLDER_ITEM.
        val holderType: Int = if (attendeeId == null || itemList[position].attendeeId != attendeeId) {
            HOLDER_ITEM
        } else {
            HOLDER_MY_ITEM
        }
        return holderType
    }

    override fun onBindViewHolder(holder: GroupChatViewHolder, position: Int) {
        val item = itemList[position]

        // Formats createdAt as, for example, "Mar 4, 3:07 PM". The ?. calls skip any view the
        // layout lacks.
        holder.textDate?.text = DateHelper.getDateAsString(item.createdAt, "MMM d, h:mm aaa")
        holder.textMessage?.text = item.body

        // The profile is looked up on every bind rather than cached, so each row shows the profile
        // data current at bind time.
        val profile = AttendeeHelper.getProfileFromAttendeeId(item.attendeeId)

        holder.textName?.text = profile.fullName
        GlideProvider.loadUrl(holder.itemView.context, profile.pictureUrl, holder.imageProfile, RequestOptions.circleCropTransform(), RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar))
    }

    companion object {
        private const val HOLDER_ITEM = 1
        private const val HOLDER_MY_ITEM = 2
    }
}

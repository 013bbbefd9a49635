/*
 * Holder for one video room row. onBind writes the name, the description with its markup stripped,
 * and the room icon with its alt text. It then sets the join button's enabled state and label from
 * the room status, capacity and the row's view type. Last, it builds a horizontal, overlapping
 * strip of participant avatars backed by a fresh ParticipantImagesAdapter. Holders are recycled,
 * so every bind overwrites each view it touches.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.widget.OverlapDecoration
import com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants.ParticipantImagesAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import org.jsoup.Jsoup

open class VideoRoomViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    /**
     * These properties are non-null Kotlin types, so constructing the holder throws if the
     * inflated layout lacks any of the six ids.
     */
    val textName: TextView = itemView.findViewById(R.id.text_video_room_name)

    val textDescription: TextView = itemView.findViewById(R.id.text_video_room_description)

    val imageIcon: ImageView = itemView.findViewById(R.id.image_video_room_icon)

    val buttonJoin: Button = itemView.findViewById(R.id.button_video_room_join)

    val frameImageList: FrameLayout = itemView.findViewById(R.id.frame_video_room_images_container)

    val recyclerImageList: RecyclerView = itemView.findViewById(R.id.recycler_video_room_participant_images)

    private fun setDescriptionText(room: VideoRoom) {
        val description = room.description
        // A null or empty description clears the text, so a recycled row never keeps the previous
        // room's description.
        if (description == null || !TextUtilsFrame.isNotEmpty(description)) {
            textDescription.text = ""
            return
        }

        // Jsoup removes markup tags from text and set to TextView to display
        Jsoup.parse(description)?.run {
            // text() returns only the visible text with whitespace collapsed. For example, "<p>Hi
            // <b>all</b></p>" becomes "Hi all". Markup that has no visible text leaves the field
            // blank.
            val text = text()
            if (TextUtilsFrame.isNotEmpty(text)) {
                textDescription.text = text
            } else {
                textDescription.text = ""
            }
        } ?: run {
            textDescription.text = ""
        }
    }

    private fun setJoinButton(buttonJoin: Button, isEnabled: Boolean, @StringRes stringRes: Int) {
        buttonJoin.isEnabled = isEnabled
        buttonJoin.text = ResourceHelper.getStringById(stringRes)
    }

    /**
     * Sets every view on each call, because the holder may still show another room from an earlier
     * bind.
     */
    open fun onBind(videoRoom: VideoRoom) {
        textName.text = videoRoom.name
        setDescriptionText(videoRoom)

        // Load image
        val context = imageIcon.context

        // Load image, to decorative or non-decorative imageView
        AccessibilityHelper.loadImageWithAltText(
            context, imageIcon,
            AccessibilityImageUrlHolder(
                videoRoom.pictureUrl, videoRoom.pictureAltText,
                videoRoom.pictureIsDecorative
            ),

            // cropping
            GlideProvider.getRoundedCornerCenterCropRequestOption(
                R.dimen.video_chat_common_radius
            ),
            // pre load placeholder
            RequestOptions.placeholderOf(R.drawable.ic_placeholder_square)
        )

        // button state
        if ("enabled" == videoRoom.status) {
            // Comparing the literal first sends a null status to the closed branch. A full room
            // disables the button only on non-moderator rows (view type 1 is the moderator row),
            // so moderators can still join a full room.
            if (videoRoom.isFull && itemViewType != 1) {
                setJoinButton(buttonJoin, false, R.string.video_room_join_button_full)
            } else {
                setJoinButton(buttonJoin, true, R.string.video_room_join_button_available)
            }
        } else {
            setJoinButton(buttonJoin, false, R.string.video_room_join_button_closed)
        }

        // A new layout manager is attached on every bind.
        recyclerImageList.layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
        // check recycler decoration exists
        if (recyclerImageList.itemDecorationCount == 0) {
            // add overlap decoration
            recyclerImageList.addItemDecoration(OverlapDecoration())
        } else {
            recyclerImageList.invalidateItemDecorations()
        }

        // The copy matters because ParticipantImagesAdapter may adopt the passed list as its own
        // itemList. Without it, changes to the adapter's list would reach videoRoom.participants.
        val images = ArrayList(videoRoom.participants)
        recyclerImageList.adapter = ParticipantImagesAdapter(images)
    }

}

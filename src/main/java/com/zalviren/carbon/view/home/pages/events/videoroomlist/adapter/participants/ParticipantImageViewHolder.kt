/*
 * Holder that draws one participant's picture as a circle-cropped avatar.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.participants

import android.view.View
import android.widget.ImageView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.manager.GlideProvider

open class ParticipantImageViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.image_video_room_participant)

    /**
     * The avatar placeholder shows until the picture loads, and it stays visible if the URL gives
     * no image.
     */
    open fun onBind(participant: VideoRoomParticipant) {
        GlideProvider.loadUrl(
            image.context,
            participant.pictureUrl,
            image,
            // cropping
            RequestOptions.circleCropTransform(),
            // pre load placeholder
            RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
        )
    }
}

/*
 * Holds the image, title and message views of an announcement row; the message view uses its own
 * id, text_announcement_message, rather than a shared text_message id.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class RecentAnnouncementViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageAnnouncement: ImageView
    val textTitle: TextView
    val textMessage: TextView

    init {
        imageAnnouncement = itemView.findViewById(R.id.image_announcement)
        textTitle = itemView.findViewById(R.id.text_title)
        textMessage = itemView.findViewById(R.id.text_announcement_message)
    }
}

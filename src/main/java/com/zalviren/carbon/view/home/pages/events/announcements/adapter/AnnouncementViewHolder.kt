/*
 * Holds the views of one announcement row, looked up once when the holder is created so that
 * binding can set them without searching the layout again.
 */
package com.zalviren.carbon.view.home.pages.events.announcements.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class AnnouncementViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageAnnouncement: ImageView = itemView.findViewById(R.id.image_announcement)
    val textTitle: TextView = itemView.findViewById(R.id.text_title)
    val textMessage: TextView = itemView.findViewById(R.id.text_message)
    val textDate: TextView = itemView.findViewById(R.id.text_date)
    val imageChevronEnd: ImageView = itemView.findViewById(R.id.image_chevron_end)
}

/*
 * Holds the title and hour text views of an upcoming-session row, found once at construction for
 * the adapter to fill.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class UpcomingSessionViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val textTitle: TextView
    val textHour: TextView

    init {
        textTitle = itemView.findViewById(R.id.text_title)
        textHour = itemView.findViewById(R.id.text_hour)
    }
}

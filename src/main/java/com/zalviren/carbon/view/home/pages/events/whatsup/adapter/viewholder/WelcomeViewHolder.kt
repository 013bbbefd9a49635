/*
 * Holds the header and message text views of a welcome row, found once at construction for the
 * adapter to fill.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class WelcomeViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val textHeader: TextView
    val textMessage: TextView

    init {
        textHeader = itemView.findViewById(R.id.text_header)
        textMessage = itemView.findViewById(R.id.text_message)
    }
}

/*
 * Extends the header holder with a second time line and its container, which the agenda adapter
 * shows only when the user's time differs.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R

class VirtualHeaderViewHolder(itemView: View) :
        HeaderViewHolder(itemView) {
    val textYourTime: TextView = itemView.findViewById(R.id.text_your_time)
    val holderYourTime: View = itemView.findViewById(R.id.linear_your_time)
}

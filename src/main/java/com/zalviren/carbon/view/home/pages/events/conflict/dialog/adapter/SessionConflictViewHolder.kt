/*
 * Holds the two text views of a conflict row, found once by id when the holder is created, so
 * binding only sets their text.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class SessionConflictViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val textSessionDate: TextView = itemView.findViewById(R.id.textSessionDate)
    val textSessionName: TextView = itemView.findViewById(R.id.textSessionName)
}

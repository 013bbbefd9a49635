/*
 * Holds the header text view, looked up once from the row layout; the class is open so the virtual
 * header can add its own views.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import kotlin.jvm.JvmField

open class HeaderViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    @JvmField
    val textHeader: TextView = itemView.findViewById(R.id.text_header)
}

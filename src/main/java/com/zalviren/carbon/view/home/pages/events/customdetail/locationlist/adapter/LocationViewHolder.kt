/*
 * Holds the name text and end chevron of one location row, looked up once from the item layout so
 * the adapter can reuse them.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class LocationViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {


    val textName: TextView = itemView.findViewById(R.id.text_name)
    val imageChevronEnd: ImageView = itemView.findViewById(R.id.image_chevron_end)
}

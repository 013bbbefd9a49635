/*
 * Holds the map name text view of one map row, looked up once when the holder is created.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class MapListViewHolder(view: View) : BaseRecyclerViewHolder(view) {

    val textMapName: TextView = itemView.findViewById(R.id.text_map_name)
}

/*
 * Holds a search-list row and, beyond what EventListViewHolder binds, looks up the join image that
 * the adapter shows or hides for each event.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter

import android.view.View
import android.widget.ImageView

import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder

class LineEventListViewHolder(itemView: View) : EventListViewHolder(itemView) {
  val imageJoin: ImageView

  init {
    imageJoin = itemView.findViewById(R.id.image_join)
  }
}

/*
 * Holds a search-list row that, besides the base event views, looks up a groups section by id: a
 * container view, a text view and a nested RecyclerView.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListViewHolder

class TogetherEventListViewHolder(itemView: View) : EventListViewHolder(itemView) {
  val linearGroups: View
  val textGroupHolder: TextView
  val recyclerGroupList: RecyclerView

  init {
    linearGroups = itemView.findViewById(R.id.linear_groups)
    textGroupHolder = itemView.findViewById(R.id.text_group_holder)
    recyclerGroupList = itemView.findViewById(R.id.recycler_group_list)
  }
}

/*
 * Holds the query TextView of one search-history row and turns on swiping, so each row can take
 * part in the adapter's dismiss path.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter

import android.view.View
import android.widget.TextView

import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class SearchHistoryViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val textQuery: TextView

    init {
        textQuery = itemView.findViewById(R.id.text_query)

        setSwipeEnabled(true)
    }
}

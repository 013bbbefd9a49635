/*
 * Backs a RecyclerView of past search queries, with each row showing one SearchHistory's query
 * text from item_search_history. A swipe dismiss on a row goes to the separately supplied dismiss
 * listener, while ordinary clicks go to the base adapter's listener.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SearchHistory
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

class SearchHistoryAdapter(
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>?,
    private val itemDismissListener: BaseRecyclerAdapter.ItemClickListener<SearchHistory>
) : BaseRecyclerAdapter<SearchHistory, SearchHistoryViewHolder>(itemClickListener) {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val inflatedView = inflateHolderView(parent, R.layout.item_search_history)

        return SearchHistoryViewHolder(inflatedView)
    }

    override fun onBindViewHolder(searchHistoryViewHolder: SearchHistoryViewHolder, position: Int) {
        val history = itemList[position]

        searchHistoryViewHolder.textQuery.text = history.query
    }

    /**
     * The entry at the swiped position is handed to itemDismissListener through ListUtils, and the
     * method returns true whatever that listener does.
     */
    override fun onItemDismiss(position: Int): Boolean {
        ListUtils.makeOnItemClickForList(position, itemDismissListener, itemList)

        return true
    }
}

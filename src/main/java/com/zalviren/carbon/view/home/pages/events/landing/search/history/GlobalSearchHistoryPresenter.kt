/*
 * Contract between the history list fragment and its presenter: load one event's saved searches
 * into the list, and delete a single saved entry.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import com.zalviren.carbon.model.entity.SearchHistory
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface GlobalSearchHistoryPresenter : BaseListFragmentPresenter<SearchHistory, GlobalSearchHistoryView> {
    fun removeSearchHistoryItem(searchHistory: SearchHistory)
    fun executeHistory(eventId: Long)
}

/*
 * Supplies the upcoming-event variant of the search result list. It takes a presenter injected
 * under the "search_result_upcoming" qualifier and reports isPast as false. Its Builder copies the
 * builder's searchSubComponent onto the new fragment so that initDagger can inject it.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultListFragment
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter

import javax.inject.Inject
import javax.inject.Named

class SearchUpcomingEventListFragment : SearchResultListFragment() {
    @Inject
    @Named("search_result_upcoming")
    internal lateinit var presenterSearchResult: SearchResultPresenter

    override fun initPresenter(): SearchResultPresenter {
        return presenterSearchResult
    }

    override fun initDagger() {
        super.initDagger()
        // Requires searchSubComponent to have been set by Builder.build before this runs.
        searchSubComponent!!.inject(this)
    }

    override fun isPast(): Boolean {
        return false
    }

    class Builder : SearchResultListFragment.ResultBuilder<Builder, SearchUpcomingEventListFragment>() {
        override fun build(): SearchUpcomingEventListFragment {
            val fragment = super.build()
            fragment.searchSubComponent = searchSubComponent
            return fragment
        }

        override fun initClass(): Class<SearchUpcomingEventListFragment> {
            return SearchUpcomingEventListFragment::class.java
        }
    }
}

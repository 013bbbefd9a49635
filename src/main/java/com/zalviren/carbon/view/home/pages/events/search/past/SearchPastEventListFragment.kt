/*
 * Shows search results for past events by reusing SearchResultListFragment, with isPast returning
 * true and a presenter injected under the past-results name. Fragments must come from the Builder,
 * which hands each one the search subcomponent that initDagger needs.
 */
package com.zalviren.carbon.view.home.pages.events.search.past

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultListFragment
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter

import javax.inject.Inject
import javax.inject.Named

class SearchPastEventListFragment : SearchResultListFragment() {

  @Inject
  @Named("search_result_past")
  internal lateinit var presenterSearchResult: SearchResultPresenter

  override fun initPresenter(): SearchResultPresenter {
    return presenterSearchResult
  }

  override fun initDagger() {
    super.initDagger()
    // The !! throws if searchSubComponent was never set, which happens when the fragment is not
    // made by Builder.build.
    searchSubComponent!!.inject(this)
  }

  override fun isPast(): Boolean {
    return true
  }

  class Builder : SearchResultListFragment.ResultBuilder<Builder, SearchPastEventListFragment>() {

    override fun initClass(): Class<SearchPastEventListFragment> {
      return SearchPastEventListFragment::class.java
    }

    public override fun build(): SearchPastEventListFragment {
      val fragment = super.build()
      // Set after the base build, so the subcomponent is present before the fragment's initDagger
      // runs.
      fragment.searchSubComponent = searchSubComponent
      return fragment
    }
  }
}

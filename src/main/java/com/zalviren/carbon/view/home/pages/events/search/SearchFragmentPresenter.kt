/*
 * Contract for the search screen's presenter: run the access-code check and publish a submitted
 * query.
 */
package com.zalviren.carbon.view.home.pages.events.search

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface SearchFragmentPresenter : BaseToolbarFragmentPresenter<SearchFragmentView> {

    fun checkAccessCodeDialog()

    fun searchQuery(query: String)
}

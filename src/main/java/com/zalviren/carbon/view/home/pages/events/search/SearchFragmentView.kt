/*
 * Contract the search fragment implements for its presenter: open the access code dialog, or show
 * a code error.
 */
package com.zalviren.carbon.view.home.pages.events.search

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface SearchFragmentView : BaseToolbarFragmentView {

    fun showAccessCodeDialog()

    fun showCodeError(title: String,
                      message: String)
}

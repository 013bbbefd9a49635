/*
 * Toolbar fragment view contract whose one addition lets the presenter set the title.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface MapListToolbarFragmentView : BaseToolbarFragmentView {

    fun setTitle(title: String)
}

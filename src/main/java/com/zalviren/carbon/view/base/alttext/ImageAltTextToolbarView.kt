/*
 * View contract that adds a navigation click callback to the toolbar view.
 */
package com.zalviren.carbon.view.base.alttext

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface ImageAltTextToolbarView : BaseToolbarFragmentView {
    fun onNavigationClick()
}

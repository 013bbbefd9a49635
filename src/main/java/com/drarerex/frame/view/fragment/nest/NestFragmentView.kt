/*
 * Contract that lets the presenter tell the nest fragment to place its child.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

internal interface NestFragmentView : BaseToolbarFragmentView {
    fun openFragment()
}

/*
 * Contract the presenter uses to switch the fragment's shake detection on or off.
 */
package com.zalviren.carbon.view.home.pages.shake

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * Shake View Interface
 *
 */
interface ShakeView : BaseToolbarFragmentView {

    fun updateShakeHandling(enabled: Boolean)
}

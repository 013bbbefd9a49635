package com.zalviren.carbon.view.home.pages.shake

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * Passes shake status changes from the event bus to the view.
 */
interface ShakePresenter : BaseToolbarFragmentPresenter<ShakeView>

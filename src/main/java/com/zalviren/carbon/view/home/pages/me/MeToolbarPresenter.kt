package com.zalviren.carbon.view.home.pages.me

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * The profile is loaded when the view attaches; the screen asks nothing else of it.
 */
interface MeToolbarPresenter : BaseToolbarFragmentPresenter<MeToolbarView>

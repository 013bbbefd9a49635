package com.zalviren.carbon.view.home.pages.me.settings.legal

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * The terms details are loaded when the view attaches; the screen asks nothing else of it.
 */
interface LegalPresenter : BaseToolbarFragmentPresenter<LegalView>

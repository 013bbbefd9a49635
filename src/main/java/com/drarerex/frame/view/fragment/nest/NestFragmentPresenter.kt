/*
 * Module-internal presenter contract for NestFragmentView, adding nothing to the toolbar
 * presenter.
 */
package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

internal interface NestFragmentPresenter : BaseToolbarFragmentPresenter<NestFragmentView>

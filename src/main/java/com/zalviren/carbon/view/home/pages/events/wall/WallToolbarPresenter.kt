/*
 * Toolbar presenter contract bound to WallToolbarView, with no added methods.
 */
package com.zalviren.carbon.view.home.pages.events.wall

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface WallToolbarPresenter : BaseToolbarFragmentPresenter<WallToolbarView>

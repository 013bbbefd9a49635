/*
 * Presenter contract for single lobby blocks, with no methods of its own.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenter
import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseLobbyModulePresenter<ViewType : BaseFragmentView> : BaseFragmentPresenter<ViewType>

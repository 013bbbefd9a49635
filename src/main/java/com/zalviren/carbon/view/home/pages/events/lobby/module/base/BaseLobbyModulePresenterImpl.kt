/*
 * Abstract presenter base for lobby blocks, joining the framework fragment presenter with the
 * lobby presenter interface.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import androidx.compose.runtime.internal.StabilityInferred

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

@StabilityInferred(parameters = 2)
abstract class BaseLobbyModulePresenterImpl<ViewType : BaseLobbyModuleView> : BaseFragmentPresenterImpl<ViewType>(),
    BaseLobbyModulePresenter<ViewType>

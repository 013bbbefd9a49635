/*
 * Lets the lobby fragment ask for a component's lobby to be loaded by component id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface LobbyToolbarPresenter : BaseToolbarFragmentPresenter<LobbyToolbarView> {
    fun executeLobbyDetail(componentId: Long)
}

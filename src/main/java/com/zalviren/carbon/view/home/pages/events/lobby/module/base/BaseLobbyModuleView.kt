/*
 * View contract through which a lobby block's presenter reports loaded or removed.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base

import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseLobbyModuleView : BaseFragmentView {

    fun onBlockLoadedCompletely()

    fun removeBlockItself()
}

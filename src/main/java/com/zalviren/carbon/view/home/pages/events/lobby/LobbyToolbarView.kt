/*
 * Lets the presenter set the toolbar title, replace the lobby blocks, and then signal that block
 * handling has finished.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.zalviren.carbon.model.entity.LobbyBlock
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Completable

interface LobbyToolbarView : BaseToolbarFragmentView {
    fun blockManipulationFinished()

    fun setBlocksAsync(blockList: List<LobbyBlock>): Completable

    fun updateToolbarTitle(title: String)
}

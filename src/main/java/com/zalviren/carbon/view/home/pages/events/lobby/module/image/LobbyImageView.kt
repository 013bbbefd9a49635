/*
 * Contract through which the presenter delivers the one state an image block needs: what to load,
 * how to describe it and whether to draw it as a cover.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyImageView : BaseLobbyModuleView {

    fun updateViewState(viewState: ViewState)

    data class ViewState(
        val imageUrl: String,
        val imageAltText: String,
        val imageIsDecorative: Boolean,
        val isCoverImage: Boolean
    ) {
        companion object {
            /**
             * Empty URL and alt text, not decorative and not a cover; sent when the block cannot
             * be loaded.
             */
            val NO_IMAGE = ViewState("", "", false, false)
        }
    }
}

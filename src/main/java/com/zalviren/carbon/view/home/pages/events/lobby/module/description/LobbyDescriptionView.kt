/*
 * Declares the state a lobby description module renders and the one call that pushes it to the
 * view; every ViewState field has a default.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView
import com.drarerex.frame.model.AccessibilityImageUrlHolder

interface LobbyDescriptionView : BaseLobbyModuleView {

    data class ViewState(
        val isEnabled: Boolean = false,
        val accessibilityImageUrlHolder: AccessibilityImageUrlHolder = AccessibilityImageUrlHolder("", "", false),
        val eventName: String = "",
        val eventDays: String = "",
        val eventProgress: Float = -1f,
        val eventLocation: EventLocation? = null,
        val isLocationVisible: Boolean = false,
        val isCommunity: Boolean = false,
        val description: String = "",
    ) {

        companion object {

            /**
             * Shared instance equal to ViewState(), because isEnabled already defaults to false.
             */
            val DISABLED = ViewState(isEnabled = false)
        }
    }

    fun updateViewState(viewState: ViewState)
}

/*
 * Declares the actions the settings switches call to turn captions and text-to-speech on or off.
 */
package com.zalviren.carbon.view.amazon.settings

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PlayerSettingsToolbarPresenter : BaseToolbarFragmentPresenter<PlayerSettingsToolbarView> {
    fun updateCaptionState(isEnabled: Boolean)
    fun updateTtsState(isEnabled: Boolean)

}

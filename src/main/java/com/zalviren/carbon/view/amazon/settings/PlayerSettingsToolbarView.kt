/*
 * Declares how the settings presenter pushes a newly chosen caption or TTS language name into the
 * screen.
 */
package com.zalviren.carbon.view.amazon.settings

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface PlayerSettingsToolbarView : BaseToolbarFragmentView {
    fun updateCaptionLanguage(languageVisibleName: String)
    fun updateTtsLanguage(languageVisibleName: String)
}

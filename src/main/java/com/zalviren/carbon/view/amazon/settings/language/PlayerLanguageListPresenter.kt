/*
 * Declares the two presenter calls the language picker makes after persisting a choice, each
 * taking the visible name and the language keys before and after the change.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface PlayerLanguageListPresenter: BaseListFragmentPresenter<PlayerLanguage, PlayerLanguageListView> {

    fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
    fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
}

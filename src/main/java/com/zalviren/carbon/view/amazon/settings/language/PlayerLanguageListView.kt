/*
 * View contract for the language list; the presenter reads the picker type to choose caption or
 * TTS, and asks the view to scroll to the matched item.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface PlayerLanguageListView : BaseListFragmentView<PlayerLanguage> {
    fun scrollToSelectedLanguage(selectedLanguage: PlayerLanguage?)

    fun getLanguagePickerType(): PlayerLanguagePickerType?
}

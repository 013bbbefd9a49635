/*
 * Builds the list of player languages for a picker and passes language changes on to the rest of
 * the app. initItemList reads all visible language names and marks the one that matches the stored
 * caption or TTS key. It then hands the list to the view and scrolls to that item. The two update
 * methods only post caption or TTS events to the shared event bus.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single

class PlayerLanguageListPresenterImpl :
        BaseListFragmentPresenterImpl<PlayerLanguage, PlayerLanguageListView>(), PlayerLanguageListPresenter {

    /**
     * Carries the list and the matched item through the Single so onSuccess gets both at once;
     * selectedLanguage is null when no name matched the stored key.
     */
    data class LanguageHolder(val languageList: ArrayList<PlayerLanguage>, val selectedLanguage: PlayerLanguage?)

    override fun initItemList() {
        super.initItemList()
        addDisposable(Single
                .fromCallable { LocaleManager.getLanguageVisibleNameArray() }
                .flatMap { selectedLanguage: Array<String> ->
                    val mySelectedLanguage: String
                    // Any picker type other than CAPTION, null included, compares against the TTS
                    // key instead of the caption key.
                    mySelectedLanguage = if (PlayerLanguagePickerType.CAPTION == (view as PlayerLanguageListView).getLanguagePickerType()) {
                        LocaleManager.getVisibleName(CaptionManager.getCaptionLanguageKey(view.baseActivity))
                    } else {
                        LocaleManager.getVisibleName(CaptionManager.getTtsLanguageKey(view.baseActivity))
                    }
                    val playerLanguageList = ArrayList<PlayerLanguage>()
                    var initSelectedLanguage: PlayerLanguage? = null
                    // The parameter named selectedLanguage holds every visible name. Matching is
                    // by visible name, not key: if the stored key resolves to "English", only the
                    // row with that exact text is flagged. If two names are equal, both are
                    // flagged but initSelectedLanguage ends up as the later one.
                    for (language in selectedLanguage) {
                        val playerLanguage = PlayerLanguage(language)
                        playerLanguage.isSelected = mySelectedLanguage == language
                        if (playerLanguage.isSelected) {
                            initSelectedLanguage = playerLanguage
                        }
                        playerLanguageList.add(playerLanguage)
                    }
                    Single.just(LanguageHolder(playerLanguageList, initSelectedLanguage))
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<LanguageHolder>(view, true) {
                    override fun onSuccess(languageHolder: LanguageHolder) {
                        super.onSuccess(languageHolder)
                        // The list is filled before scrolling so the target item is already
                        // present when the view looks for it.
                        view.fillItemList(languageHolder.languageList)
                        view.scrollToSelectedLanguage(languageHolder.selectedLanguage)

                    }
                }))
    }

    @Synchronized
    override fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        // The presenter keeps no language state of its own; the event carries the visible name and
        // both keys. @Synchronized makes concurrent calls on this instance post one at a time.
        BasePresenterImpl.eventBusManager.post(UpdateCaptionLanguageEvent(languageVisibleName, prevLanguageKey, newLanguageKey))
    }

    @Synchronized
    override fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        BasePresenterImpl.eventBusManager.post(UpdateTtsLanguageEvent(languageVisibleName, prevLanguageKey, newLanguageKey))
    }
}

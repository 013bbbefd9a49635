/*
 * Connects the settings screen to the app event bus. Switch changes go out as caption and TTS
 * state events, and incoming language events update the language names shown.
 */
package com.zalviren.carbon.view.amazon.settings

import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class PlayerSettingsToolbarPresenterImpl : BaseToolbarFragmentPresenterImpl<PlayerSettingsToolbarView>(), PlayerSettingsToolbarPresenter {

    /**
     * Guava EventBus calls this for each posted UpdateCaptionLanguageEvent while this presenter is
     * registered. If no view is attached, the event is dropped.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(updateCaptionLanguageEvent: UpdateCaptionLanguageEvent) {
        view?.updateCaptionLanguage(updateCaptionLanguageEvent.languageVisibleName)

    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(updateTtsLanguageEvent: UpdateTtsLanguageEvent) {
        view?.updateTtsLanguage(updateTtsLanguageEvent.languageVisibleName)
    }

    override fun updateCaptionState(isEnabled: Boolean) {
        // Only posts the event; this presenter keeps no copy of the state.
        BasePresenterImpl.eventBusManager.post(UpdateCaptionStateEvent(isEnabled))
    }

    override fun updateTtsState(isEnabled: Boolean) {
        BasePresenterImpl.eventBusManager.post(UpdateTtsStateEvent(isEnabled))
    }

}

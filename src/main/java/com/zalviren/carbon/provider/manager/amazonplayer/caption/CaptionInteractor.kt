package com.zalviren.carbon.provider.manager.amazonplayer.caption

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.view.player.BasePlayerView

/**
 * Captions of a stream: fetching the cues (live by server-sent events, on demand from the caption
 * endpoint) and reading the cue that matches the player's position.
 */
interface CaptionInteractor<T : BasePlayerView> {

    fun setPlayerView(playerView: T)

    fun closeCaptionInstance()

    fun isStartOffsetValid(): Boolean

    fun setLanguageKey(inputLanguageKey: String)

    fun setSseToken(inputSseToken: String?)

    fun setStartOffsetValid(isValid: Boolean)

    fun setStreamItem(streamItem: StreamItem?)

    fun startCaptionFetching()

    fun startCaptionReading(methodGetPosition: () -> Long,
                            inputMethodUpdateCaption: ((String) -> Unit)?,
                            inputMethodSpeak: ((String) -> Unit)?)

    fun stopCaptionFetching()

    fun stopCaptionReading()
}

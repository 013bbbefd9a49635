/*
 * Declares the player screen callbacks that the presenter drives: starting the player, refreshing
 * tools from a parent and stream item, caption and text-to-speech state and language changes, and
 * applying a rebuilt holder.
 */
package com.zalviren.carbon.view.vod

import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.drarerex.frame.view.activity.BaseActivityView

interface VodPlayerActivityView : BaseActivityView {

    fun initPlayer(streamHolder: StreamHolder)

    fun updateToolsView(attendeeInteractionItem: AttendeeInteractionItem, streamItem: StreamItem)

    fun updateCaptionState(isEnabled: Boolean)

    /**
     * The language keys come straight from the caption event.
     */
    fun updateCaptionLanguage(
            languageVisibleName: String,
            prevLanguageKey: String,
            newLanguageKey: String)

    fun updateTtsState(isEnabled: Boolean)

    fun updateTtsLanguage(
            languageVisibleName: String,
            prevLanguageKey: String,
            newLanguageKey: String)

    /**
     * fetchStreamInfo passes its rebuilt holder here; it may carry null items and always has an
     * empty token list.
     */
    fun applyStreamHolder(streamHolder: StreamHolder)
}

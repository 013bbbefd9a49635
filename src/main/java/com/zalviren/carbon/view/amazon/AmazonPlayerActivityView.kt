/*
 * Declares what the Amazon player activity's view must render: applying a stream holder and
 * setting up the player, opening internal pages by observe type and component id, button badges,
 * caption and TTS state and language changes, tools and viewer count. It also inherits the player
 * view contract from AmazonPlayerView.
 */
package com.zalviren.carbon.view.amazon

import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.drarerex.frame.view.activity.BaseActivityView

interface AmazonPlayerActivityView : BaseActivityView, AmazonPlayerView {

    fun applyStreamHolder(streamHolder: StreamHolder)
    fun initPlayer(streamHolder: StreamHolder)
    fun openInternalPage(
        playerObserveType: String,
        componentId: Long,
        sessionId: Long? = null,
        liveStreamId: Long? = null,
        itemId: Long? = null,
    )
    fun updateButtonBadge(playerObserveType: String, show: Boolean)
    fun updateCaptionState(isEnabled: Boolean)
    fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
    fun updateToolsView(attendeeInteractionItem: AttendeeInteractionItem, streamItem: StreamItem)
    fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
    fun updateTtsState(isEnabled: Boolean)
    /**
     * Calling with no arguments passes a count of -1 with the count flag false.
     */
    fun updateViewerCount(viewerCount: Long = -1, isViewerCountEnabled: Boolean = false)


}

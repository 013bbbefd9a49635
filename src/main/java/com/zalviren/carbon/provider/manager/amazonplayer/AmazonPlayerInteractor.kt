/*
 * Declares what the player manager offers an Android player screen. It covers activity lifecycle
 * forwarding, play, pause and mute, and layout updates that depend on orientation. It also has get
 * and set pairs for caption, settings and TTS flags, plus an output side that takes stream lists,
 * the viewer count and the view to bind.
 */
package com.zalviren.carbon.provider.manager.amazonplayer

import android.content.Context
import com.zalviren.carbon.view.amazon.AmazonPlayerView

interface AmazonPlayerInteractor {
    fun onActivityResume()
    fun onActivityPause()
    fun onActivityDestroy(context: Context)

    fun play()
    fun pause()

    fun isPlaying(): Boolean
    fun setMuted(isMuted: Boolean)
    fun isMuted(): Boolean


    /**
     * Each of these three updates takes the current device orientation, so callers must pass it
     * again whenever it changes.
     */
    fun updateSettingsCta(isDevicePortrait: Boolean)
    fun updateTtsCta(isDevicePortrait: Boolean)
    fun updateCaptionView(isDevicePortrait: Boolean)
    fun isTouchPanelVisible(): Boolean
    fun setTouchPanelVisibility(isVisible: Boolean)

    // Video meta data helper
    fun isVideoLandscape(): Boolean

    fun isCaptionVisible(): Boolean
    fun setCaptionVisibility(isVisible: Boolean)

    fun isSettingsActive(): Boolean
    fun setSettingsActive(isActive: Boolean)

    fun isCaptionFeatureActive(): Boolean
    fun setCaptionFeatureActive(isActive: Boolean)

    fun isTtsFeatureActive(): Boolean
    fun setTtsFeatureActive(isActive: Boolean)

    fun setTtsEnabled(isEnabled: Boolean)
    fun isTtsEnabled(): Boolean

    fun setCaptionLanguage(languageVisibleName: String)
    fun setTtsLanguage(languageVisibleName: String)

    // OUTPUT
    fun isPlayerReady(): Boolean
    fun applyStreamInfo(inputUrlArrayList: ArrayList<String>, inputSseTokenArrayList: ArrayList<String>)
    /**
     * Calling this with no arguments passes a count of -1 with the viewer count turned off.
     */
    fun setViewerCount(count: Long = -1L, isViewerCountEnabled: Boolean = false)
    /**
     * The view is nullable, so null is an accepted argument.
     */
    fun setViewInteractor(inputView: AmazonPlayerView?)
    fun initPlayer(builder: AmazonPlayerManager.Builder)
    fun setImagePlayButtonVisibility(isVisible: Boolean)
}

/*
 * Contract for a player controller. It binds a VodPlayerView, takes stream URLs together with a
 * StreamItem, and is set up through a VodPlayerManager.Builder. After that it drives playback,
 * captions, text-to-speech, mute, settings and touch-panel state. Activity lifecycle hooks and
 * portrait flags let the owner keep the controls in step with the screen.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import android.content.Context
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.view.vod.VodPlayerView
import java.util.ArrayList

interface VodPlayerInteractor {
    fun setViewInteractor(inputView: VodPlayerView?)
    fun applyStreamInfo(inputUrlArrayList: ArrayList<String>, inputStreamItem: StreamItem)
    fun initPlayer(builder: VodPlayerManager.Builder)
    fun play()
    fun pause()
    /**
     * Caption and TTS languages are chosen by their visible name string, not by a Locale or a
     * code.
     */
    fun setCaptionLanguage(languageVisibleName: String)
    fun setTtsLanguage(languageVisibleName: String)
    fun setCaptionVisibility(isVisible: Boolean)
    fun onActivityResume()
    fun onActivityPause()
    fun onActivityDestroy(context: Context)
    fun setImagePlayButtonVisibility(isVisible: Boolean)
    fun updateCaptionView(isDevicePortrait: Boolean)
    fun updateSettingsCta(isDevicePortrait: Boolean)
    fun updateTtsCta(isDevicePortrait: Boolean)
    fun isVideoLandscape(): Boolean
    fun isPlaying(): Boolean
    fun isCaptionVisible(): Boolean
    fun isTouchPanelVisible(): Boolean
    fun setTouchPanelVisibility(isVisible: Boolean)
    fun isPlayerReady(): Boolean
    fun setMuted(isMuted: Boolean)
    fun setSettingsActive(isActive: Boolean)
    fun isTtsEnabled(): Boolean
    fun setTtsEnabled(isEnabled: Boolean)
    fun isMuted(): Boolean
    fun isSettingsActive(): Boolean
    fun isCaptionFeatureActive(): Boolean
    fun setCaptionFeatureActive(isActive: Boolean)
    fun isTtsFeatureActive(): Boolean
    fun setTtsFeatureActive(isActive: Boolean)
}

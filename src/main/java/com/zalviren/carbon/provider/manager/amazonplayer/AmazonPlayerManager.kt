/*
 * Drives a live video player for one screen: it loads a list of stream URLs into the player,
 * retries failed streams across that list, and keeps the play, mute, cast, caption and
 * text-to-speech controls in step with the player state. Player.Listener events go to
 * playerListener, which reports loading or content state to the AmazonPlayerView and reads timed
 * metadata cues for a caption clock offset and a viewer count. Two CaptionManager instances fetch
 * captions with the SSE token that matches the current URL index. One fills the caption views, and
 * the other feeds speech. initPlayer must run first, because it binds every lateinit view and the
 * player, and onActivityDestroy releases them.
 */
package com.zalviren.carbon.provider.manager.amazonplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.ErrorType
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.AmazonCue
import com.zalviren.carbon.model.amazon.PlayerTimeMetadata
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.tts.TextToSpeechInteractor
import com.zalviren.carbon.provider.manager.tts.TextToSpeechManager
import com.zalviren.carbon.view.amazon.AmazonPlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter

import java.util.Locale

class AmazonPlayerManager private constructor() : AmazonPlayerInteractor {
    private val ccTextSize = ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_big)
    private val defaultLanguage = Locale.ENGLISH.language
    private val captionUrl = ResourceHelper.getStringById(R.string.sse_url)
    /**
     * Fetches and reads captions for on-screen display. It is kept apart from
     * captionInteractorSpeak so that display and speech can be started, stopped and switched to
     * another language independently.
     */
    private val captionInteractor: CaptionInteractor<AmazonPlayerView> =
        CaptionManager(defaultLanguage, true, captionUrl)
    /**
     * Second caption source with the same configuration, used only while TTS is enabled. Its
     * reader speaks each caption and shows it only when visible captions are off.
     */
    private val captionInteractorSpeak: CaptionInteractor<AmazonPlayerView> =
        CaptionManager(defaultLanguage, true, captionUrl)
    private lateinit var baseView: AmazonPlayerView
    /**
     * Working copy of the stream URLs. loadUrl replaces it with a fresh copy, and checkAndTryNext
     * walks it by index when playback fails.
     */
    private var urlArrayList = ArrayList<String>()
    /**
     * Token list replaced on every getSseToken call. Tokens are picked by playIndex modulo its own
     * size, so each URL index maps to a token even when the two lists differ in length.
     */
    private var sseTokenArrayList = ArrayList<String>()
    /**
     * playIndex is the URL index being played. lastIndex records where a retry run started, so
     * that checkAndTryNext stops once the walk would return to that index.
     */
    private var playIndex = 0
    private var lastIndex = playIndex
    /**
     * Counts retries in the current run. It is cleared when the player reaches READY or when the
     * run gives up, and a nonzero value makes onStateChanged ignore IDLE while a retry load is in
     * flight.
     */
    private var nextRetryCount = 0
    private var mediaRouter: MediaRouter? = null
    private var player: Player? = null
    private var surface: Surface? = null
    private var amazonPlayerListener: AmazonPlayerListener? = null
    private var textToSpeechInteractor: TextToSpeechInteractor? = null
    private var isPlayerCueInitiated = false
    private var isViewerCountEnabled = false
    private var isPlaying = false
    private var isActivityPaused = false
    private var isVideoLandscape = true
    private var isMediaInitiated = false
    private var isCaptionFeatureActive = false
    private var isTtsFeatureActive = false
    private var isSettingsActive = false
    private var isViewerStateInitiated = false
    private var isCaptionVisible = false
    private var captionLanguageVisibleName = ""
    private var ttsLanguageVisibleName = ""
    private var isTtsEnabled = false
    /**
     * Holds every caption appended since the last language change, so the portrait caption view
     * shows a running transcript rather than only the latest line.
     */
    private val subtitleStringBuilder = StringBuilder()
    private var isPanelVisible = false
    /**
     * Lets the headphone warning dialog appear at most once per instance. Any TTS enable sets it
     * to false, including the one made by the dialog itself.
     */
    private var willShowDialog = true
    private var isMutedBeforeTts = false
    /**
     * Milliseconds added to the player position to get the caption clock. It starts at 1000 and
     * handleCueForOffset only ever raises it.
     */
    private var playerPositionOffset = 1000L
    /**
     * Last video size reported by the player. It is cached so that duplicate size events are
     * skipped and the size can be reapplied after layout or orientation changes. It is reset to
     * null on destroy.
     */
    private var videoHeight: Int? = null
    private var videoWidth: Int? = null
    private lateinit var imagePlayPause: ImageView
    private lateinit var imageCast: View
    private lateinit var imageMute: View
    private lateinit var imageMuteLandscape: View
    private lateinit var imageMuteSheet: View
    private lateinit var imageRefresh: ImageView
    private lateinit var imageCcCta: View
    private lateinit var imageCcCtaLandscape: View
    private lateinit var imageTtsCta: View
    private lateinit var imageCcShowMore: View
    private lateinit var textErrorMessage: TextView
    private lateinit var viewErrorLayer: View
    private lateinit var viewStreamState: View
    private lateinit var viewCcCtaRoot: View
    private lateinit var viewCcCtaNest: View
    private lateinit var viewCcCtaNestLandscape: View
    private lateinit var viewTtsRoot: View
    private lateinit var viewSettingsRoot: View
    private lateinit var viewTouchClick: View
    private lateinit var viewViewerCount: View
    private lateinit var relativePlayerRoot: View
    private lateinit var bottomSheetCaption: View
    private lateinit var textViewCount: TextView
    private lateinit var textCcShowMore: TextView
    private lateinit var textCc: TextView
    private lateinit var textCcLandscape: TextView
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var surfaceViewPlayer: SurfaceView? = null
    /**
     * Re-evaluates the cast icon whenever a route's presentation display changes, because
     * isMediaCasting reads the presentation display ids to hide the icon while casting.
     */
    private val mediaRouterCallback: MediaRouter.Callback = object : MediaRouter.Callback() {
        override fun onRoutePresentationDisplayChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRoutePresentationDisplayChanged(router, route)
            Logger.d(TAG, "onRoutePresentationDisplayChanged() called with: router = $router, route = $route")
            updateImageCastVisibility()
        }
    }
    private val playerListener = object : Player.Listener() {
        // Reads the stream time from a cue whose JSON carries the total milliseconds key. offset =
        // totalMillis - player position, and the stored offset rises to that value only if it is
        // larger. For example, totalMillis 125000 at position 120000 gives 5000, which replaces
        // 1000; a later 4800 leaves 5000. The latency, buffer and pastDuration values are only
        // logged. A parse failure is logged and swallowed.
        @Synchronized
        private fun handleCueForOffset(cue: Cue) {
            try {
                if (cue is TextMetadataCue) {
                    val text = cue.text
                    Logger.d(TAG, "onCue: caption text: $text")
                    if (text.contains(KEY_TOTAL_MILLISECONDS)) {
                        val totalMillis =
                            CarbonApp.getInstance().gsonInstance.fromJson(text, PlayerTimeMetadata::class.java)
                                .totalMillis
                        if (totalMillis != null) {
                            // Without a player there is no position to compare, so the cue is
                            // dropped and the caption start offset is not marked valid.
                            val player = player ?: return
                            val totalMillisLocal = totalMillis.toLong()
                            val position = player.position
                            val latency = player.liveLatency
                            val bufferedPosition = player.bufferedPosition
                            val bufferedDuration = bufferedPosition - position
                            val latencyDifference = latency - bufferedDuration
                            val pastDuration = position - latencyDifference
                            val offset = totalMillisLocal - position
                            if (offset > playerPositionOffset) {
                                playerPositionOffset = offset
                            }
                            val captionOffset = playerPositionOffset
                            Logger.d(
                                TAG,
                                "onCue: totalMillis: $totalMillisLocal, position: $position, latency: $latency, bufferedPosition: $bufferedPosition, bufferedDuration: $bufferedDuration, latencyDifference: $latencyDifference, pastDuration: $pastDuration, offset: $captionOffset, captionPosition: ${position + captionOffset}"
                            )
                            // Marks the caption start offset valid for both caption sources.
                            // onStateChanged marks it invalid again whenever the state is anything
                            // but PLAYING.
                            setCaptionStartOffsetValid(true)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "onCue: ", e)
            }
        }

        // Parses viewer count cues, passes them to the listener and updates the count view. It is
        // skipped entirely when the view's willUseVCS() returns true, and the cue-initiated flag
        // is set on the first matching cue.
        @Synchronized
        private fun handleCueForViewerCount(cue: Cue) {
            if (baseView.willUseVCS()) {
                return
            }
            try {
                if (cue is TextMetadataCue) {
                    val text = cue.text
                    Logger.d(TAG, "onCue: viewerCount text: $text")
                    if (text.contains(KEY_VIEWER_COUNT)) {
                        val amazonCue = CarbonApp.getInstance().gsonInstance.fromJson(text, AmazonCue::class.java)
                        Logger.d(TAG, "onCue: amazonCue.viewerCount: ${amazonCue.viewerCount}")
                        if (!isPlayerCueInitiated()) {
                            setPlayerCueInitiated()
                        }
                        amazonPlayerListener?.onCue(amazonCue)
                        setViewerCount(amazonCue.viewerCount, amazonCue.isViewerCountEnabled)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "onCue: ", e)
            }
        }

        override fun onAnalyticsEvent(name: String, properties: String) {
            super.onAnalyticsEvent(name, properties)
            Logger.d(TAG, "onAnalyticsEvent() called with: name = $name, properties = $properties")
        }

        // Every cue goes through both handlers. Each one checks its own key, so a single cue text
        // containing both keys would update the offset and the viewer count.
        override fun onCue(cue: Cue) {
            Logger.d(TAG, "onCue() called with: cue = $cue")
            handleCueForOffset(cue)
            handleCueForViewerCount(cue)
        }

        override fun onDurationChanged(duration: Long) {
            Logger.d(TAG, "onDurationChanged() called with: duration = $duration")
        }

        // Network errors show the no-connection message at once, without walking the URL list. Any
        // other error first tries another URL, and the stream error message is shown only when
        // checkAndTryNext declines.
        override fun onError(exception: PlayerException) {
            Logger.e(TAG, "onError: ", exception)
            val errorType = exception.errorType
            when (errorType) {
                ErrorType.ERROR_NETWORK, ErrorType.ERROR_NETWORK_IO -> {
                    baseView.onPlayerContentState()
                    setErrorLayerVisibility(true, ResourceHelper.getStringById(R.string.error_no_connection))
                }

                else -> {
                    if (checkAndTryNext()) {
                        return
                    }
                    baseView.onPlayerContentState()
                    setErrorLayerVisibility(true, ResourceHelper.getStringById(R.string.player_stream_error))
                }
            }
        }

        override fun onQualityChanged(quality: Quality) {
            Logger.d(TAG, "onQualityChanged() called with: quality = $quality")
        }

        override fun onRebuffering() {
            Logger.d(TAG, "onRebuffering() called")
            baseView.onPlayerLoadMoreState()
        }

        override fun onSeekCompleted(seekDuration: Long) {
            Logger.d(TAG, "onSeekCompleted() called with: seekDuration = $seekDuration")
            baseView.onPlayerContentState()
        }

        // Any state other than PLAYING invalidates the caption start offset, so captions wait for
        // a fresh time cue once playback resumes.
        override fun onStateChanged(state: Player.State) {
            Logger.d(TAG, "onStateChanged() called with: state = $state")
            if (Player.State.PLAYING != state) {
                setCaptionStartOffsetValid(false)
            }
            when (state) {
                Player.State.BUFFERING -> {
                    baseView.onPlayerLoadMoreState()
                    // During buffering the playing flag is set, so the button shows pause while
                    // the stream is loading.
                    setPlaying(true)
                }

                // The order matters here. setMediaInitiated must run before play(), because play()
                // refuses to start unless media is marked initiated, and it also clears the error
                // layer and the retry run.
                Player.State.READY -> {
                    setPlayerQuality()
                    baseView.onPlayerContentState()
                    setMediaInitiated()
                    amazonPlayerListener?.onReady()
                    setPlaying(false)
                    play()
                }

                Player.State.IDLE -> {
                    // While a retry is pending, the IDLE that comes with the new load is ignored
                    // so that it does not replace the loading state set by checkAndTryNext.
                    if (nextRetryCount > 0) {
                        return
                    }
                    baseView.onPlayerContentState()
                    setPlaying(false)
                }

                // The end of a live stream is treated like a failure: the next URL is tried before
                // the player is shown as stopped.
                Player.State.ENDED -> {
                    if (checkAndTryNext()) {
                        return
                    }
                    baseView.onPlayerContentState()
                    setPlaying(false)
                }

                Player.State.PLAYING -> {
                    baseView.onPlayerContentState()
                    setPlaying(true)
                }

                else -> {
                    baseView.onPlayerContentState()
                }
            }
        }

        // Skips repeated events with an unchanged size. Otherwise it stores the size and resizes
        // the surface, which also recomputes the caption sheet peek height.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            Logger.d(TAG, "onVideoSizeChanged() called with: width = $width, height = $height")
            if (videoWidth == width && videoHeight == height) {
                return
            }
            videoWidth = width
            videoHeight = height
            setVideoViewDimensions(width, height)
        }
    }

    // Every third retry moves to the next url, the others reload the current one
    @Synchronized
    private fun checkAndTryNext(): Boolean {
        Logger.d(TAG, "checkAndTryNext() called nextRetryCount: $nextRetryCount, playIndex: $playIndex")
        val tempUrlArrayList = urlArrayList
        val urlArrayListSize = tempUrlArrayList.size
        val maxRetryCount = 3 * (urlArrayListSize - 1)
        if (urlArrayListSize > 1 && nextRetryCount < maxRetryCount) {
            // The starting index is recorded only on the first retry of a run, so the index
            // comparison below stops the walk before it returns to the URL that failed first.
            if (0 == nextRetryCount) {
                setLastIndex(playIndex)
            }
            val refreshUrlCount = nextRetryCount.mod(3)
            val isRefreshUrl = 0 == refreshUrlCount
            val nextPlayIndex = if (isRefreshUrl) {
                // When a step moves to the next URL, the content state is set here; the loading
                // state follows as soon as the new index is accepted.
                baseView.onPlayerContentState()
                playIndex + 1
            } else {
                playIndex
            }
            val nextIndex = nextPlayIndex.mod(urlArrayListSize)
            if (nextIndex != lastIndex) {
                setPlayUrlIndex(nextIndex)
                baseView.onPlayerLoadMoreState()
                increaseRetry()
                applyStreamInfo(tempUrlArrayList, sseTokenArrayList)
                return true
            }
        }
        clearRetry()
        return false
    }

    @Synchronized
    private fun checkMediaInitiated(): Boolean {
        if (isMediaInitiated) {
            return true
        }
        Logger.w(TAG, "checkMediaInitiated: media was not initiated")
        return false
    }

    @Synchronized
    private fun checkToShowWarning(): Boolean {
        if (!willShowDialog || isMuted()) {
            return false
        }
        willShowDialog = false
        baseView.showHeadphoneWarningDialog(object : OnAsyncGetter<Unit, Unit> {
            override fun onGet() {
                super.onGet()
                executeTtsEnabling(true)
            }
        })
        return true
    }

    @Synchronized
    private fun clearRetry() {
        nextRetryCount = 0
        setLastIndex(playIndex)
    }

    @Synchronized
    private fun executeTtsEnabling(isTtsEnabled: Boolean) {
        this.isTtsEnabled = isTtsEnabled
        if (isTtsEnabled) {
            willShowDialog = false
        }
        imageTtsCta.isSelected = isTtsEnabled
        if (isTtsEnabled) {
            captionInteractorSpeak.startCaptionFetching()
            captionInteractorSpeak.startCaptionReading(::getStreamCaptionPosition, { caption ->
                if (!isCaptionVisible()) {
                    updateCaption(caption)
                }
            }, { caption ->
                speak(caption)
            })
            // This must come before setMuted(true); otherwise the saved value would always be true
            // and disabling TTS would never unmute.
            setMutedBeforeTts(isMuted())
            setMuted(true)
        } else {
            captionInteractorSpeak.stopCaptionReading()
            captionInteractorSpeak.stopCaptionFetching()
            textToSpeechInteractor?.stop()
            if (isMuted()) {
                setMuted(isMutedBeforeTts())
            }
        }
    }

    @Synchronized
    private fun getSseToken(inputSseTokenArrayList: ArrayList<String>): String {
        sseTokenArrayList = ArrayList(inputSseTokenArrayList)
        if (ListUtils.isListNotEmpty(sseTokenArrayList)) {
            val totalSize = sseTokenArrayList.size
            val nextIndex = playIndex.mod(totalSize)
            Logger.d(TAG, "getSseToken() called with: nextIndex = $nextIndex")
            return sseTokenArrayList[nextIndex]
        }
        return ""
    }

    @Synchronized
    private fun increaseRetry() {
        nextRetryCount += 1
    }

    @Synchronized
    private fun initCaption(context: Context, inputSseTokenArrayList: ArrayList<String>) {
        setCaptionSseToken(inputSseTokenArrayList)
        setCaptionLanguage(CaptionManager.getCaptionLanguageVisibleName(context))
    }

    @Synchronized
    private fun initCaptionPeekHeight(videoHeight: Int) {
        val playerRootHeight = relativePlayerRoot.getHeight()
        val ctaRootHeight = viewCcCtaRoot.getHeight()
        val captionHeight = playerRootHeight - (videoHeight + ctaRootHeight)
        bottomSheetBehavior.peekHeight = captionHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        updateCaptionDimensions()
    }

    @Synchronized
    private fun initTts(context: Context, inputSseTokenArrayList: ArrayList<String>) {
        textToSpeechInteractor = TextToSpeechManager()
        textToSpeechInteractor?.init(context)
        setTtsSseToken(inputSseTokenArrayList)
        setTtsLanguage(CaptionManager.getTtsLanguageVisibleName(context))
    }

    @Synchronized
    private fun isMediaCasting(): Boolean {
        val routeInfo = mediaRouter?.routes ?: ArrayList()
        for (route in routeInfo) {
            try {
                if (route.presentationDisplayId > -1) {
                    return true
                }
            } catch (e: Exception) {
                Logger.e(TAG, "isMediaCasting: ", e)
            }
        }
        return false
    }

    @Synchronized
    private fun isMutedBeforeTts() = isMutedBeforeTts

    @Synchronized
    private fun isPlayerCueInitiated() = isPlayerCueInitiated

    @Synchronized
    private fun isViewerCountEnabled() = isViewerCountEnabled

    @Synchronized
    private fun isViewerStateInitiated() = isViewerStateInitiated

    @Synchronized
    private fun loadUrl(
        inputUrlArrayList: ArrayList<String> = urlArrayList,
        index: Int = 0
    ) {
        Logger.d(TAG, "loadUrl() called with: inputUrlArrayList = $inputUrlArrayList, index = $index")
        urlArrayList = ArrayList(inputUrlArrayList)
        val isListNotEmpty = ListUtils.isListNotEmpty(urlArrayList)
        if (isListNotEmpty) {
            val totalSize = urlArrayList.size
            val nextIndex = index.mod(totalSize)
            setPlayUrlIndex(nextIndex)
            val player = player
            if (null != player) {
                baseView.onPlayerLoadMoreState()
                val nextPlayUrl = urlArrayList[nextIndex]
                Logger.d(TAG, "loadUrl() called with: nextIndex = $nextIndex nextPlayUrl: $nextPlayUrl")
                player.load(Uri.parse(nextPlayUrl))
                return
            }
        }
        Logger.w(TAG, "loadUrl() is not successful inputUrlArrayList = $inputUrlArrayList and index: $index")
        baseView.onPlayerContentState()
        baseView.showSnackbarError(R.string.please_try_again)
    }

    @Synchronized
    private fun openWiFiDisplay(context: Context) {
        try {
            ContextCompat.startActivity(context, Intent("android.settings.WIFI_DISPLAY_SETTINGS"), null)
        } catch (e1: Exception) {
            Logger.e(TAG, "openWiFiDisplay: ", e1)
            try {
                ContextCompat.startActivity(context, Intent("android.settings.CAST_SETTINGS"), null)
            } catch (e2: Exception) {
                Logger.e(TAG, "openWiFiDisplay: ", e2)
                Toast.makeText(context, "Device not supported", Toast.LENGTH_LONG).show()
            }
        }
    }

    @Synchronized
    private fun setCaptionSseToken(inputSseTokenArrayList: ArrayList<String>) {
        captionInteractor.setSseToken(getSseToken(inputSseTokenArrayList))
    }

    @Synchronized
    private fun setCaptionStartOffsetValid(isStartOffsetValid: Boolean) {
        captionInteractor.setStartOffsetValid(isStartOffsetValid)
        captionInteractorSpeak.setStartOffsetValid(isStartOffsetValid)
    }

    /**
     * The refresh listener is set again on every call. A tap hides the refresh button and message,
     * shows loading, and asks the view to fetch stream info again. The tool panel is hidden while
     * the error is visible and shown again when it clears, but only if the player is ready.
     */
    private fun setErrorLayerVisibility(isErrorVisible: Boolean, errorMessage: String = "") {
        textErrorMessage.text = errorMessage
        val layerVisibility = if (isErrorVisible) View.VISIBLE else View.GONE
        viewErrorLayer.visibility = layerVisibility
        setImageRefreshButtonAndErrorMessageVisibility(isErrorVisible)
        imageRefresh.setOnClickListener {
            baseView.onPlayerLoadMoreState()
            setImageRefreshButtonAndErrorMessageVisibility(false)
            baseView.fetchStreamInfo()
        }
        setTouchToolsPanelVisibility(!isErrorVisible)
    }

    @Synchronized
    private fun setImageCastVisibility(isVisibleRequested: Boolean) {
        ViewUtils.setNewVisibility(imageCast, shouldToolIconVisible(isVisibleRequested) && !isMediaCasting())
    }

    @Synchronized
    private fun setImageMuteVisibility(isVisibleRequested: Boolean) {
        ViewUtils.setNewVisibility(
            imageMute,
            shouldToolIconVisible(
                isVisibleRequested
            ) && (baseView.isDevicePortrait() || !isCaptionFeatureActive())
        )
    }

    @Synchronized
    private fun setImagePlay(isPlaying: Boolean) {
        imagePlayPause.setImageResource(if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play)
    }

    private fun setImageRefreshButtonAndErrorMessageVisibility(isVisibleRequested: Boolean) {
        val visibility = if (isVisibleRequested) View.VISIBLE else View.GONE
        imageRefresh.visibility = visibility
        textErrorMessage.visibility = visibility
    }

    @Synchronized
    private fun setLastIndex(lastIndex: Int) {
        this.lastIndex = lastIndex
    }

    @Synchronized
    private fun setMediaInitiated() {
        Logger.d(TAG, "setMediaInitiated() called peekHeight")
        isMediaInitiated = true
        setErrorLayerVisibility(false)
        clearRetry()
    }

    @Synchronized
    private fun setMutedBeforeTts(isMutedBeforeTts: Boolean) {
        this.isMutedBeforeTts = isMutedBeforeTts
    }

    @Synchronized
    private fun setPlayUrlIndex(playIndex: Int) {
        this.playIndex = playIndex
    }

    @Synchronized
    private fun setPlayerCueInitiated() {
        isPlayerCueInitiated = true
    }

    @Synchronized
    private fun setPlayerQuality() {
        val qualityArrayList = player?.qualities
        var lastQualityTemp: Quality? = null
        qualityArrayList?.forEach {
            val width = it.width
            val height = it.height
            if (width > height) {
                isVideoLandscape = true
                if (height <= 1080) {
                    if (null != lastQualityTemp) {
                        if (height >= (lastQualityTemp?.height ?: 0)) {
                            lastQualityTemp = it
                        }
                    } else {
                        lastQualityTemp = it
                    }
                }
            } else {
                isVideoLandscape = false
                if (width <= 1080) {
                    if (null != lastQualityTemp) {
                        if (width >= (lastQualityTemp?.width ?: 0)) {
                            lastQualityTemp = it
                        }
                    } else {
                        lastQualityTemp = it
                    }
                }
            }
        }
        lastQualityTemp?.let {
            Logger.d(TAG, "setPlayerQuality: lastQuality: $it")
            player?.setAutoMaxQuality(it)
        }
    }

    @Synchronized
    private fun setPlaying(isPlaying: Boolean) {
        Logger.d(TAG, "setPlaying() called with: isPlaying = $isPlaying")
        this.isPlaying = isPlaying
        setImagePlay(this.isPlaying)
    }

    /**
     * The panel flag is set first because shouldToolIconVisible and setViewerStateVisibility read
     * isTouchPanelVisible. Without that order the icons would follow the old panel state. Nothing
     * is shown until the player is ready.
     */
    private fun setTouchToolsPanelVisibility(isPanelVisible: Boolean) {
        if (isPanelVisible && isPlayerReady()) {
            setTouchPanelVisibility(true)
            setImagePlay(isPlaying())
            setImagePlayButtonVisibility(true)
            setViewerStateVisibility(true)
            setImageMuteVisibility(true)
            setImageCastVisibility(true)
        } else {
            setTouchPanelVisibility(false)
            setImagePlayButtonVisibility(false)
            setViewerStateVisibility(false)
            setImageMuteVisibility(false)
            setImageCastVisibility(false)
        }
    }

    @Synchronized
    private fun setTtsSseToken(inputSseTokenArrayList: ArrayList<String>) {
        captionInteractorSpeak.setSseToken(getSseToken(inputSseTokenArrayList))
    }

    @Synchronized
    private fun setVideoViewDimensions(width: Int, height: Int) {
        surfaceViewPlayer?.let {
            ViewUtils.setLayoutParams(it, width, height, relativePlayerRoot)
            it.requestLayout()
            viewTouchClick.requestLayout()
            initCaptionPeekHeight(it.height)
        }
    }

    @Suppress("SameParameterValue")
    private fun setViewerCountEnabled(isViewerCountEnabled: Boolean = false) {
        this.isViewerCountEnabled = isViewerCountEnabled
    }

    @Synchronized
    private fun setViewerStateInitiated() {
        isViewerStateInitiated = true
    }

    @Synchronized
    private fun setViewerStateVisibility(isStreamStateVisible: Boolean) {
        setViewerStateVisibility(isStreamStateVisible, isViewerCountEnabled())
    }

    @Synchronized
    private fun setViewerStateVisibility(
        isStreamStateVisible: Boolean,
        isViewerCountEnabled: Boolean
    ) {
        if (isStreamStateVisible && isTouchPanelVisible() && isViewerStateInitiated()) {
            viewStreamState.visibility = View.VISIBLE
            viewViewerCount.isVisible = isViewerCountEnabled
            return
        }
        viewStreamState.visibility = View.GONE
    }

    @Synchronized
    private fun shouldToolIconVisible(isVisibleRequested: Boolean): Boolean {
        return isVisibleRequested && isTouchPanelVisible()
    }

    @Synchronized
    internal fun speak(inputText: String?) {
        if (inputText == null || !TextUtilsFrame.isNotEmpty(inputText)) return
        if (null == textToSpeechInteractor) return
        if (!isTtsEnabled()) return
        textToSpeechInteractor?.speak(inputText)
    }

    @Synchronized
    internal fun updateCaption(inputText: String?) {
        if (inputText == null || !TextUtilsFrame.isNotEmpty(inputText)) {
            TextUtilsFrame.setTextWithRequestLayout(textCc, "")
            TextUtilsFrame.setTextWithRequestLayout(textCcLandscape, "")
        } else {
            subtitleStringBuilder.append(inputText)
            TextUtilsFrame.setTextWithRequestLayout(textCc, subtitleStringBuilder.toString())
            val lastCaption = CaptionManager.splitAndGetLastTwoCaption(inputText, 2)
            TextUtilsFrame.setTextWithRequestLayout(textCcLandscape, lastCaption)
        }
    }

    @Synchronized
    private fun updateCaptionDimensions(slideOffset: Float = 0f) {
        val playerViewHeight = surfaceViewPlayer?.height ?: 0
        val bottomSheetPeekHeight = bottomSheetBehavior.peekHeight
        val resultHeight = slideOffset * playerViewHeight + bottomSheetPeekHeight
        Logger.d(TAG, "updateCaptionDimensions() called with: slideOffset = $slideOffset,resultHeight = $resultHeight")
        val textCcParams = textCc.getLayoutParams()
        textCcParams.height = resultHeight.toInt()
        textCc.layoutParams = textCcParams

        val textSizeZoomInOut = ccTextSize * (1 + slideOffset * 0.6f)
        textCc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeZoomInOut)
    }

    @Synchronized
    private fun updateCaptionView() {
        updateCaptionView(baseView.isDevicePortrait())
    }

    @Synchronized
    override fun updateCaptionView(isDevicePortrait: Boolean) {
        val isCaptionVisible = isCaptionVisible()
        imageCcCta.isSelected = isCaptionVisible
        imageCcCtaLandscape.isSelected = isCaptionVisible
        val isCaptionFeatureActive = isCaptionFeatureActive()
        if (isDevicePortrait) {
            ViewUtils.setNewVisibility(viewCcCtaNestLandscape, false)
            ViewUtils.setNewVisibility(textCcLandscape, false)
            ViewUtils.setNewVisibility(viewCcCtaNest, isCaptionFeatureActive)
            setImageMuteVisibility(true)
            ViewUtils.setNewVisibility(bottomSheetCaption, isCaptionVisible)
        } else {
            ViewUtils.setNewVisibility(viewCcCtaNest, false)
            ViewUtils.setNewVisibility(bottomSheetCaption, false)
            setImageMuteVisibility(!isCaptionFeatureActive)
            ViewUtils.setNewVisibility(viewCcCtaNestLandscape, isCaptionFeatureActive)
            ViewUtils.setNewVisibility(textCcLandscape, isCaptionVisible)
            if (isCaptionVisible) {
                textCcLandscape.requestLayout()
            }
        }

        surfaceViewPlayer?.let {
            val layoutParams = it.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                if (isDevicePortrait || isCaptionVisible) {
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                it.layoutParams = layoutParams
                if (isPlayerReady()) {
                    relativePlayerRoot.requestLayout()
                    if (null != videoWidth && null != videoHeight) {
                        setVideoViewDimensions(videoWidth ?: 0, videoHeight ?: 0)
                    }
                }
            }
        }

        updateImageCastVisibility()
    }

    @Synchronized
    private fun updateImageCastVisibility() {
        setImageCastVisibility(isPlayerReady())
    }

    private fun updateSettingsCta() {
        updateSettingsCta(baseView.isDevicePortrait())
    }

    @Synchronized
    override fun updateSettingsCta(isDevicePortrait: Boolean) {
        ViewUtils.setNewVisibility(viewSettingsRoot, isSettingsActive() && isDevicePortrait)
    }

    @Synchronized
    private fun updateTtsCta() {
        updateTtsCta(baseView.isDevicePortrait())
    }

    @Synchronized
    override fun updateTtsCta(isDevicePortrait: Boolean) {
        ViewUtils.setNewVisibility(viewTtsRoot, isTtsFeatureActive() && isDevicePortrait)
    }

    @Synchronized
    override fun applyStreamInfo(
        inputUrlArrayList: ArrayList<String>,
        inputSseTokenArrayList: ArrayList<String>
    ) {
        var isDataApplied = false
        var isListNotEmpty = ListUtils.isListNotEmpty(inputSseTokenArrayList)
        if (isListNotEmpty) {
            setCaptionSseToken(inputSseTokenArrayList)
            setTtsSseToken(inputSseTokenArrayList)
            isDataApplied = true
        }
        isListNotEmpty = ListUtils.isListNotEmpty(inputUrlArrayList)
        if (isListNotEmpty) {
            loadUrl(inputUrlArrayList, playIndex)
            isDataApplied = true
        }
        if (isDataApplied) {
            if (isCaptionVisible()) {
                captionInteractor.startCaptionFetching()
            }
            if (isTtsEnabled()) {
                captionInteractorSpeak.startCaptionFetching()
            }
        }
    }

    @Synchronized
    fun getStreamCaptionPosition(): Long {
        return (player?.position ?: 0L) + playerPositionOffset
    }

    @Synchronized
    @UiThread
    override fun initPlayer(builder: Builder) {
        builder.apply {
            val context = context
            val inputBaseView = inputBaseView
            val rootView = rootView
            val urlArrayList = urlArrayList
            val sseTokenArrayList = sseTokenArrayList
            val willStartTts = willStartTts ?: false
            val amazonPlayerListener = amazonPlayerListener
            if (null != context && null != inputBaseView && null != rootView && ListUtils.isListNotEmpty(
                    urlArrayList
                )
            ) {
                this@AmazonPlayerManager.baseView = inputBaseView
                relativePlayerRoot = rootView.findViewById(R.id.relative_player_root)
                surfaceViewPlayer = rootView.findViewById(R.id.surfaceView_amazon_player)
                viewTouchClick = rootView.findViewById(R.id.view_touch_click)
                imagePlayPause = rootView.findViewById(R.id.image_play_pause)
                viewStreamState = rootView.findViewById(R.id.linear_stream_state)
                viewViewerCount = rootView.findViewById(R.id.linear_view_count)
                textViewCount = rootView.findViewById(R.id.text_view_count)

                viewErrorLayer = rootView.findViewById(R.id.frame_error_layer)
                imageRefresh = rootView.findViewById(R.id.image_refresh)
                textErrorMessage = rootView.findViewById(R.id.text_player_error)

                imageMute = rootView.findViewById(R.id.image_mute)
                imageMuteLandscape = rootView.findViewById(R.id.image_mute_landscape)
                imageMuteSheet = rootView.findViewById(R.id.image_mute_sheet)
                viewCcCtaRoot = rootView.findViewById(R.id.frame_cc_cta_root)
                viewCcCtaNest = rootView.findViewById(R.id.linear_cc_cta_nest)
                imageCcCta = rootView.findViewById(R.id.image_cc_show)
                viewCcCtaNestLandscape = rootView.findViewById(R.id.linear_cc_cta_nest_landscape)
                imageCcCtaLandscape = rootView.findViewById(R.id.image_cc_show_landscape)

                bottomSheetCaption = rootView.findViewById(R.id.bottom_sheet)
                imageCcShowMore = rootView.findViewById(R.id.image_cc_show_more)
                textCcShowMore = rootView.findViewById(R.id.text_cc_show_more)
                textCc = rootView.findViewById(R.id.text_cc)
                textCcLandscape = rootView.findViewById(R.id.text_cc_landscape)
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetCaption)
                subtitleStringBuilder.clear()

                bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

                viewTtsRoot = rootView.findViewById(R.id.relative_cc_tts_root)
                imageTtsCta = rootView.findViewById(R.id.image_cc_tts)
                viewSettingsRoot = rootView.findViewById(R.id.relative_cc_settings_root)
                mediaRouter = MediaRouter.getInstance(context)
                mediaRouter?.addCallback(
                    MediaRouteSelector.Builder()
                        .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
                        .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
                        .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                        .build(),
                    mediaRouterCallback
                )
                imageCast = rootView.findViewById(R.id.image_cast)

                // The initial tokens are picked with the current playIndex, before any URL has
                // loaded.
                initCaption(context, sseTokenArrayList)
                initTts(context, sseTokenArrayList)

                this@AmazonPlayerManager.amazonPlayerListener = amazonPlayerListener
                player = PlayerView(context).getPlayer()

                if (willStartTts) {
                    setCaptionVisibility(true)
                    executeTtsEnabling(true)
                }

                if (null != player) {
                    NotificationHelper.initAmazonMediaNotification(context, contentTitle, contentText)
                    player?.addListener(playerListener)
                    surfaceViewPlayer?.addOnLayoutChangeListener(onLayoutChangeListener)
                    surfaceViewPlayer?.holder?.addCallback(surfaceHolderCallback)
                    player?.setRebufferToLive(true)
                    loadUrl(urlArrayList)
                    viewTouchClick.setOnClickListener {
                        setTouchToolsPanelVisibility(!isTouchPanelVisible())
                    }
                    imagePlayPause.setOnClickListener {
                        if (isPlayerReady()) {
                            if (isPlaying()) {
                                pause()
                            } else {
                                play()
                            }
                        }
                    }

                    val ccOnClickListener = View.OnClickListener {
                        if (isPlayerReady()) {
                            val isCaptionVisibleToggled = !isCaptionVisible()
                            setCaptionVisibility(isCaptionVisibleToggled)
                            baseView.onCaptionButtonClick(isCaptionVisibleToggled)
                        }
                    }
                    imageCcCta.isSelected = isCaptionVisible()
                    imageCcCta.setOnClickListener(ccOnClickListener)
                    imageCcCtaLandscape.isSelected = isCaptionVisible()
                    imageCcCtaLandscape.setOnClickListener(ccOnClickListener)

                    imageTtsCta.isSelected = isTtsEnabled()
                    imageTtsCta.setOnClickListener {
                        if (isPlayerReady()) {
                            setTtsEnabled(!isTtsEnabled())
                        }
                    }

                    val muOnClickListener = View.OnClickListener {
                        if (isPlayerReady()) {
                            setMuted(!isMuted())
                        }
                    }
                    imageMute.isSelected = isMuted()
                    imageMute.setOnClickListener(muOnClickListener)
                    imageMuteLandscape.isSelected = isMuted()
                    imageMuteLandscape.setOnClickListener(muOnClickListener)
                    imageMuteSheet.isSelected = isMuted()
                    imageMuteSheet.setOnClickListener(muOnClickListener)

                    imageCast.setOnClickListener {
                        if (isPlayerReady()) {
                            openWiFiDisplay(context)
                        }
                    }

                    return
                }
            }
            Logger.w(TAG, "initPlayer() is not successful")
            // Reports the failure through the existing base view if one was bound earlier, else
            // through the view passed in the builder.
            if (this@AmazonPlayerManager::baseView.isInitialized) {
                baseView.showSnackbarError(R.string.please_try_again)
            } else {
                inputBaseView?.showSnackbarError(R.string.please_try_again)
            }
        }
    }

    @Synchronized
    override fun isCaptionFeatureActive() = isCaptionFeatureActive

    @Synchronized
    override fun isCaptionVisible() = isCaptionVisible

    /**
     * Reads mute from the player itself, so it is false before a player exists.
     */
    @Synchronized
    override fun isMuted() = player?.isMuted ?: false

    @Synchronized
    override fun isPlayerReady() = checkMediaInitiated()

    @Synchronized
    override fun isPlaying() = isPlaying

    @Synchronized
    override fun isSettingsActive() = isSettingsActive

    @Synchronized
    override fun isTouchPanelVisible() = isPanelVisible

    @Synchronized
    override fun isTtsEnabled() = isTtsEnabled

    @Synchronized
    override fun isTtsFeatureActive() = isTtsFeatureActive

    override fun isVideoLandscape() = isVideoLandscape

    @Synchronized
    override fun onActivityDestroy(context: Context) {
        videoWidth = null
        videoHeight = null
        mediaRouter?.removeCallback(mediaRouterCallback)
        captionInteractor.closeCaptionInstance()
        captionInteractorSpeak.closeCaptionInstance()
        textToSpeechInteractor?.shutdown()
        surfaceViewPlayer?.removeOnLayoutChangeListener(onLayoutChangeListener)
        surfaceViewPlayer?.holder?.removeCallback(surfaceHolderCallback)
        player?.let {
            it.removeListener(playerListener)
            it.release()
            NotificationHelper.stopMediaNotificationService(context)
        }
    }

    @Synchronized
    @UiThread
    override fun onActivityPause() {
    }

    @Synchronized
    @UiThread
    override fun onActivityResume() {
    }

    @Synchronized
    @UiThread
    override fun pause() {
        Logger.d(TAG, "pause() called")
        val mediaInitiated = checkMediaInitiated()
        if (mediaInitiated && null != player) {
            setPlaying(false)
            baseView.onPlayerContentState()
            player?.pause()
            return
        }
        Logger.w(TAG, "pause() is not successful")
        baseView.showSnackbarError(R.string.please_try_again)
    }

    @Synchronized
    @UiThread
    override fun play() {
        Logger.d(TAG, "play() called")
        val mediaInitiated = checkMediaInitiated()
        if (mediaInitiated && null != player) {
            setPlaying(true)
            baseView.onPlayerLoadMoreState()
            player?.play()
            return
        }
        Logger.w(TAG, "play() is not successful")
        baseView.showSnackbarError(R.string.please_try_again)
    }

    /**
     * Sliding resizes the caption text. When the sheet is fully expanded, the label switches to
     * the swipe-back text and the view is told that captions are full screen.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            Logger.d(TAG, "onSlide() called with: bottomSheet = $bottomSheet, slideOffset = $slideOffset")
            updateCaptionDimensions(slideOffset)
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            Logger.d(TAG, "onStateChanged() called with: bottomSheet = $bottomSheet, newState = $newState")
            val isExpanded = BottomSheetBehavior.STATE_EXPANDED == newState
            imageCcShowMore.isSelected = isExpanded
            textCcShowMore.text = ResourceHelper.getStringById(
                if (isExpanded) R.string.swipe_to_show_video else R.string.swipe_to_show_full_captions
            )
            if (isExpanded) {
                baseView.onCaptionFullScreen()
            }
        }
    }
    /**
     * After a bounds change, such as a rotation, it posts a check to run after the current layout.
     * If the known video size differs from the new bounds, the video size is applied again.
     */
    private val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        @Synchronized
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            Logger.d(
                TAG,
                "onLayoutChange() called with: v = $v, left = $left, top = $top, right = $right, bottom = $bottom, oldLeft = $oldLeft, oldTop = $oldTop, oldRight = $oldRight, oldBottom = $oldBottom"
            )
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                val initialWidth = right - left
                val initialHeight = bottom - top
                Logger.d(
                    TAG,
                    "onLayoutChange: On rotation player layout params changed initialWidth: $initialWidth initialHeight: $initialHeight"
                )
                surfaceViewPlayer?.post {
                    if ((videoWidth != null) && (videoHeight != null)) {
                        if ((initialWidth != videoWidth) || (initialHeight != videoHeight)) {
                            Logger.d(
                                TAG,
                                "onLayoutChange: On rotation player layout params changed videoWidth: $videoWidth videoHeight: $videoHeight"
                            )
                            setVideoViewDimensions(videoWidth ?: 0, videoHeight ?: 0)
                        }
                    }
                }
            }
        }
    }
    /**
     * Gives the player the holder's surface when one is created and detaches it when the surface
     * is destroyed, so the player never renders to a released surface.
     */
    private val surfaceHolderCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Logger.d(TAG, "surfaceChanged() called with: holder = $holder, format = $format, width = $width, height = $height")
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.d(TAG, "surfaceCreated() called with: holder = $holder")
            surface = holder.getSurface()
            player?.setSurface(surface)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Logger.d(TAG, "surfaceDestroyed() called with: holder = $holder")
            player?.setSurface(null)
        }
    }

    @Synchronized
    override fun setCaptionFeatureActive(isActive: Boolean) {
        this.isCaptionFeatureActive = isActive
        if (isActive) {
            ViewUtils.setNewVisibility(viewCcCtaNest, true)
            updateCaptionView()
        } else {
            ViewUtils.setNewVisibility(viewCcCtaNest, false)
            setCaptionVisibility(false)
        }
    }

    @Synchronized
    override fun setCaptionLanguage(languageVisibleName: String) {
        captionLanguageVisibleName = languageVisibleName
        subtitleStringBuilder.clear()
        updateCaption("")
        val languageKey = LocaleManager.getLanguageKey(captionLanguageVisibleName)
        captionInteractor.setLanguageKey(languageKey)
        if (isCaptionVisible()) {
            captionInteractor.startCaptionFetching()
        }
    }

    @Synchronized
    override fun setCaptionVisibility(isVisible: Boolean) {
        this.isCaptionVisible = isVisible
        // The view is updated before fetching starts. Captions are read at the player position
        // plus the caption offset.
        updateCaptionView()
        if (isVisible) {
            captionInteractor.startCaptionFetching()
            captionInteractor.startCaptionReading(::getStreamCaptionPosition, { caption ->
                updateCaption(caption)
            }, null)
        } else {
            captionInteractor.stopCaptionReading()
            captionInteractor.stopCaptionFetching()
        }
    }

    @Synchronized
    override fun setImagePlayButtonVisibility(isVisible: Boolean) {
        val isVisibleAllowed =
            shouldToolIconVisible(isVisible) && (baseView.getViewState() != 3)
        ViewUtils.setNewVisibility(imagePlayPause, isVisibleAllowed)
    }

    @Synchronized
    override fun setMuted(isMuted: Boolean) {
        player?.let {
            it.isMuted = isMuted
            imageMute.isSelected = isMuted
            imageMuteLandscape.isSelected = isMuted
            imageMuteSheet.isSelected = isMuted
        }
    }

    @Synchronized
    override fun setSettingsActive(isActive: Boolean) {
        this.isSettingsActive = isActive
        updateSettingsCta()
    }

    @Synchronized
    override fun setTouchPanelVisibility(isVisible: Boolean) {
        this.isPanelVisible = isVisible
    }

    @Synchronized
    override fun setTtsEnabled(isEnabled: Boolean) {
        executeTtsEnabling(isEnabled && !checkToShowWarning())
    }

    @Synchronized
    override fun setTtsFeatureActive(isActive: Boolean) {
        this.isTtsFeatureActive = isActive
        updateTtsCta()
    }

    @Synchronized
    override fun setTtsLanguage(languageVisibleName: String) {
        ttsLanguageVisibleName = languageVisibleName
        textToSpeechInteractor?.stop()
        val languageKey = LocaleManager.getLanguageKey(ttsLanguageVisibleName)
        textToSpeechInteractor?.setLanguage(LocaleManager.getLocaleFromString(languageKey))
        captionInteractorSpeak.setLanguageKey(languageKey)
        if (isTtsEnabled()) {
            captionInteractorSpeak.startCaptionFetching()
        }
    }

    @Synchronized
    @UiThread
    override fun setViewInteractor(inputView: AmazonPlayerView?) {
        // A null view is ignored, so the previously bound view stays in use.
        if (null != inputView) {
            baseView = inputView
        }
    }

    @Synchronized
    override fun setViewerCount(count: Long, isViewerCountEnabled: Boolean) {
        Logger.d(TAG, "setViewerCount() called with: count = $count, isViewerCountEnabled = $isViewerCountEnabled")
        var countShow = count
        if (count == 0L) {
            countShow++
        }
        if (count > -1L) {
            textViewCount.text = TextUtilsFrame.makeNumberGroup(countShow)
        }
        if (!isViewerStateInitiated()) {
            setViewerStateInitiated()
        }
        setViewerCountEnabled(isViewerCountEnabled)
        setViewerStateVisibility(true, isViewerCountEnabled())
    }

    interface AmazonPlayerListener {
        @UiThread
        fun onCue(amazonCue: AmazonCue)

        @UiThread
        fun onReady()
    }

    /**
     * Holds the inputs for initPlayer; build returns the same object. The list setters copy into
     * their own lists and ignore null, so the caller's lists can change later without affecting
     * the builder.
     */
    class Builder {
        internal var context: Context? = null
        internal var inputBaseView: AmazonPlayerView? = null
        internal var rootView: View? = null
        internal var willStartTts: Boolean? = null
        internal var amazonPlayerListener: AmazonPlayerListener? = null
        internal var urlArrayList = ArrayList<String>()
        internal var sseTokenArrayList = ArrayList<String>()
        internal var contentTitle = ""
        internal var contentText = ""

        fun amazonPlayerListener(amazonPlayerListener: AmazonPlayerListener?) = apply {
            this.amazonPlayerListener = amazonPlayerListener
        }

        fun build() = this
        fun contentText(contentText: String) = apply {
            this.contentText = contentText
        }

        fun contentTitle(contentTitle: String) = apply {
            this.contentTitle = contentTitle
        }

        fun context(context: Context) = apply {
            this.context = context
        }

        fun inputBaseView(inputBaseView: AmazonPlayerView) = apply {
            this.inputBaseView = inputBaseView
        }

        fun rootView(rootView: View) = apply {
            this.rootView = rootView
        }

        fun sseTokenArrayList(sseTokenArrayList: ArrayList<String>?) = apply {
            if (null != sseTokenArrayList) {
                this.sseTokenArrayList.clear()
                this.sseTokenArrayList.addAll(sseTokenArrayList)
            }
        }

        fun urlArrayList(urlArrayList: ArrayList<String>?) = apply {
            if (null != urlArrayList) {
                this.urlArrayList.clear()
                this.urlArrayList.addAll(urlArrayList)
            }
        }

        fun willStartTts(willStartTts: Boolean?) = apply {
            this.willStartTts = willStartTts
        }
    }

    companion object {
        private const val TAG = "AmazonPlayerManager"
        /**
         * The keys include their quotes, so the contains checks match a JSON key name rather than
         * the same word inside a value.
         */
        private const val KEY_TOTAL_MILLISECONDS = "\"total_milliseconds\""
        private const val KEY_VIEWER_COUNT = "\"viewer_count\""

        /**
         * Each call creates a separate manager with its own player state.
         */
        @UiThread
        fun createInstance(): AmazonPlayerInteractor {
            return AmazonPlayerManager()
        }
    }
}

/*
 * Plays one on-demand video stream through an ExoPlayer drawn on a SurfaceView, together with its
 * touch controls, seek bar, captions, caption text-to-speech, a cast shortcut and a media
 * notification. initPlayer takes its inputs from the nested Builder and does the setup in order:
 * it binds the views, wires two caption helpers and the speech engine, creates the player and
 * media session, and loads the first URL. After that the Player.Listener drives the flow. It moves
 * the view between its loading and content states, runs a one-second seek-bar ticker while
 * playing, and on error or end of media tries the other URLs up to a bounded retry count. Flags
 * for initiated, playing, panel, caption and TTS state decide which buttons show.
 * onActivityDestroy releases everything.
 */
package com.zalviren.carbon.provider.manager.vodplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import androidx.media3.ui.PlayerNotificationManager
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.helper.NotificationHelper
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.tts.TextToSpeechInteractor
import com.zalviren.carbon.provider.manager.tts.TextToSpeechManager
import com.zalviren.carbon.provider.network.service.VodService
import com.zalviren.carbon.view.vod.VodPlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Instances come only from createInstance, because the constructor is private. The lateinit view
 * fields are set only in initPlayer, so any method that touches them needs a successful initPlayer
 * first. Nearly every method synchronizes on the instance.
 */
@OptIn(UnstableApi::class)
class VodPlayerManager private constructor(vodServiceSingle: Single<VodService>) : VodPlayerInteractor {

    private val TAG = VodPlayerManager::class.java.simpleName
    /**
     * Receives loading/content state changes, snackbars, dialogs and orientation queries. It must
     * be set by initPlayer or setViewInteractor before any method that uses it runs.
     */
    private lateinit var baseView: VodPlayerView
    private var player: ExoPlayer? = null
    private var surfaceViewPlayer: SurfaceView? = null
    private var surface: Surface? = null
    private lateinit var textProgress: TextView
    private lateinit var textDuration: TextView
    private lateinit var textCc: TextView
    private lateinit var textCcLandscape: TextView
    private lateinit var relativeSeekBar: View
    private lateinit var seekBar: SeekBar
    private lateinit var viewCcCtaRoot: View
    private lateinit var viewSettingsRoot: View
    private lateinit var viewTtsRoot: View
    private lateinit var viewErrorLayer: View
    private lateinit var bottomSheetCaption: View
    private lateinit var viewCcCtaNest: View
    private lateinit var relativePlayerRoot: View
    private lateinit var imageRefresh: ImageView
    private lateinit var textErrorMessage: TextView
    private lateinit var imagePlayPause: ImageView
    private lateinit var imageCcCta: View
    private lateinit var imageTtsCta: View
    private lateinit var imageMute: View
    private lateinit var imageCast: View
    private lateinit var viewCcCtaNestLandscape: View
    private lateinit var imageCcCtaLandscape: View
    private lateinit var imageMuteLandscape: View
    private lateinit var imageCcShowMore: View
    private lateinit var textCcShowMore: TextView
    private lateinit var imageMuteSheet: View
    private lateinit var viewTouchClick: View
    /**
     * The last video width and height applied to the surface. A null pair means no size has been
     * applied yet, or onActivityDestroy has reset it.
     */
    private var surfaceViewPlayerWidth: Int? = null
    private var surfaceViewPlayerHeight: Int? = null
    private var vodPlayerListener: VodPlayerListener? = null
    /**
     * Base caption text size in pixels. updateCaptionDimensions scales it up as the caption sheet
     * slides open.
     */
    private val ccTextSize: Int
    /**
     * Set to true only by setMediaInitiated on the first READY state and never set back to false
     * here. isPlayerReady and every button handler depend on it.
     */
    private var isMediaInitiated: Boolean = false
    private var isPlaying: Boolean = false
    private var isPanelVisible: Boolean = false
    private var isCaptionFeatureActive: Boolean = false
    private var isCaptionVisible: Boolean = false
    private var isTtsFeatureActive: Boolean = false
    private var isTtsEnabled: Boolean = false
    private var isSettingsActive: Boolean = false
    /**
     * Holds the manager's own copy of the stream URLs. loadUrl replaces it, and checkAndTryNext
     * cycles through it by index.
     */
    private var urlArrayList = ArrayList<String>()
    /**
     * Index into urlArrayList of the URL that is loaded now. It is always stored already reduced
     * modulo the list size.
     */
    private var playIndex: Int = 0
    /**
     * Counts the consecutive fallback attempts made by checkAndTryNext. It goes back to 0 when the
     * player reaches READY or when the retries run out.
     */
    private var nextRetryCount: Int = 0
    //Set to default 0, if network errors occur next try will be called with previous paused index
    private var lastIndex: Int = playIndex
    private var streamItem: StreamItem? = null
    private var isVideoLandscape: Boolean = true
    private var subtitleStringBuilder: StringBuilder = StringBuilder()
    private var captionLanguageVisibleName: String = ""
    private var ttsLanguageVisibleName: String = ""
    private val defaultLanguage: String

    //Implementation of seek when caption starts
    private var playerPositionOffset: Long = 1000
    /**
     * Two separate caption helpers share one service. captionInteractor feeds the on-screen text
     * through updateCaption. captionInteractorSpeak feeds speak() for text-to-speech. Each has its
     * own language key and fetch/read lifecycle.
     */
    private val captionInteractor: CaptionInteractor<VodPlayerView>
    private val captionInteractorSpeak: CaptionInteractor<VodPlayerView>
    /**
     * Lets the headphone warning show at most once per instance. Enabling TTS by any path also
     * clears it.
     */
    private var willShowDialog = true
    private var textToSpeechInteractor: TextToSpeechInteractor? = null
    /**
     * Holds the mute state captured just before TTS forced mute, so turning TTS off can restore
     * it.
     */
    private var isMutedBeforeTts: Boolean = false
    private var mediaRouter: MediaRouter? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Owns the long-lived subscriptions. It also contains seekBarCompositeDisposable, so clearing
     * it at destroy disposes the ticker container too.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the seek-bar ticker. It is cleared each time playback stops, so at most one
     * ticker runs.
     */
    private val seekBarCompositeDisposable = CompositeDisposable()

    /**
     * The three no-argument wrappers below read the current orientation from the view and pass it
     * to the overloads that take the orientation as an argument.
     */
    @Synchronized
    private fun updateCaptionView() {
        updateCaptionView(baseView.isDevicePortrait())
    }

    private fun updateSettingsCta() {
        updateSettingsCta(baseView.isDevicePortrait())
    }

    @Synchronized
    private fun updateTtsCta() {
        updateTtsCta(baseView.isDevicePortrait())
    }

    @Synchronized
    override fun updateCaptionView(isDevicePortrait: Boolean) {
        val isCaptionVisible = isCaptionVisible()
        imageCcCta.isSelected = isCaptionVisible
        imageCcCtaLandscape.isSelected = isCaptionVisible
        val isCaptionFeatureActive = isCaptionFeatureActive()
        if (isDevicePortrait) {
            //Portrait mode
            ViewUtils.setNewVisibility(viewCcCtaNestLandscape, false)
            ViewUtils.setNewVisibility(textCcLandscape, false)
            ViewUtils.setNewVisibility(viewCcCtaNest, isCaptionFeatureActive)
            setImageMuteVisibility(true)
            ViewUtils.setNewVisibility(bottomSheetCaption, isCaptionVisible)

        } else {
            //Landscape mode
            ViewUtils.setNewVisibility(viewCcCtaNest, false)
            ViewUtils.setNewVisibility(bottomSheetCaption, false)
            setImageMuteVisibility(!isCaptionFeatureActive)
            ViewUtils.setNewVisibility(viewCcCtaNestLandscape, isCaptionFeatureActive)
            ViewUtils.setNewVisibility(textCcLandscape, isCaptionVisible)
            if (isCaptionVisible) {
                textCcLandscape.requestLayout()
            }
        }
        updateRelativePlayerLayout(isDevicePortrait, isCaptionVisible)
        updateImageCastVisibility()
        updateSeekBarLayout(isDevicePortrait)
    }

    @Synchronized
    override fun updateSettingsCta(isDevicePortrait: Boolean) {
        val isSettingsActive = isSettingsActive() && isDevicePortrait
        ViewUtils.setNewVisibility(viewSettingsRoot, isSettingsActive)
    }

    @Synchronized
    override fun updateTtsCta(isDevicePortrait: Boolean) {
        val isTtsFeatureActive = isTtsFeatureActive() && isDevicePortrait
        ViewUtils.setNewVisibility(viewTtsRoot, isTtsFeatureActive)
    }

    init {
        // Both caption helpers start with English as the default language, and setCaptionLanguage
        // and setTtsLanguage later replace it.
        this.ccTextSize = ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_big)
        this.defaultLanguage = Locale.ENGLISH.language
        this.captionInteractor = CaptionManager(defaultLanguage, false, "", vodServiceSingle)
        this.captionInteractorSpeak = CaptionManager(defaultLanguage, false, "", vodServiceSingle)

        //Only seek bar progress must be addDisposable destroyed after finish
        addDisposable(seekBarCompositeDisposable)
    }

    @Synchronized
    private fun addDisposable(disposable: Disposable) {
        try {
            compositeDisposable.add(disposable)
        } catch (ex: Exception) {
            Logger.e(TAG, "addDisposable: ", ex)
        }

    }

    @Synchronized
    private fun addDisposableToSeekBarProgress(disposable: Disposable) {
        try {
            seekBarCompositeDisposable.add(disposable)
        } catch (ex: Exception) {
            Logger.e(TAG, "addDisposableToSeekBarProgress: ", ex)
        }
    }

    @Synchronized
    private fun clearDisposable() {
        try {
            compositeDisposable.clear()
        } catch (ex: Exception) {
            Logger.e(TAG, "clearDisposable: ", ex)
        }
    }

    @Synchronized
    private fun clearDisposableSeekBarProgress() {
        try {
            seekBarCompositeDisposable.clear()
        } catch (ex: Exception) {
            Logger.e(TAG, "clearDisposableSeekBarProgress: ", ex)
        }
    }

    @Synchronized
    private fun clearInstanceDisposable() {
        clearDisposableSeekBarProgress()
        clearDisposable()
    }

    @Synchronized
    private fun increaseRetry() {
        nextRetryCount++
    }

    @Synchronized
    private fun clearRetry() {
        nextRetryCount = 0
        setLastIndex(playIndex)
    }

    /**
     * Picks the next URL after an error or end of stream and returns true if a reload started. The
     * budget is three attempts per other URL: (size - 1) * 3. Each move to a new index happens
     * when the counter is a multiple of 3, and the starting index in lastIndex is never reloaded.
     * Example with 3 URLs, starting at 0: the counter runs 0 to 5, trying index 1 three times and
     * then index 2 three times. At 6 the budget is spent, clearRetry runs and the method returns
     * false. With one URL it returns false at once.
     */
    private fun checkAndTryNext(): Boolean {
        synchronized(this) {
            Logger.d(
                TAG,
                "checkAndTryNext() called nextRetryCount: $nextRetryCount, playIndex: $playIndex"
            )
            val urlArrayList = this.urlArrayList
            val streamItem = this.streamItem
            if (streamItem != null) {
                val itemCount = urlArrayList.size
                val retryCount = (itemCount - 1) * 3
                if (itemCount > 1 && nextRetryCount < retryCount) {
                    //Set last paused index when increase retry
                    if (nextRetryCount == 0) {
                        setLastIndex(playIndex)
                    }
                    var nextIndex = playIndex
                    // Every third attempt shows the content state first and moves to the next
                    // index. The other attempts reload the same URL.
                    if (nextRetryCount.mod(3) == 0) {
                        //Call loading states before play next again
                        baseView.onPlayerContentState()
                        nextIndex++
                    }
                    nextIndex = nextIndex.mod(itemCount)
                    //Call next url until retry playing for max retry count or reach last paused index
                    if (nextIndex != lastIndex) {
                        setPlayUrlIndex(nextIndex)
                        baseView.onPlayerLoadMoreState()
                        increaseRetry()
                        // Reloads through applyStreamInfo, which calls loadUrl with the playIndex
                        // that was just set.
                        applyStreamInfo(urlArrayList, streamItem)
                        return true
                    }
                }
            }
            //If not valid url index and stream item there should be cleared resources
            clearRetry()
            return false
        }
    }

    @Synchronized
    private fun setLastIndex(lastIndex: Int) {
        this.lastIndex = lastIndex
    }

    @Synchronized
    override fun onActivityPause() {}

    @Synchronized
    override fun onActivityResume() {}

    @Synchronized
    override fun onActivityDestroy(context: Context) {
        surfaceViewPlayerWidth = null
        surfaceViewPlayerHeight = null

        mediaRouter?.removeCallback(mediaRouterCallback)
        clearInstanceDisposable()
        captionInteractor.closeCaptionInstance()
        captionInteractorSpeak.closeCaptionInstance()
        textToSpeechInteractor?.shutdown()
        surfaceViewPlayer?.also {
            it.removeOnLayoutChangeListener(onLayoutChangeListener)
            it.holder?.removeCallback(surfaceHolderCallback)
        }
        player?.also {
            it.removeListener(playerListener)
            it.release()
        }
        mediaSession?.also {
            it.release()
        }
        playerNotificationManager?.setPlayer(null)
        NotificationHelper.stopMediaNotificationService(context)
    }

    @Synchronized
    private fun checkMediaInitiated(): Boolean {
        if (isMediaInitiated) {
            return true
        } else {
            Logger.w(TAG, "checkMediaInitiated: media was not initiated")
            return false
        }
    }

    @Synchronized
    private fun loadUrl(inputUrlArrayList: ArrayList<String> = urlArrayList, index: Int = 0) {
        Logger.d(
            TAG,
            "loadUrl() called with: inputUrlArrayList = $inputUrlArrayList, index = $index"
        )
        urlArrayList = ArrayList(inputUrlArrayList)
        val listNotEmpty = ListUtils.isListNotEmpty(urlArrayList)
        if (listNotEmpty) {
            val itemCount = urlArrayList.size
            val nextIndex = index.mod(itemCount)
            setPlayUrlIndex(nextIndex)
            player?.also { safePlayer ->
                baseView.onPlayerLoadMoreState()
                val nextPlayUrl = urlArrayList[nextIndex]
                Logger.d(
                    TAG,
                    "loadUrl() called with: nextIndex = $nextIndex nextPlayUrl: $nextPlayUrl"
                )
                val mediaItem = MediaItem.fromUri(Uri.parse(nextPlayUrl))
                safePlayer.setMediaItem(mediaItem)
                safePlayer.repeatMode = Player.REPEAT_MODE_ALL
                prepare(safePlayer)
                return
            }
        }
        Logger.w(
            TAG,
            "loadUrl() is not successful inputUrlArrayList = $inputUrlArrayList and index: $index"
        )
        baseView.onPlayerContentState()
        baseView.showSnackbarError(R.string.please_try_again)
    }

    @Synchronized
    private fun setPlayUrlIndex(index: Int) {
        playIndex = index
    }

    @Synchronized
    private fun prepare(player: ExoPlayer?) {
        player?.also { safePlayer ->
            safePlayer.prepare()
        }
    }

    @Synchronized
    private fun prepareSeekBar() {
        player?.also { safePlayer ->
            setSeekBarPanelVisibility(true)
            val duration = safePlayer.duration
            seekBar.max = (duration / 1000).toInt()
            val isDurationContainsHours = (duration / (60 * 60 * 1000)) > 0
            textDuration.text = DateHelper.millisecondsToTime(
                duration,
                isDurationContainsHours,
                true,
                true
            )
            textDuration.requestLayout()
            updateSeekBar()
        }
    }

    @Synchronized
    @UiThread
    override fun setViewInteractor(inputView: VodPlayerView?) {
        if (null != inputView) {
            baseView = inputView
        }
    }

    @Synchronized
    override fun initPlayer(builder: Builder) {
        builder.also { safeBuilder ->
            val context = safeBuilder.context
            val inputBaseView = safeBuilder.inputBaseView
            val viewRoot = safeBuilder.rootView
            val streamUrlArrayList = safeBuilder.urlArrayList
            val streamItem = safeBuilder.streamItem
            val willStartTts = safeBuilder.willStartTts ?: false
            val vodPlayerListener = safeBuilder.vodPlayerListener
            if (context != null && inputBaseView != null && viewRoot != null && ListUtils.isListNotEmpty(
                    streamUrlArrayList
                ) && streamItem != null
            ) {
                baseView = inputBaseView
                relativePlayerRoot = viewRoot.findViewById(R.id.relative_player_root)
                surfaceViewPlayer = viewRoot.findViewById(R.id.surfaceView_vod_player)
                viewTouchClick = viewRoot.findViewById(R.id.view_touch_click)
                imagePlayPause = viewRoot.findViewById(R.id.image_play_pause)
                viewErrorLayer = viewRoot.findViewById(R.id.frame_error_layer)
                imageRefresh = viewRoot.findViewById(R.id.image_refresh)
                textErrorMessage = viewRoot.findViewById(R.id.text_player_error)
                imageMute = viewRoot.findViewById(R.id.image_mute)
                imageMuteLandscape = viewRoot.findViewById(R.id.image_mute_landscape)
                imageMuteSheet = viewRoot.findViewById(R.id.image_mute_sheet)

                initCaptionLayout(viewRoot)
                initTtsLayout(viewRoot)
                initSettingsLayout(viewRoot)
                initCastLayout(context, viewRoot)
                initSeekBarLayout(viewRoot)

                initCaption(context, streamItem, baseView)
                initTts(context, streamItem, baseView)
                this.vodPlayerListener = vodPlayerListener
                this.streamItem = streamItem
                ExoPlayer.Builder(context).build().also { safePlayer ->
                    // Set before loadUrl reads it; the return below leaves initPlayer before an
                    // assignment of the also's result could run.
                    player = safePlayer
                    // Starting with TTS turns on the visible captions and enables speech directly.
                    // This skips the headphone warning and forces mute.
                    if (willStartTts) {
                        setCaptionVisibility(true)
                        executeTtsEnabling(true)
                    }
                    initMediaNotification(
                        context,
                        safePlayer,
                        safeBuilder.contentTitle,
                        safeBuilder.contentText
                    )
                    //Add player listener to check content and loading state
                    safePlayer.addListener(playerListener)
                    surfaceViewPlayer?.addOnLayoutChangeListener(
                        onLayoutChangeListener
                    )
                    surfaceViewPlayer?.holder?.addCallback(surfaceHolderCallback)

                    // Enables the start offset on both caption helpers for this new playback.
                    setCaptionStartOffsetValid(true)
                    loadUrl(streamUrlArrayList)

                    initTouchClickListeners()
                    initPlayPauseListeners()
                    initCaptionListeners()
                    initTtsListeners()
                    initAudioControlListeners()
                    initCastListeners(context)
                    return
                }
            }
        }
        Logger.w(TAG, "initPlayer() is not successful")
        if (this::baseView.isInitialized) {
            baseView.showSnackbarError(R.string.please_try_again)
        } else {
            builder.inputBaseView?.showSnackbarError(R.string.please_try_again)
        }
    }

    private var mediaSession: MediaSession? = null
    private var playerNotificationManager: PlayerNotificationManager? = null

    //Set media notification for player
    private fun initMediaNotification(
        context: Context,
        safePlayer: ExoPlayer,
        contentTitle: String,
        contentText: String
    ) {
        // Controllers connected through the session get the default player commands with every
        // seek command and timeline access removed. So the notification can control playback but
        // cannot seek or skip.
        val mediaSessionPlayerCommands =
            MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                .remove(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)
                .remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                .remove(Player.COMMAND_SEEK_TO_MEDIA_ITEM)
                .remove(Player.COMMAND_SEEK_BACK)
                .remove(Player.COMMAND_SEEK_FORWARD)
                .remove(Player.COMMAND_SEEK_TO_NEXT)
                .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                .remove(Player.COMMAND_GET_TIMELINE)
                .build()
        val customCommands =
            SessionCommands.Builder()
                .build()
        //Session player and controllers only expose the allowed commands
        val mediaSessionBuilder = MediaSession.Builder(context, object : ForwardingPlayer(safePlayer) {
            override fun getAvailableCommands(): Player.Commands {
                return mediaSessionPlayerCommands
            }
        }).setCallback(object : MediaSession.Callback {
            override fun onConnect(
                session: MediaSession,
                controller: MediaSession.ControllerInfo
            ): MediaSession.ConnectionResult {
                return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                    .setAvailableSessionCommands(customCommands)
                    .setAvailablePlayerCommands(mediaSessionPlayerCommands)
                    .build()
            }
        })
        // Must be assigned before the notification helper runs, since the session is passed to it
        // with a non-null assertion.
        mediaSession = mediaSessionBuilder.build()
        playerNotificationManager = NotificationHelper.initVODMediaNotification(
            context, contentTitle, contentText,
            safePlayer, mediaSession!!
        )
    }

    @Synchronized
    private fun initTouchClickListeners() {
        // Tapping the video area toggles the control panel. setTouchToolsPanelVisibility still
        // keeps the tools hidden until the player is ready.
        viewTouchClick.setOnClickListener {
            val willPanelBeVisible = !isTouchPanelVisible()
            setTouchToolsPanelVisibility(willPanelBeVisible)
        }
    }

    @Synchronized
    private fun initPlayPauseListeners() {
        imagePlayPause.setOnClickListener {
            if (isPlayerReady()) {
                if (isPlaying()) {
                    pause()
                } else {
                    play()
                }
            }
        }
    }

    @Synchronized
    override fun pause() {
        Logger.d(TAG, "pause() called")
        if (checkMediaInitiated()) {
            player?.also { safePlayer ->
                setPlaying(false)
                baseView.onPlayerContentState()
                safePlayer.pause()
                return
            }
        }
        Logger.w(TAG, "pause() is not successful")
        baseView.showSnackbarError(R.string.please_try_again)
    }

    @Synchronized
    override fun play() {
        Logger.d(TAG, "play() called")
        if (checkMediaInitiated()) {
            player?.also { safePlayer ->
                if (safePlayer.playbackState == Player.STATE_ENDED) {
                    safePlayer.seekTo(0)
                } else {
                    setPlaying(true)
                    baseView.onPlayerLoadMoreState()
                    safePlayer.play()
                }
                return
            }
        }
        Logger.w(TAG, "play() is not successful")
        baseView.showSnackbarError(R.string.please_try_again)
    }

    @Synchronized
    private fun setMediaInitiated() {
        Logger.d(TAG, "setMediaInitiated() called peekHeight")
        isMediaInitiated = true
        setErrorLayerVisibility(false)
        clearRetry()
    }

    @Synchronized
    private fun setPlaying(isPlaying: Boolean) {
        Logger.d(TAG, "setPlaying() called with: isPlaying = $isPlaying")
        this.isPlaying = isPlaying
        setImagePlay(isPlaying)
    }

    /**
     * Most callbacks here only log. The state, error, playing and video-size callbacks drive the
     * manager.
     */
    private val playerListener = object : Player.Listener {
        override fun onCues(cueGroup: CueGroup) {
            super.onCues(cueGroup)
            Logger.d(TAG, "onCues() called with: cueGroup = $cueGroup")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            Logger.d(TAG, "onIsPlayingChanged() called with: isPlaying = $isPlaying")
            // The seek-bar ticker runs only while the player reports that it is actually playing.
            if (isPlaying) {
                baseView.onPlayerContentState()
                setPlaying(true)
                startSeekBarProgress()
            } else {
                stopSeekBarProgress()
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onMediaMetadataChanged(mediaMetadata)
            Logger.d(TAG, "onMediaMetadataChanged() called with: mediaMetadata = $mediaMetadata")
        }

        override fun onMetadata(metadata: Metadata) {
            super.onMetadata(metadata)
            Logger.d(TAG, "onMetadata() called with: metadata = $metadata")
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            Logger.d(
                TAG,
                "onPlayWhenReadyChanged() called with: playWhenReady = $playWhenReady, reason = $reason"
            )
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Logger.d(TAG, "onPlaybackStateChanged() called with: playbackState = $playbackState")
            when (playbackState) {
                // Every READY, including the one after rebuffering from a seek, applies the video
                // size, rebuilds the seek bar, notifies the listener and then calls play(). So
                // playback resumes whenever the player becomes ready.
                Player.STATE_READY -> {
                    setPlayerQuality()
                    prepareSeekBar()
                    baseView.onPlayerContentState()
                    setMediaInitiated()
                    vodPlayerListener?.onReady()
                    setPlaying(false)
                    play()
                }

                // While buffering the icon shows pause, because the player intends to play.
                Player.STATE_BUFFERING -> {
                    baseView.onPlayerLoadMoreState()
                    setPlaying(true)
                }

                // Falls back to the next URL first. Only when no retry starts does it show the
                // content state and the play icon.
                Player.STATE_ENDED -> {
                    //Call next url until retry playing for max retry count or end of list
                    if (checkAndTryNext()) {
                        return
                    }
                    baseView.onPlayerContentState()
                    setPlaying(false)
                }

                Player.STATE_IDLE -> {
                    // During a fallback cycle the idle state between reloads is ignored, so the
                    // loading indicator stays up.
                    if (nextRetryCount > 0) {
                        return
                    }
                    baseView.onPlayerContentState()
                    setPlaying(false)
                }

                else -> baseView.onPlayerContentState()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Logger.d(TAG, "onPlayerError() called with: error = $error")
            var errorStringId = R.string.please_try_again
            val errorStringTitle: String
            // Connection failures and timeouts show a no-connection message and skip the URL
            // fallback. Any other error tries the next URL before the error layer is shown.
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> errorStringId =
                    R.string.error_no_connection

                else -> {
                    //Call next url until retry playing for max retry count or end of list
                    if (checkAndTryNext()) {
                        return
                    }
                }
            }
            baseView.onPlayerContentState()
            errorStringTitle = ResourceHelper.getStringById(errorStringId)
            setErrorLayerVisibility(true, errorStringTitle)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            Logger.d(
                TAG,
                "onPositionDiscontinuity() called with: oldPosition = $oldPosition, newPosition = $newPosition, reason = $reason"
            )
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            Logger.d(TAG, "onRenderedFirstFrame() called")
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            super.onSeekBackIncrementChanged(seekBackIncrementMs)
            Logger.d(
                TAG,
                "onSeekBackIncrementChanged() called with: seekBackIncrementMs = $seekBackIncrementMs"
            )
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            Logger.d(
                TAG,
                "onSeekForwardIncrementChanged() called with: seekForwardIncrementMs = $seekForwardIncrementMs"
            )
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            Logger.d(TAG, "onSurfaceSizeChanged() called with: width = $width, height = $height")
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            Logger.d(TAG, "onVideoSizeChanged() called with: videoSize = $videoSize")
            val videoWidth = videoSize.width
            val videoHeight = videoSize.height
            // A square video counts as portrait, since only width greater than height counts as
            // landscape.
            isVideoLandscape = videoWidth > videoHeight
            // A size that matches the stored one changes nothing, which avoids re-laying out the
            // surface. setPlayerQuality calls this callback directly on each READY.
            surfaceViewPlayerWidth?.also { existedWidth ->
                surfaceViewPlayerHeight?.also { existedHeight ->
                    if (videoWidth == existedWidth && videoHeight == existedHeight) {
                        return
                    }
                }
            }
            surfaceViewPlayerWidth = videoWidth
            surfaceViewPlayerHeight = videoHeight
            setVideoViewDimensions(videoWidth, videoHeight)
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            Logger.d(TAG, "onVolumeChanged() called with: volume = $volume")
        }

    }

    /**
     * When the surface view's bounds change, for example on rotation, this reapplies the stored
     * video size after the layout pass. It does so only when the new bounds differ from the stored
     * size. Example: stored 1280x720 and new bounds 1080x608 are sent back to
     * setVideoViewDimensions. Nothing happens before a video size is known.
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
            if ((left != oldLeft) || (top != oldTop) || (right != oldRight) || (bottom != oldBottom)) {
                val initialWidth = (right - left)
                val initialHeight = (bottom - top)
                Logger.d(
                    TAG,
                    "onLayoutChange: On rotation player layout params changed initialWidth: $initialWidth initialHeight: $initialHeight"
                )
                surfaceViewPlayer?.post {
                    surfaceViewPlayerWidth?.also { width ->
                        surfaceViewPlayerHeight?.also { height ->
                            if (initialWidth != width || initialHeight != height) {
                                Logger.d(
                                    TAG,
                                    "onLayoutChange: On rotation player layout params changed videoWidth: $width videoHeight: $height"
                                )
                                setVideoViewDimensions(width, height)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches the surface to the player when it is created and detaches it when it is destroyed,
     * so the player never draws into a released surface.
     */
    private val surfaceHolderCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.d(TAG, "surfaceCreated() called with: holder = $holder")
            surface = holder.surface
            player?.setVideoSurface(surface)
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            Logger.d(
                TAG,
                "surfaceChanged() called with: holder = $holder, format = $format, width = $width, height = $height"
            )
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Logger.d(TAG, "surfaceDestroyed() called with: holder = $holder")
            player?.setVideoSurface(null)
        }

    }

    /**
     * A route counts as casting when its presentation display id is -1 or higher. An exception on
     * one route is logged and the scan goes on to the next.
     */
    private fun isMediaCasting(): Boolean {
        synchronized(this) {
            val routeInfoList: List<MediaRouter.RouteInfo> = mediaRouter?.routes ?: ArrayList()
            for (routeInfo in routeInfoList) {
                try {
                    val isRoutePlaying = routeInfo.presentationDisplayId > -1
                    if (isRoutePlaying) {
                        return true
                    }
                } catch (ex: Exception) {
                    Logger.e(TAG, "isMediaCasting: ", ex)
                }
            }
            return false
        }
    }

    @Synchronized
    private fun setVideoViewDimensions(width: Int, height: Int) {
        surfaceViewPlayer?.also { safeSurfaceViewPlayer ->
            ViewUtils.setLayoutParams(safeSurfaceViewPlayer, width, height, relativePlayerRoot)
            safeSurfaceViewPlayer.requestLayout()
            viewTouchClick.requestLayout()
            initCaptionPeekHeight(safeSurfaceViewPlayer.height)
        }
    }

    @Synchronized
    private fun startSeekBarProgress() {
        stopSeekBarProgress()
        Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    Logger.d(TAG, "onNext() called with: tick = $aLong")
                    updateSeekBar()
                }

                override fun onError(e: Throwable) {
                    Logger.e(TAG, "onError: ", e)
                }

                override fun onComplete() {
                    Logger.d(TAG, "onComplete() called")
                }
            }).also { disposable ->
                addDisposableToSeekBarProgress(disposable)
            }
    }

    @Synchronized
    private fun stopSeekBarProgress() {
        clearDisposableSeekBarProgress()
    }

    @Synchronized
    fun getStreamCaptionPosition(): Long {
        return (player?.currentPosition ?: 0L) + playerPositionOffset
    }

    @Synchronized
    private fun updateSeekBar(inputProgress: Long? = null) {
        val progressMs = if (inputProgress != null) {
            inputProgress
        } else {
            getStreamCaptionPosition()
        }
        Logger.d(
            TAG,
            "updateSeekBar() called with: inputProgress = $inputProgress progressMs = $progressMs"
        )
        seekBar.progress = (progressMs / 1000).toInt()
        player?.also { safePlayer ->
            val isDurationContainsHours = (safePlayer.duration / (60 * 60 * 1000)) > 0
            textProgress.text = DateHelper.millisecondsToTime(
                progressMs,
                isDurationContainsHours,
                true,
                true
            )
            textProgress.requestLayout()
        }
    }

    private fun setImageRefreshButtonAndErrorMessageVisibility(isVisible: Boolean) {
        val isVisibleInt = if (isVisible) View.VISIBLE else View.GONE
        imageRefresh.visibility = isVisibleInt
        textErrorMessage.visibility = isVisibleInt
    }

    /**
     * Each call replaces the refresh click handler. A refresh shows loading, hides the button and
     * the message, and asks the view to fetch the stream info again. Showing the error also hides
     * the tool panel. Hiding the error asks for the panel again, which stays hidden if the player
     * is not ready.
     */
    private fun setErrorLayerVisibility(
        isVisible: Boolean,
        errorMessage: String = ""
    ) {
        //Show or hide error layer with error message and refresh button
        textErrorMessage.text = errorMessage
        viewErrorLayer.visibility = if (isVisible) View.VISIBLE else View.GONE
        setImageRefreshButtonAndErrorMessageVisibility(isVisible)
        imageRefresh.setOnClickListener {
            baseView.onPlayerLoadMoreState()
            setImageRefreshButtonAndErrorMessageVisibility(false)
            baseView.fetchStreamInfo()
        }
        setTouchToolsPanelVisibility(!isVisible)
    }

    @Synchronized
    private fun setPlayerQuality() {
        player?.also { safePlayer ->
            safePlayer.videoFormat?.also { videoFormat ->
                playerListener.onVideoSizeChanged(
                    VideoSize(
                        videoFormat.width,
                        videoFormat.height
                    )
                )
            }
        }
    }

    @Synchronized
    private fun setCaptionPlayerView(inputBaseView: VodPlayerView) {
        captionInteractor.setPlayerView(inputBaseView)
    }

    @Synchronized
    private fun setCaptionStreamItem(streamItem: StreamItem) {
        captionInteractor.setStreamItem(streamItem)
    }

    @Synchronized
    private fun setCaptionStartOffsetValid(isValid: Boolean) {
        captionInteractor.setStartOffsetValid(isValid)
        captionInteractorSpeak.setStartOffsetValid(isValid)
    }

    @Synchronized
    private fun isMutedBeforeTts(): Boolean {
        return isMutedBeforeTts
    }

    @Synchronized
    private fun setMutedBeforeTts(isMuted: Boolean) {
        isMutedBeforeTts = isMuted
    }

    @Synchronized
    private fun initTts(context: Context, streamItem: StreamItem, inputBaseView: VodPlayerView) {
        setTtsPlayerView(inputBaseView)
        setTtsStreamItem(streamItem)
        textToSpeechInteractor = TextToSpeechManager().also { interactor ->
            interactor.init(context)
        }
        setTtsLanguage(CaptionManager.getTtsLanguageVisibleName(context))
    }

    @Synchronized
    private fun initTtsLayout(rootView: View) {
        viewTtsRoot = rootView.findViewById(R.id.relative_cc_tts_root)
        imageTtsCta = rootView.findViewById(R.id.image_cc_tts)
    }

    @Synchronized
    private fun initSettingsLayout(rootView: View) {
        viewSettingsRoot = rootView.findViewById(R.id.relative_cc_settings_root)
    }

    @Synchronized
    private fun initTtsListeners() {
        imageTtsCta.isSelected = isTtsEnabled()
        imageTtsCta.setOnClickListener {
            if (isPlayerReady()) {
                setTtsEnabled(!isTtsEnabled())
            }
        }
    }

    @Synchronized
    private fun executeTtsEnabling(isEnabled: Boolean) {
        isTtsEnabled = isEnabled
        if (isEnabled) {
            willShowDialog = false
        }
        imageTtsCta.isSelected = isEnabled
        if (isEnabled) {
            captionInteractorSpeak.startCaptionFetching()
            captionInteractorSpeak.startCaptionReading(::getStreamCaptionPosition, null, ::speak)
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
    private fun speak(inputText: String?) {
        if (inputText != null && TextUtilsFrame.isNotEmpty(inputText)) {
            textToSpeechInteractor?.also { safeTtsInteractor ->
                if (isTtsEnabled()) {
                    safeTtsInteractor.speak(inputText)
                }
            }
        }
    }

    /**
     * Shows the headphone warning once per instance, and only when sound is on. It returns true
     * when the dialog was shown. In that case TTS is enabled later, from the dialog callback.
     */
    private fun checkToShowWarning(): Boolean {
        synchronized(this) {
            if (willShowDialog && !isMuted()) {
                willShowDialog = false
                baseView.showHeadphoneWarningDialog(object : OnAsyncGetter<Unit, Unit> {
                    override fun onGet() {
                        super.onGet()
                        executeTtsEnabling(true)
                    }
                })
                return true
            }
            return false
        }
    }

    @Synchronized
    private fun setSeekBarPanelVisibility(isVisible: Boolean) {
        Logger.d(TAG, "setSeekBarPanelVisibility() called with: isVisible = $isVisible")
        ViewUtils.setNewVisibility(relativeSeekBar, shouldToolIconVisible(isVisible) && isVisible)
    }

    @Synchronized
    private fun setImagePlay(isPlaying: Boolean) {
        imagePlayPause.setImageResource(if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play)
    }

    /**
     * setTouchPanelVisibility must come first when showing, because every icon check reads the
     * panel flag. Hiding clears the flag and all the tools. A request to show before the player is
     * ready takes the hiding path.
     */
    private fun setTouchToolsPanelVisibility(willBeVisible: Boolean) {
        if (willBeVisible && isPlayerReady()) {
            setTouchPanelVisibility(true)
            setImagePlay(isPlaying())
            setImagePlayButtonVisibility(true)
            setImageMuteVisibility(true)
            setImageCastVisibility(true)
            setSeekBarPanelVisibility(true)
        } else {
            setTouchPanelVisibility(false)
            setImagePlayButtonVisibility(false)
            setImageMuteVisibility(false)
            setImageCastVisibility(false)
            setSeekBarPanelVisibility(false)
        }
    }

    @Synchronized
    private fun updateRelativePlayerLayout(isDevicePortrait: Boolean, isCaptionVisible: Boolean) {
        surfaceViewPlayer?.also { safeSurfaceViewPlayer ->
            val layoutParams = safeSurfaceViewPlayer.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                if (!isDevicePortrait && !isCaptionVisible) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                } else {
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                safeSurfaceViewPlayer.layoutParams = layoutParams
                if (isPlayerReady()) {
                    relativePlayerRoot.requestLayout()
                    val width = surfaceViewPlayerWidth
                    val height = surfaceViewPlayerHeight
                    if (width != null && height != null) {
                        setVideoViewDimensions(width, height)
                    }
                }
            }
        }
    }

    @Synchronized
    private fun updateSeekBarLayout(isDevicePortrait: Boolean) {
        Logger.d(
            TAG,
            "updateSeekBarLayout() called with: isDevicePortrait = $isDevicePortrait"
        )
        val isCcFeatureActive = isCaptionFeatureActive()
        if (isCcFeatureActive && !isDevicePortrait && !isCaptionVisible()) {
            relativePlayerRoot.post {
                surfaceViewPlayer?.also { safeSurfaceViewPlayer ->
                    safeSurfaceViewPlayer.post {
                        viewCcCtaNestLandscape.post {
                            try {
                                val gapOffset =
                                    (relativePlayerRoot.measuredWidth - safeSurfaceViewPlayer.measuredWidth) / 2
                                val newPaddingRight =
                                    viewCcCtaNestLandscape.measuredWidth + ResourceHelper.getDimensionPixelSizeById(
                                        R.dimen.space_between_content_areas
                                    ) - gapOffset
                                relativeSeekBar.setPadding(
                                    0, relativeSeekBar.paddingTop, newPaddingRight,
                                    relativeSeekBar.paddingBottom
                                )
                            } catch (ex: Exception) {
                                Logger.e(TAG, "updateSeekBarLayout: ", ex)
                            }
                        }
                    }
                }
            }
        } else {
            relativeSeekBar.setPadding(
                0, relativeSeekBar.paddingTop, 0, relativeSeekBar
                    .paddingBottom
            )
        }
    }

    @Synchronized
    private fun initSeekBarLayout(rootView: View) {
        relativeSeekBar = rootView.findViewById(R.id.relative_seekbar)
        textProgress = rootView.findViewById(R.id.text_progress)
        textDuration = rootView.findViewById(R.id.text_duration)
        seekBar = rootView.findViewById(R.id.seekbar)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger.d(
                    TAG,
                    "onProgressChanged() called with: seekBar = $seekBar, progress = $progress, fromUser = $fromUser"
                )
                // Only user drags seek. Example: progress 90 seeks to 90,000 ms and shows exactly
                // that time, without the caption offset. The ticker's own progress updates come
                // back with fromUser false.
                if (fromUser) {
                    player?.also { safePlayer ->
                        val progressMs = progress * 1000L
                        safePlayer.seekTo(progressMs)
                        updateSeekBar(progressMs)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Logger.d(TAG, "onStartTrackingTouch() called with: seekBar = $seekBar")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Logger.d(TAG, "onStopTrackingTouch() called with: seekBar = $seekBar")
            }

        })
    }

    @Synchronized
    override fun isPlayerReady(): Boolean {
        return checkMediaInitiated()
    }

    override fun isVideoLandscape(): Boolean {
        return isVideoLandscape
    }

    @Synchronized
    override fun isPlaying(): Boolean {
        return isPlaying
    }

    @Synchronized
    override fun isTouchPanelVisible(): Boolean {
        return isPanelVisible
    }

    @Synchronized
    override fun setTouchPanelVisibility(isVisible: Boolean) {
        isPanelVisible = isVisible
    }

    @Synchronized
    override fun setImagePlayButtonVisibility(isVisible: Boolean) {
        // The play button stays hidden while the view reports state 3, even when the panel is
        // showing.
        val isVisibleParsed = shouldToolIconVisible(isVisible) && baseView.getViewState() != 3
        ViewUtils.setNewVisibility(imagePlayPause, isVisibleParsed)
    }

    @Synchronized
    override fun isCaptionFeatureActive(): Boolean {
        return isCaptionFeatureActive
    }

    @Synchronized
    override fun setCaptionFeatureActive(isCaptionFeatureActive: Boolean) {
        this.isCaptionFeatureActive = isCaptionFeatureActive
        if (isCaptionFeatureActive) {
            ViewUtils.setNewVisibility(viewCcCtaNest,true)
            updateCaptionView()
        } else {
            ViewUtils.setNewVisibility(viewCcCtaNest, false)
            setCaptionVisibility(false)
        }
    }

    @Synchronized
    override fun isCaptionVisible(): Boolean {
        return isCaptionVisible
    }

    @Synchronized
    override fun setCaptionVisibility(isVisible: Boolean) {
        isCaptionVisible = isVisible
        updateCaptionView()
        if (isVisible) {
            captionInteractor.startCaptionFetching()
            captionInteractor.startCaptionReading(::getStreamCaptionPosition, ::updateCaption, null)
        } else {
            captionInteractor.stopCaptionReading()
            captionInteractor.stopCaptionFetching()
        }
    }

    @Synchronized
    private fun initCaption(context: Context, streamItem: StreamItem, inputBaseView: VodPlayerView) {
        setCaptionPlayerView(inputBaseView)
        setCaptionStreamItem(streamItem)
        setCaptionLanguage(CaptionManager.getCaptionLanguageVisibleName(context))
    }

    @Synchronized
    private fun initCaptionListeners() {
        // One handler serves the portrait and landscape caption buttons. It does nothing until the
        // player is ready, and it reports the new state to the view.
        val onCaptionClickListener = View.OnClickListener {
            if (isPlayerReady()) {
                val willCaptionBeVisible = !isCaptionVisible()
                setCaptionVisibility(willCaptionBeVisible)
                baseView.onCaptionButtonClick(willCaptionBeVisible)
            }
        }
        imageCcCta.isSelected = isCaptionVisible()
        imageCcCta.setOnClickListener(onCaptionClickListener)
        imageCcCtaLandscape.isSelected = isCaptionVisible()
        imageCcCtaLandscape.setOnClickListener(onCaptionClickListener)
    }

    @Synchronized
    override fun isTtsFeatureActive(): Boolean {
        return isTtsFeatureActive
    }

    @Synchronized
    override fun setTtsFeatureActive(isTtsFeatureActive: Boolean) {
        this.isTtsFeatureActive = isTtsFeatureActive
        updateTtsCta()
    }

    @Synchronized
    override fun isTtsEnabled(): Boolean {
        return isTtsEnabled
    }

    @Synchronized
    override fun setTtsEnabled(isEnabled: Boolean) {
        executeTtsEnabling(isEnabled && !checkToShowWarning())
    }

    @Synchronized
    override fun isSettingsActive(): Boolean {
        return isSettingsActive
    }

    @Synchronized
    override fun setSettingsActive(isSettingsActive: Boolean) {
        this.isSettingsActive = isSettingsActive
        updateSettingsCta()
    }

    @Synchronized
    override fun setCaptionLanguage(captionLanguageVisibleName: String) {
        this.captionLanguageVisibleName = captionLanguageVisibleName
        subtitleStringBuilder.clear()
        updateCaption("")
        val languageKey = LocaleManager.getLanguageKey(captionLanguageVisibleName)
        captionInteractor.setLanguageKey(languageKey)
        if (isCaptionVisible()) {
            captionInteractor.startCaptionFetching()
        }
    }

    @Synchronized
    override fun setTtsLanguage(ttsLanguageVisibleName: String) {
        this.ttsLanguageVisibleName = ttsLanguageVisibleName
        textToSpeechInteractor?.stop()
        val languageKey = LocaleManager.getLanguageKey(ttsLanguageVisibleName)
        textToSpeechInteractor?.setLanguage(LocaleManager.getLocaleFromString(languageKey))
        captionInteractorSpeak.setLanguageKey(languageKey!!)
        if (isTtsEnabled()) {
            captionInteractorSpeak.startCaptionFetching()
        }
    }

    @Synchronized
    override fun applyStreamInfo(
        inputUrlArrayList: ArrayList<String>,
        inputStreamItem: StreamItem
    ) {
        var isRefreshCaption = false
        if (ListUtils.isListNotEmpty(inputUrlArrayList)) {
            isRefreshCaption = true
            //Play again with new url (or index)
            loadUrl(inputUrlArrayList, playIndex)
        }
        if (inputStreamItem != streamItem) {
            isRefreshCaption = true
            streamItem = inputStreamItem
            setCaptionStreamItem(inputStreamItem)
            setTtsStreamItem(inputStreamItem)
        }
        if (isRefreshCaption) {
            if (isCaptionVisible()) {
                captionInteractor.startCaptionFetching()
            }
            if (isTtsEnabled()) {
                captionInteractorSpeak.startCaptionFetching()
            }
        }
    }

    @Synchronized
    private fun setTtsPlayerView(inputBaseView: VodPlayerView) {
        captionInteractorSpeak.setPlayerView(inputBaseView)
    }

    @Synchronized
    private fun setTtsStreamItem(streamItem: StreamItem) {
        captionInteractorSpeak.setStreamItem(streamItem)
    }

    @Synchronized
    private fun updateCaption(inputText: String?) {
        if (inputText != null && TextUtilsFrame.isNotEmpty(inputText)) {
            subtitleStringBuilder.clear()
            subtitleStringBuilder.append(inputText)
            TextUtilsFrame.setTextWithRequestLayout(
                textCc,
                subtitleStringBuilder.toString()
            )

            TextUtilsFrame.setTextWithRequestLayout(
                textCcLandscape,
                CaptionManager.splitAndGetLastTwoCaption(inputText, 2)
            )
        } else {
            TextUtilsFrame.setTextWithRequestLayout(textCc, "")
            TextUtilsFrame.setTextWithRequestLayout(textCcLandscape, "")
        }
    }

    @Synchronized
    private fun initCaptionLayout(rootView: View) {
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
        // Removing before adding keeps the callback registered only once if the layout is set up
        // again.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    @Synchronized
    private fun initCaptionPeekHeight(videoHeight: Int) {
        val captionPeekHeight = relativePlayerRoot.height - (videoHeight + viewCcCtaRoot.height)
        bottomSheetBehavior.peekHeight = captionPeekHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        updateCaptionDimensions()
    }

    @Synchronized
    private fun updateCaptionDimensions(slideOffset: Float = 0f) {
        val playerViewHeight = surfaceViewPlayer?.height ?: 0
        val sheetHeightGap = playerViewHeight * slideOffset
        val resultHeight = bottomSheetBehavior.peekHeight + sheetHeightGap
        Logger.d(
            TAG,
            "updateCaptionDimensions() called with: slideOffset = $slideOffset,resultHeight = $resultHeight"
        )
        val layoutParams =
            textCc.layoutParams
        layoutParams.height = resultHeight.toInt()
        textCc.layoutParams = layoutParams
        //Set text dimension for bottom sheet
        val newCcTextSize =
            ccTextSize * (1 + slideOffset * 0.6f)
        textCc.setTextSize(TypedValue.COMPLEX_UNIT_PX, newCcTextSize)
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Logger.d(
                    TAG,
                    "onSlide() called with: bottomSheet = $bottomSheet, slideOffset = $slideOffset"
                )
                updateCaptionDimensions(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.d(
                    TAG,
                    "onStateChanged() called with: bottomSheet = $bottomSheet, newState = $newState"
                )
                // Expanding flips the show-more icon and its label and tells the view that
                // captions are full screen. Other states only restore the icon and label.
                val isSheetExpanded = BottomSheetBehavior.STATE_EXPANDED == newState
                imageCcShowMore.isSelected = isSheetExpanded
                textCcShowMore.text =
                    ResourceHelper.getStringById(if (isSheetExpanded) R.string.swipe_to_show_video else R.string.swipe_to_show_full_captions)
                if (isSheetExpanded) {
                    baseView.onCaptionFullScreen()
                }
            }
        }

    @Synchronized
    private fun setImageCastVisibility(isVisible: Boolean) {
        // The cast icon stays hidden while any route is presenting, even when the panel is
        // showing.
        ViewUtils.setNewVisibility(imageCast, (shouldToolIconVisible(isVisible) && !isMediaCasting()))
    }

    @Synchronized
    private fun setImageMuteVisibility(isVisible: Boolean) {
        // In landscape the mute icon gives way to the landscape caption buttons whenever the
        // caption feature is on.
        val willMuteVisible = shouldToolIconVisible(isVisible) && (baseView.isDevicePortrait() || !isCaptionFeatureActive())
        ViewUtils.setNewVisibility(imageMute, willMuteVisible)
    }

    @Synchronized
    private fun initAudioControlListeners() {
        val isMuted = isMuted()
        val onMuteClickListener = View.OnClickListener {
            if (isPlayerReady()) {
                setMuted(!isMuted())
            }
        }
        imageMute.isSelected = isMuted
        imageMute.setOnClickListener(onMuteClickListener)
        imageMuteLandscape.isSelected = isMuted
        imageMuteLandscape.setOnClickListener(onMuteClickListener)
        imageMuteSheet.isSelected = isMuted
        imageMuteSheet.setOnClickListener(onMuteClickListener)
    }

    @Synchronized
    override fun isMuted(): Boolean {
        // Muted means a volume of zero or less. Without a player it is false.
        return player?.let { safeMediaPlayer ->
            return safeMediaPlayer.volume <= 0
        } == true
    }

    @Synchronized
    override fun setMuted(isMuted: Boolean) {
        // Switches between full volume and silence and keeps all three mute buttons in step. It
        // does nothing without a player.
        player?.also { safePlayer ->
            safePlayer.volume = if (isMuted) 0.0f else 1.0f
            imageMute.isSelected = isMuted
            imageMuteLandscape.isSelected = isMuted
            imageMuteSheet.isSelected = isMuted
        }
    }

    @Synchronized
    private fun shouldToolIconVisible(isVisible: Boolean): Boolean {
        return isVisible && isTouchPanelVisible()
    }

    @Synchronized
    private fun initCastListeners(context: Context) {
        imageCast.setOnClickListener {
            if (isPlayerReady()) {
                openWiFiDisplay(context)
            }
        }
    }

    @Synchronized
    private fun openWiFiDisplay(context: Context) {
        try {
            ContextCompat.startActivity(
                context,
                Intent("android.settings.WIFI_DISPLAY_SETTINGS"),
                null
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "openWiFiDisplay: ", ex)
            try {
                ContextCompat.startActivity(
                    context,
                    Intent("android.settings.CAST_SETTINGS"), null
                )
            } catch (ex1: Exception) {
                Logger.e(TAG, "openWiFiDisplay: ", ex1)
                Toast.makeText(context, "Device not supported", Toast.LENGTH_LONG).show()
            }
        }
    }

    @Synchronized
    private fun updateImageCastVisibility() {
        setImageCastVisibility(isPlayerReady())
    }

    /**
     * A route's presentation display change can start or end casting, so the cast icon's
     * visibility is checked again.
     */
    private val mediaRouterCallback: MediaRouter.Callback = object : MediaRouter.Callback() {
        override fun onRoutePresentationDisplayChanged(
            router: MediaRouter,
            route: MediaRouter.RouteInfo
        ) {
            super.onRoutePresentationDisplayChanged(router, route)
            Logger.d(
                TAG,
                "onRoutePresentationDisplayChanged() called with: router = $router, route = $route"
            )
            updateImageCastVisibility()
        }
    }

    @Synchronized
    private fun initCastLayout(context: Context, rootView: View) {
        //Init media route helper
        mediaRouter = MediaRouter.getInstance(context)
        mediaRouter?.also { safeMediaRouter ->
            val selector: MediaRouteSelector =
                MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.LIVE_VIDEO")
                    .addControlCategory("android.media.intent.category.LIVE_AUDIO")
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build()
            safeMediaRouter.addCallback(selector, mediaRouterCallback)
        }
        imageCast = rootView.findViewById(R.id.image_cast)
    }


    /**
     * Collects initPlayer's inputs. build() returns the same object, and initPlayer checks which
     * required values are missing.
     */
    class Builder {
        internal var context: Context? = null
        internal var inputBaseView: VodPlayerView? = null
        internal var rootView: View? = null
        internal var urlArrayList: ArrayList<String> = ArrayList()
        internal var streamItem: StreamItem? = null
        internal var willStartTts: Boolean? = null
        internal var vodPlayerListener: VodPlayerListener? = null
        internal var contentTitle: String = ""
        internal var contentText: String = ""

        fun context(context: Context): Builder {
            this.context = context
            return this
        }

        fun inputBaseView(inputBaseView: VodPlayerView): Builder {
            this.inputBaseView = inputBaseView
            return this
        }

        fun rootView(rootView: View): Builder {
            this.rootView = rootView
            return this
        }

        /**
         * Copies into the builder's own list. Null leaves the earlier list in place.
         */
        fun urlArrayList(urlArrayList: ArrayList<String>?): Builder {
            if (urlArrayList != null) {
                this.urlArrayList.clear()
                this.urlArrayList.addAll(urlArrayList)
            }
            return this
        }

        fun streamItem(streamItem: StreamItem): Builder {
            this.streamItem = streamItem
            return this
        }

        fun willStartTts(willStartTts: Boolean?): Builder {
            this.willStartTts = willStartTts
            return this
        }

        fun vodPlayerListener(vodPlayerListener: VodPlayerListener?): Builder {
            this.vodPlayerListener = vodPlayerListener
            return this
        }

        fun contentTitle(contentTitle: String): Builder {
            this.contentTitle = contentTitle
            return this
        }

        fun contentText(contentText: String): Builder {
            this.contentText = contentText
            return this
        }

        fun build(): Builder {
            return this
        }
    }

    /**
     * onReady is called on every READY state, not just the first.
     */
    interface VodPlayerListener {
        fun onReady()
    }

    companion object {
        /**
         * The only way to create a manager, since the constructor is private.
         */
        fun createInstance(vodServiceSingle: Single<VodService>): VodPlayerInteractor {
            return VodPlayerManager(vodServiceSingle)
        }
    }


}

/*
 * Hosts a video-on-demand player screen. The nested Builder puts a stream caller, stream id and
 * TTS flag into the intent, and initExtras reads them back. onActivityCreated then passes the
 * caller and id to the presenter's initFlow. The presenter drives the view through initPlayer and
 * applyStreamHolder, which turn the stream item's primary and secondary URLs into a list for the
 * injected VodPlayerInteractor. Once the player reports onReady, and again on each configuration
 * change, updateToolsView switches toolbar and full-screen mode by orientation and wires the
 * caption-settings button. Caption, TTS and pause/resume events are forwarded to the interactor,
 * and caption events are also reported to telemetry.
 */
package com.zalviren.carbon.view.vod

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerModule
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent
import com.zalviren.carbon.databinding.ActivityVodPlayerBinding
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerManager
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.utils.WindowHelper
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

open class VodPlayerActivity : BaseActivity<ActivityVodPlayerBinding, VodPlayerActivityView, VodPlayerActivityPresenter>(),
        VodPlayerActivityView, VodPlayerView {

    companion object {

        const val SAMPLE_LIVE_STREAM_URL_PORTRAIT = "https://playback.example/api/video/v1/channel-portrait.m3u8"

        const val SAMPLE_LIVE_STREAM_URL = "https://playback.example/api/video/v1/channel-landscape.m3u8"

    }

    /**
     * Injected in initDagger; initPresenter hands this same instance to the base class, and
     * fetchStreamInfo and onStart call it directly.
     */
    @Inject
    lateinit var presenterVodPlayer: VodPlayerActivityPresenter

    /**
     * All player operations here go through this interactor, and most UI updates check
     * isPlayerReady on it first.
     */
    @Inject
    lateinit var vodPlayerInteractor: VodPlayerInteractor

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Null until the first getVodPlayerSubComponent call, which creates and caches it.
     */
    private var vodPlayerSubComponent: VodPlayerSubComponent? = null

    /**
     * Written only by setStreamData, which ignores null input, so this keeps the last non-null
     * item it was given.
     */
    private var attendeeInteractionItem: AttendeeInteractionItem? = null

    /**
     * Same rule as attendeeInteractionItem; telemetry calls pass this value, which may still be
     * null before the first stream data arrives.
     */
    private var streamItem: StreamItem? = null

    /**
     * Read from the "streamItemId" extra with -1 as default, and kept across recreation through
     * willSaveVariables.
     */
    private var streamId: Long? = null

    /**
     * Read from the "streamCaller" extra with -1 as default, and saved through willSaveVariables
     * like streamId.
     */
    private var streamCaller: Int? = null

    /**
     * Read from the "willStartTts" extra with false as default.
     */
    private var willStartTts: Boolean? = null

    /**
     * The settings fragment currently on screen; while non-null, onBackPress removes it instead of
     * leaving the activity.
     */
    private var addedFragment: BaseFragment<*, *, *>? = null

    /**
     * Called from onReady. It logs when no interaction item has been stored yet, and refreshes the
     * tools view in either case.
     */
    @Synchronized
    private fun updateToolsView() {
        if (attendeeInteractionItem == null) {
            Logger.w(TAG, "updateToolsView: attendeeInteractionItem is null")
        }
        updateToolsView(resources.configuration)
    }

    override fun initBaseView(): VodPlayerActivityView = this

    override fun isDevicePortrait(): Boolean = isDevicePortrait(resources.configuration)

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; landscape and undefined orientations take the
     * full-screen branch of updateToolsView.
     */
    private fun isDevicePortrait(configuration: Configuration) =
            configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun inflateBindingView(inflater: LayoutInflater) =
            ActivityVodPlayerBinding.inflate(inflater)

    override fun initPresenter(): VodPlayerActivityPresenter = presenterVodPlayer

    /**
     * update toolbar and view components depend on device orientation
     */
    @Synchronized
    override fun updateToolsView(attendeeInteractionItem: AttendeeInteractionItem, streamItem: StreamItem) {
        setStreamData(attendeeInteractionItem, streamItem)
        updateToolsView(resources.configuration)
    }

    @Synchronized
    private fun updateToolsView(configuration: Configuration) {
        Logger.d(TAG, "updateToolsView() called with: configuration = $configuration")
        // Cleared first so that a missing interaction item leaves an empty title rather than a
        // stale one.
        viewBinding.textTitle.text = ""
        // Portrait shows the toolbar and leaves full screen; any other orientation hides the
        // toolbar and enters full screen.
        if (isDevicePortrait(configuration)) {
            ViewUtils.setNewVisibility(viewBinding.viewPlayerToolbar, true)
            WindowHelper.updateFullScreen(window, false)
        } else {
            ViewUtils.setNewVisibility(viewBinding.viewPlayerToolbar, false)
            WindowHelper.updateFullScreen(window, true)
        }
        if (attendeeInteractionItem != null) {
            viewBinding.textTitle.text = attendeeInteractionItem?.interactorTitle
        }

        // Feature flags and the settings listener are applied only once the player is ready;
        // before that, the onReady callback in initPlayer triggers this method again.
        if (vodPlayerInteractor.isPlayerReady()) {
            streamItem?.let { item ->
                vodPlayerInteractor.let {
                    it.setCaptionFeatureActive(item.isCaptionActive)
                    it.setTtsFeatureActive(item.isTtsActive)
                    it.setSettingsActive(item.isCaptionSettingsActive)
                }

                // Replaced on each call, so the click opens settings built from the latest stream
                // item. The item supplies whether captions and TTS are available, and the
                // interactor supplies their current on/off state.
                viewBinding.imageCcSettings.setOnClickListener {
                    openFragment(PlayerSettingsToolbarFragment.Builder()
                            .isClosedCaptionsActive(item.isCaptionActive).isClosedCaptionsEnabled(vodPlayerInteractor.isCaptionVisible())
                            .isTtsActive(item.isTtsActive).isTtsEnabled(vodPlayerInteractor.isTtsEnabled())
                            .vodPlayerSubComponent(getVodPlayerSubComponent())
                            .build())
                }
            }
        }
    }

    /**
     * The orientation is locked to portrait while the settings fragment is shown. onBackPress
     * restores UNSPECIFIED when the fragment is removed.
     */
    @Synchronized
    private fun openFragment(inputFragment: BaseFragment<*, *, *>) {
        // Stored before the orientation lock so that onBackPress can find and remove the same
        // fragment.
        addedFragment = inputFragment.also {
            replaceFragment(R.id.frame_player_outer, it)
        }
        updateRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    @Synchronized
    private fun prepareUrlArrayList(streamItem: StreamItem?): ArrayList<String> = ArrayList<String>().apply {
        if (streamItem != null) {
            streamItem.streamUrl?.also {
                if (TextUtilsFrame.isNotEmpty(it)) add(it)
            }
            streamItem.streamSecondaryUrl?.also {
                if (TextUtilsFrame.isNotEmpty(it)) add(it)
            }
        }
    }

    @Synchronized
    private fun setStreamData(inputAttendeeInteractionItem: AttendeeInteractionItem?,
                              inputStreamItem: StreamItem?) {
        // Each argument is applied separately, so a holder with only a stream item does not clear
        // the stored interaction item.
        if (inputAttendeeInteractionItem != null) {
            attendeeInteractionItem = inputAttendeeInteractionItem
        }
        if (inputStreamItem != null) {
            streamItem = inputStreamItem
        }
    }

    @Synchronized
    private fun updateRequestedOrientation(inputRequestedOrientation: Int) {
        requestedOrientation = inputRequestedOrientation
    }

    /**
     * apply stream info of the stream object to the player
     */
    override fun applyStreamHolder(streamHolder: StreamHolder) {
        // Unlike initPlayer, this does not store the holder's items or check that the URL list is
        // non-empty; it forwards only when the holder has a stream item.
        val streamItem = streamHolder.streamItem
        if (streamItem != null) {
            val urlArrayList = prepareUrlArrayList(streamItem)
            vodPlayerInteractor.applyStreamInfo(urlArrayList, streamItem)
        }
    }

    /**
     * fetch stream info
     */
    override fun fetchStreamInfo() = presenterVodPlayer.fetchStreamInfo()

    override fun initDagger() {
        // The subcomponent comes from HomeActivity's controller component; the injected fields are
        // not usable until this inject call has run.
        super.initDagger()
        getVodPlayerSubComponent().inject(this)
    }

    /**
     * Created on first use and then reused. The settings fragment therefore receives the same
     * subcomponent that injected this activity.
     */
    @Synchronized
    private fun getVodPlayerSubComponent(): VodPlayerSubComponent =
            vodPlayerSubComponent ?: HomeActivity.getHomeControllerComponent()
                    .createVodPlayerSubComponent(VodPlayerModule()).also {
                        // Cached here so later calls, such as building the settings fragment,
                        // reuse this instance.
                        vodPlayerSubComponent = it
                    }

    override fun initEdgeToEdgeView(): View = viewBinding.framePlayerOuter

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // The defaults -1, -1L and false apply when a key is absent from the extras.
        streamCaller = extras.getInt("streamCaller", -1)
        streamId = extras.getLong("streamItemId", -1L)
        willStartTts = extras.getBoolean("willStartTts", false)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout =
            viewBinding.msflVodPlayer.apply {
                setProgressBarColorResId(R.color.white)
            }

    override fun initPlayer(streamHolder: StreamHolder) {
        // Stored first so that contentTitle below reads the title from this holder when it has
        // one.
        setStreamData(streamHolder.attendeeInteractionItem, streamHolder.streamItem)
        val urlArrayList = prepareUrlArrayList(streamHolder.streamItem)
        // Needs at least one non-empty URL and a stream item; otherwise playback is not started
        // and an error snackbar asks the user to try again.
        if (ListUtils.isListNotEmpty(urlArrayList) && streamHolder.streamItem != null) {
            Logger.d(TAG, "initPlayer: called and url array list is not empty")
            vodPlayerInteractor.initPlayer(VodPlayerManager.Builder()
                    .context(this@VodPlayerActivity)
                    .inputBaseView(this@VodPlayerActivity)
                    .rootView(viewBinding.msflVodPlayer)
                    .urlArrayList(urlArrayList)
                    .streamItem(streamHolder.streamItem!!)
                    .contentTitle(attendeeInteractionItem?.interactorTitle ?: "")
                    .contentText(EventHelper.getInsideEvent()?.name ?: "")
                    .vodPlayerListener(object : VodPlayerManager.VodPlayerListener {
                        override fun onReady() {
                            Logger.d(TAG, "onReady() called")
                            // Calls the no-argument updateToolsView; because the player is now
                            // ready, caption and TTS flags and the settings listener get wired.
                            updateToolsView()
                        }
                    })
                    .build())
        } else {
            Logger.d(TAG, "initPlayer: stream couldn't be initialized, " +
                    "streamUrl: ${streamHolder.streamItem?.streamUrl}")
            showSnackbarError(R.string.please_try_again)
        }
    }

    override fun isOverrideOrientation(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Keeps the display on for the whole time the player screen is shown.
        WindowHelper.enableKeepScreenOn(this)
        viewBinding.imageBack.setOnClickListener {
            Logger.d(TAG, "onClick: imageBack")
            finishActivity()
        }

        // Registered before initFlow starts the presenter flow; the caller and id passed to it may
        // still be the -1 defaults.
        vodPlayerInteractor.setViewInteractor(this@VodPlayerActivity)

        presenter.initFlow(streamCaller, streamId)
    }

    override fun onBackPress() {
        // Since also returns its non-null receiver, super.onBackPress runs only when no fragment
        // is open. If the open fragment does not handle the back press itself, it is removed and
        // the orientation lock is released.
        addedFragment?.also {
            if (!FragmentHelper.checkBackPressed(it)) {
                it.removeSelf()
                addedFragment = null
                updateRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
        } ?: super.onBackPress()
    }

    override fun onCaptionButtonClick(isEnabled: Boolean) {
        // Differs from updateCaptionState only in the final true argument, and it does not change
        // caption visibility itself.
        telemetry.trackCaptionClicked(streamItem, isEnabled,
                CaptionManager.getCaptionLanguageKey(this@VodPlayerActivity), isDevicePortrait(),
                true)
    }

    override fun onCaptionFullScreen() {
        telemetry.trackCaptionFullScreenEnabled(streamItem,
                CaptionManager.getCaptionLanguageKey(this@VodPlayerActivity))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(TAG, "onConfigurationChanged() called with: newConfig = $newConfig")
        // Uses newConfig directly so the toolbar and full-screen mode match the orientation being
        // switched to.
        updateToolsView(newConfig)
    }

    override fun onContentState() {
        super.onContentState()
        // The play button is shown again only once the player is ready, mirroring onLoadMoreState.
        if (vodPlayerInteractor.isPlayerReady()) {
            vodPlayerInteractor.setImagePlayButtonVisibility(true)
        }
    }

    override fun onDestroy() {
        vodPlayerInteractor.onActivityDestroy(this)
        super.onDestroy()
    }

    override fun onLoadMoreState() {
        super.onLoadMoreState()
        // Loading disables background clicks; onPlayerLoadMoreState re-enables them afterwards, so
        // only player-triggered loading leaves the background clickable.
        multiStateFrameLayout.setBackgroundClickable(false)
        if (vodPlayerInteractor.isPlayerReady()) {
            vodPlayerInteractor.setImagePlayButtonVisibility(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // While TTS is enabled, pause is not forwarded, so the player is not paused with the
        // activity.
        if (!vodPlayerInteractor.isTtsEnabled()) {
            vodPlayerInteractor.onActivityPause()
        }
    }

    override fun onPlayerContentState() {
        onContentState()
    }

    override fun onPlayerLoadMoreState() {
        onLoadMoreState()
        multiStateFrameLayout.setBackgroundClickable(true)
    }

    override fun onResume() {
        super.onResume()
        // Same TTS rule as onPause, keeping pause and resume forwarding symmetric.
        if (!vodPlayerInteractor.isTtsEnabled()) {
            vodPlayerInteractor.onActivityResume()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, including returns from the background.
        presenterVodPlayer.startUptimeCounter()
    }

    override fun showHeadphoneWarningDialog(onAsyncGetter: OnAsyncGetter<Unit, Unit>) {
        // The dialog is shown through the base activity's dialogManager, and the outcome comes
        // back through onAsyncGetter.
        CaptionManager.showHeadphoneWarningDialog(dialogManager, onAsyncGetter)
    }

    override fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String,
                                       newLanguageKey: String) {
        // Language telemetry and the label change run only when the key actually changes. For
        // example, choosing "en" again while captions are hidden skips both, but still turns
        // captions on below.
        if (prevLanguageKey != newLanguageKey) {
            telemetry.trackCaptionLanguageUpdated(streamItem, vodPlayerInteractor.isCaptionVisible(),
                    prevLanguageKey, newLanguageKey, isDevicePortrait())
            vodPlayerInteractor.setCaptionLanguage(languageVisibleName)
        }
        if (!vodPlayerInteractor.isCaptionVisible()) {
            updateCaptionState(true)
        }
    }

    override fun updateCaptionState(isEnabled: Boolean) {
        // The final false marks this path apart from onCaptionButtonClick, which passes true.
        telemetry.trackCaptionClicked(streamItem, isEnabled,
                CaptionManager.getCaptionLanguageKey(this@VodPlayerActivity), isDevicePortrait(),
                false)
        vodPlayerInteractor.setCaptionVisibility(isEnabled)
    }

    override fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String,
                                   newLanguageKey: String) {
        // Only the visible name reaches the interactor; both language keys are ignored here.
        vodPlayerInteractor.setTtsLanguage(languageVisibleName)
    }

    override fun updateTtsState(isEnabled: Boolean) {
        // The flag set here also decides whether onPause and onResume forward to the player.
        vodPlayerInteractor.setTtsEnabled(isEnabled)
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            // Each holder pairs the current value with a setter that writes it back after
            // recreation. The casts assume the restored values keep their Long and Int types.
            add(VariableHolder(streamId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    streamId = input as Long
                }
            }))
            add(VariableHolder(streamCaller, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    streamCaller = input as Int
                }
            }))
        }
    }

    /**
     * Builds the intent for this activity from a caller, a stream id and a TTS flag, using the
     * keys initExtras reads.
     */
    public class Builder : BaseActivity.CoreBuilder<Builder, VodPlayerActivity>() {

        companion object {
            private const val TAG = "VodPlayerActivity.Builder"
        }

        private var streamCaller: Int? = null

        private var streamId: Long? = null

        private var willStartTts: Boolean? = null

        fun streamCaller(streamCaller: Int?): Builder {
            this.streamCaller = streamCaller
            return this
        }

        fun streamId(streamId: Long?): Builder {
            this.streamId = streamId
            return this
        }

        fun willStartTts(willStartTts: Boolean?): Builder {
            this.willStartTts = willStartTts
            return this
        }

        override fun initClass(): Class<VodPlayerActivity> = VodPlayerActivity::class.java

        override fun addExtras(extras: Intent): Intent =
                super.addExtras(extras).apply {
                    // Null or non-positive values are only logged; they are still put into the
                    // intent below.
                    if (streamCaller == null
                            || streamCaller?.let { it <= 0 } == true) {
                        Logger.d(TAG, "streamCaller is not valid: ${this@Builder.streamCaller}")
                    }
                    if (streamId == null
                            || streamId?.let { it <= 0L } == true) {
                        Logger.d(TAG, "streamId is not valid: ${this@Builder.streamId}")
                    }
                    // A null flag is also only logged, then put like the other values.
                    if (willStartTts == null) {
                        Logger.d(TAG, "willStartTts is not valid: $willStartTts")
                    }
                    putExtra("streamCaller", this@Builder.streamCaller)
                    // The key is "streamItemId", matching the key initExtras reads for streamId.
                    putExtra("streamItemId", this@Builder.streamId)
                    putExtra("willStartTts", this@Builder.willStartTts)
                }

    }
}

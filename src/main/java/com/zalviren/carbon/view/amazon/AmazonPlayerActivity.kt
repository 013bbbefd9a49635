/*
 * Runs a full-screen stream player together with its chat, Q&A, polling, custom-tab and
 * caption/TTS controls. The Builder writes launch values into the intent, initExtras reads them
 * back, and onActivityCreated passes them to the presenter's initFlow. initPlayer then creates the
 * player through the interactor, and the player's onReady callback rebuilds the toolbar and bottom
 * buttons. Those buttons ask the presenter to open a page; openInternalPage shows the matching
 * fragment through openFragment, and onBackPress removes it again. attendeeInteractionItem,
 * streamItem and addedFragment are the shared state behind toolbar rebuilds, telemetry and back
 * handling, and most of the methods that change them are @Synchronized.
 */
package com.zalviren.carbon.view.amazon

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.databinding.ActivityAmazonPlayerBinding
import com.zalviren.carbon.model.amazon.AmazonCue
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor
import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerManager
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarFragment
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.event.polling.PollingToolbarFragment
import com.zalviren.carbon.view.event.qanda.QAToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.google.android.flexbox.FlexboxLayout
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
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

/**
 * Acts as both the Android screen and the view that the presenter and the player interactor call
 * back into. The player itself is built and driven by AmazonPlayerInteractor.
 */
class AmazonPlayerActivity :
    BaseActivity<ActivityAmazonPlayerBinding, AmazonPlayerActivityView, AmazonPlayerActivityPresenter>(),
    AmazonPlayerActivityView {
    companion object {
        const val SAMPLE_LIVE_STREAM_URL_PORTRAIT =
            "https://playback.stream.example/api/video/v1/sample-channel-portrait.m3u8"
        const val SAMPLE_LIVE_STREAM_URL = "https://playback.stream.example/api/video/v1/sample-channel.m3u8"
    }

    /**
     * Collects the launch values and writes them as intent extras. The keys must match the ones
     * initExtras reads, including "streamItemId" for the stream id.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, AmazonPlayerActivity>() {
        companion object {
            private const val TAG = "AmazonPlayer.Builder"
        }

        private var streamCaller: Int? = null
        private var streamId: Long? = null
        private var isRecording: Boolean? = null
        private var willStartTts: Boolean? = null

        override fun initClass(): Class<AmazonPlayerActivity> {
            return AmazonPlayerActivity::class.java
        }

        /**
         * Invalid values are only logged at debug level and are written to the intent anyway, so a
         * bad or missing value never stops the launch. For example, streamCaller 0 or a null
         * streamId produces a log line and is still put into the intent.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)
            if (streamCaller == null || streamCaller!! <= 0) Logger.d(
                TAG,
                "streamCaller is not valid: $streamCaller"
            )
            if (streamId == null || streamId!! <= 0) Logger.d(
                TAG,
                "streamId is not valid: $streamId"
            )
            if (isRecording == null) Logger.d(TAG, "isRecording is not valid: $isRecording")
            if (willStartTts == null) Logger.d(TAG, "willStartTts is not valid: $willStartTts")

            intent.putExtra("streamCaller", streamCaller)
            intent.putExtra("streamItemId", streamId)
            intent.putExtra("isRecording", isRecording)
            intent.putExtra("willStartTts", willStartTts)
            return intent
        }

        /**
         * @param streamCaller Caller value passed to [AmazonPlayerActivity].
         * @return Builder for [AmazonPlayerActivity].
         */
        fun streamCaller(streamCaller: Int?): Builder {
            this.streamCaller = streamCaller
            return this
        }

        /**
         * Any of these setters may receive null; addExtras then logs the value as not valid.
         */
        fun streamId(streamId: Long?): Builder {
            this.streamId = streamId
            return this
        }

        fun isRecording(isRecording: Boolean?): Builder {
            this.isRecording = isRecording
            return this
        }

        fun willStartTts(willStartTts: Boolean?): Builder {
            this.willStartTts = willStartTts
            return this
        }
    }

    /**
     * initPresenter returns this field, so it must be filled by initDagger before the base class
     * asks for the presenter, or the lateinit access throws.
     */
    @Inject
    internal lateinit var presenterAmazonPlayer: AmazonPlayerActivityPresenter

    /**
     * Every player operation goes through this interactor: readiness checks, caption and TTS
     * switches, viewer count, and lifecycle forwarding.
     */
    @Inject
    internal lateinit var amazonPlayerInteractor: AmazonPlayerInteractor

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Hold the fragment that is shown right now, used in [onBackPress]
     */
    private var addedFragment: BaseFragment<*, *, *>? = null
    /**
     * Built on first use by getAmazonPlayerSubComponent and reused after that, both for injecting
     * this activity and for the settings fragment.
     */
    private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null
    /**
     * This field and streamItem are written only through setStreamData, which ignores nulls, so
     * once set they cannot be cleared, only replaced.
     */
    private var attendeeInteractionItem: AttendeeInteractionItem? = null
    private var streamItem: StreamItem? = null

    /**
     * Filled in initExtras (defaults -1, -1, false) and restored through willSaveVariables after
     * state saving.
     */
    private var streamCaller: Int? = null
    private var streamId: Long? = null

    private var isRecording: Boolean? = null
    private var willStartTts: Boolean? = null


    /**
     * Entry point used by the player's onReady callback. It rebuilds the toolbar for the current
     * configuration and skips the work, logging a warning, until an attendee item has been stored.
     */
    @Synchronized
    private fun updateToolsView() {
        if (attendeeInteractionItem != null) {
            updateToolsView(resources.configuration)
        } else {
            Logger.w(TAG, "updateToolsView: attendeeInteractionItem is null")
        }
    }

    override fun initBaseView(): AmazonPlayerActivityView = this

    override fun isDevicePortrait(): Boolean = isDevicePortrait(resources.configuration)

    override fun inflateBindingView(inflater: LayoutInflater): ActivityAmazonPlayerBinding {
        return ActivityAmazonPlayerBinding.inflate(inflater)
    }

    /**
     * Returns false, so this activity does not override orientation handling in the base class.
     * Orientation is instead changed explicitly by openFragment and onBackPress.
     */
    override fun isOverrideOrientation(): Boolean {
        return false
    }

    override fun initPresenter(): AmazonPlayerActivityPresenter {
        return presenterAmazonPlayer
    }

    private fun isDevicePortrait(configuration: Configuration): Boolean {
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Passes true as the last telemetry argument, while updateCaptionState passes false, so the
     * two caption-toggle paths are reported separately.
     */
    override fun onCaptionButtonClick(isEnabled: Boolean) {
        telemetry.trackCaptionClicked(
            streamItem,
            isEnabled,
            CaptionManager.getCaptionLanguageKey(this),
            isDevicePortrait(),
            true,
        )
    }

    override fun onCaptionFullScreen() {
        telemetry.trackCaptionFullScreenEnabled(streamItem, CaptionManager.getCaptionLanguageKey(this))
    }

    override fun initEdgeToEdgeView(): View {
        return viewBinding.framePlayerOuter
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.msflAmazonPlayer.apply {
            setProgressBarColorResId(R.color.white)
        }
    }

    /**
     * The play button is shown only once the player is ready; before that the interactor has
     * nothing to show it on.
     */
    override fun onContentState() {
        super.onContentState()
        if (amazonPlayerInteractor.isPlayerReady()) {
            amazonPlayerInteractor.setImagePlayButtonVisibility(true)
        }
    }

    /**
     * Hides the play button while loading and makes the loading background non-clickable.
     */
    override fun onLoadMoreState() {
        super.onLoadMoreState()
        multiStateFrameLayout.setBackgroundClickable(false)
        if (amazonPlayerInteractor.isPlayerReady()) {
            amazonPlayerInteractor.setImagePlayButtonVisibility(false)
        }
    }

    /**
     * Special content state callback for player multi state layout.
     */
    override fun onPlayerContentState() = onContentState()

    /**
     * Special loading content state callback for player multi state layout.
     */
    override fun onPlayerLoadMoreState() {
        // This must run after onLoadMoreState, which sets the background non-clickable; swapping
        // the two calls would leave the player's loading overlay non-clickable.
        onLoadMoreState()
        multiStateFrameLayout.setBackgroundClickable(true)
    }

    @Synchronized
    override fun updateButtonBadge(playerObserveType: String, show: Boolean) {
        // Maps an observe type to its badge. Any other string yields null, and the safe call then
        // makes the method a no-op.
        viewBinding.run {
            when (playerObserveType) {
                "chat" -> textNotificationBadgeChat
                "qa" -> textNotificationBadgeQA
                "polling" -> textNotificationBadgePolling
                else -> null
            }?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    @Synchronized
    override fun updateToolsView(
        attendeeInteractionItem: AttendeeInteractionItem,
        streamItem: StreamItem
    ) {
        // Stores the new items before redrawing, because the redraw reads the stored fields rather
        // than the arguments.
        setStreamData(attendeeInteractionItem = attendeeInteractionItem, streamItem = streamItem)
        updateToolsView(resources.configuration)
    }

    @Synchronized
    override fun updateViewerCount(viewerCount: Long, isViewerCountEnabled: Boolean) {
        amazonPlayerInteractor.setViewerCount(viewerCount, isViewerCountEnabled)
    }

    /**
     * Rebuilds the whole toolbar from scratch on each call: it clears the title, sets the toolbar
     * and full-screen state by orientation, resets each button, re-enables the active ones, sizes
     * the buttons, and then sets the player features. Being synchronized keeps calls from onReady,
     * the presenter and configuration changes from interleaving.
     */
    @Synchronized
    private fun updateToolsView(configuration: Configuration) {
        Logger.d(TAG, "updateToolsView() called with: configuration = $configuration")
        // The title is cleared first so that it stays empty when no attendee item has been stored.
        viewBinding.textTitle.text = ""
        val isPortrait: Boolean = isDevicePortrait(configuration)
        // Portrait shows the toolbar and leaves full screen; landscape hides the toolbar and goes
        // full screen.
        if (isPortrait) {
            ViewUtils.setNewVisibility(viewBinding.viewPlayerToolbar, true)
            WindowHelper.updateFullScreen(window, false)
        } else {
            ViewUtils.setNewVisibility(viewBinding.viewPlayerToolbar, false)
            WindowHelper.updateFullScreen(window, true)
        }

        // INVISIBLE keeps the row's space, used for a landscape video on a portrait device;
        // otherwise the row is removed with GONE. Either way it is made visible further down only
        // if a button is active in portrait.
        viewBinding.flexboxBottomButtons.visibility =
            if (amazonPlayerInteractor.isVideoLandscape() && isPortrait) View.INVISIBLE else View.GONE
        var isCustomTabVisible = false
        attendeeInteractionItem?.also {
            viewBinding.run {
                textTitle.text = it.interactorTitle
                var visibleButtonCount = 0
                var isButtonVisible: Boolean

                /**
                 * for chat
                 */
                val framePlayerChat: FrameLayout = viewBinding.framePlayerChat
                val textButtonChat: View = viewBinding.textButtonChat
                // Each section first hides its frame and drops its listener, so a feature switched
                // off since the last call does not leave a stale, clickable button.
                ViewUtils.setNewVisibility(framePlayerChat, false)
                textButtonChat.setOnClickListener(null)
                if (it.isChatActive) {
                    visibleButtonCount++
                    isButtonVisible = true
                    ViewUtils.setNewVisibility(framePlayerChat, true)
                    textButtonChat.setOnClickListener { v ->
                        Logger.d(TAG, "onClick() chat called with: v = $v")
                        presenter.executeInternalPageOpening("chat")
                    }
                } else {
                    isButtonVisible = false
                }

                /**
                 * for q&a
                 */
                val framePlayerQA = viewBinding.framePlayerQA
                val textButtonQA = viewBinding.textButtonQA
                ViewUtils.setNewVisibility(framePlayerQA, false)
                textButtonQA.setOnClickListener(null)
                if (it.isQandAActive) {
                    visibleButtonCount++
                    isButtonVisible = true
                    ViewUtils.setNewVisibility(framePlayerQA, true)
                    textButtonQA.setOnClickListener { v ->
                        Logger.d(TAG, "onClick() q&a called with: v = $v")
                        presenter.executeInternalPageOpening("qa")
                    }
                }

                /**
                 * for polling
                 */
                val framePlayerPolling = viewBinding.framePlayerPolling
                val textButtonPolling = viewBinding.textButtonPolling
                ViewUtils.setNewVisibility(framePlayerPolling, false)
                textButtonPolling.setOnClickListener(null)
                if (it.isPollActive) {
                    visibleButtonCount++
                    isButtonVisible = true
                    ViewUtils.setNewVisibility(framePlayerPolling, true)
                    textButtonPolling.setOnClickListener { v ->
                        Logger.d(TAG, "onClick() polling called with: v = $v")
                        presenter.executeInternalPageOpening("polling")
                    }
                }

                /**
                 * for custom tab
                 */
                val framePlayerCustomTab = viewBinding.framePlayerCustomTab
                val textButtonCustomTab = viewBinding.textButtonCustomTab
                ViewUtils.setNewVisibility(framePlayerCustomTab, false)
                textButtonCustomTab.setOnClickListener(null)
                if (it.isCustomTabActive) {
                    // The session id is set only when the item is a Session; for a LiveStream it
                    // stays null in the telemetry call.
                    var customTabSessionId: Long? = null
                    val firstValidCustomTab: CustomTab? =
                        when (it) {
                            is LiveStream -> {
                                it.customTabs.firstOrNull()
                            }
                            is Session -> {
                                customTabSessionId = it.id
                                it.customTabs.firstOrNull()
                            }
                            else -> null
                        }
                    // Only the first tab is used; an empty list leaves the custom-tab button
                    // hidden even when the feature is active.
                    if(firstValidCustomTab != null) {
                        isButtonVisible = true
                        isCustomTabVisible = true
                        textButtonCustomTab.text = firstValidCustomTab.name
                        textButtonCustomTab.setOnClickListener { v ->
                            Logger.d(TAG, "onClick() custom tab called with: v= $v")
                            telemetry.trackCustomTabClick(customTabSessionId, streamId, firstValidCustomTab)
                            openCustomTab(firstValidCustomTab)
                        }
                        ViewUtils.setNewVisibility(framePlayerCustomTab, true)
                        // visibleButtonCount counts only chat, Q&A and polling, so +1 adds the
                        // custom tab. For example, chat and polling active gives 3, and the widths
                        // become 23% for the first three items and 35% for the tab.
                        setFlexButtonsMaxWidth(visibleButtonCount + 1)
                    }
                }
                // Without a visible custom tab, all four items go back to plain wrap-content
                // sizing, which drops any max widths set on an earlier call.
                if (!isCustomTabVisible) {
                    setFlexButtonsDefaultMaxWidth()
                }


                // In landscape the row stays hidden even with active buttons.
                if (isButtonVisible && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ViewUtils.setNewVisibility(flexboxBottomButtons, true)
                }
            }
        }

        // Caption, TTS and settings switches are applied only once the player is ready. The
        // settings listener reads the interactor's caption and TTS state at click time, but takes
        // the feature flags from the streamItem captured during this update.
        if (amazonPlayerInteractor.isPlayerReady()) {
            streamItem?.also {
                amazonPlayerInteractor.setCaptionFeatureActive(it.isCaptionActive)
                amazonPlayerInteractor.setTtsFeatureActive(it.isTtsActive)
                amazonPlayerInteractor.setSettingsActive(it.isCaptionSettingsActive)

                viewBinding.imageCcSettings.setOnClickListener { _ ->
                    openFragment(
                        PlayerSettingsToolbarFragment.Builder()
                            .isClosedCaptionsActive(it.isCaptionActive).isClosedCaptionsEnabled(amazonPlayerInteractor.isCaptionVisible())
                            .isTtsActive(it.isTtsActive).isTtsEnabled(amazonPlayerInteractor.isTtsEnabled())
                            .amazonPlayerSubComponent(getAmazonPlayerSubComponent()).build()
                    )
                }
            }


        }

    }

    @Synchronized
    private fun getAmazonPlayerSubComponent(): AmazonPlayerSubComponent {
        // The subcomponent is created once and cached. It injects this activity and is also handed
        // to the settings fragment, so both share one graph. Creating it requires HomeActivity's
        // controller component.
        if (amazonPlayerSubComponent != null) {
            return amazonPlayerSubComponent!!
        }
        amazonPlayerSubComponent =
            HomeActivity.getHomeControllerComponent().createAmazonPlayerSubComponent(
                AmazonPlayerModule()
            )
        return amazonPlayerSubComponent!!
    }

    @Synchronized
    private fun openCustomTab(customTab: CustomTab) {
        OpenUrlItemHelper.openUrlItem(this, openUriProvider, customTab)
    }

    /**
     * Records the fragment so onBackPress can remove it, shows it over the player container, and
     * locks the screen to sensor portrait until it is closed.
     */
    @Synchronized
    private fun openFragment(inputFragment: BaseFragment<*, *, *>) {
        addedFragment = inputFragment
        replaceFragment(R.id.frame_player_outer, inputFragment)
        updateRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    /**
     * Puts the primary URL first and the secondary one second, skipping null or empty values; a
     * null item gives an empty list. For example, a primary URL with an empty secondary URL gives
     * a one-element list.
     */
    @Synchronized
    private fun prepareUrlArrayList(inputStreamItem: StreamItem?): ArrayList<String> =
        ArrayList<String>().apply {
            inputStreamItem?.also {
                it.streamUrl?.also{streamUrl ->
                    if(TextUtilsFrame.isNotEmpty(streamUrl)) add(streamUrl)
                }
                it.streamSecondaryUrl?.also{streamSecondaryUrl ->
                    if(TextUtilsFrame.isNotEmpty(streamSecondaryUrl)) add(streamSecondaryUrl)
                }
            }
        }

    /**
     * Applies the same cap to flex items 0, 1 and 2; item 3 is sized separately by
     * setFlexButtonsMaxWidth.
     */
    private fun setFirstThreeFlexButtonsMaxWidth(width: Int) {
        for (index in 0..2) {
            setFlexButtonMaxWidth(index, width)
        }
    }

    /**
     * Changes the existing params in place, and only when they are Flexbox params; any other
     * params type is left untouched.
     */
    private fun setFlexButtonMaxWidth(index: Int, width: Int) {
        val layoutParams = viewBinding.flexboxBottomButtons.getFlexItemAt(index).layoutParams
        if (layoutParams != null && layoutParams is FlexboxLayout.LayoutParams) {
            layoutParams.maxWidth = width
        }
    }

    /**
     * Assigns fresh WRAP_CONTENT params to items 0 to 3, which discards any earlier maxWidth
     * together with the rest of their previous params.
     */
    private fun setFlexButtonsDefaultMaxWidth() {
        for (index in 0..3) {
            val view = viewBinding.flexboxBottomButtons.getFlexItemAt(index)
            val newLayoutParams: ViewGroup.LayoutParams =
                FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
            view.layoutParams = newLayoutParams
        }
    }

    /**
     * The shares are chosen so the visible buttons fill about 80% of the window. Count 4 gives
     * 3×19%+26%=83%; count 3 gives two visible items at 23% plus 35%, which is 81%; count 2 gives
     * 30% plus 50%, which is 80%; count 1 gives 80% for the tab alone. For a window 1080 wide with
     * count 2, that is 324 and 540. Other counts change nothing.
     */
    private fun setFlexButtonsMaxWidth(visibleButtonCount: Int) {
        val windowWidth = WindowHelper.getWindowWidth()

        when (visibleButtonCount) {
            4 -> {
                setFirstThreeFlexButtonsMaxWidth((windowWidth * 0.19).toInt())
                setFlexButtonMaxWidth(3, (windowWidth * 0.26).toInt())
            }
            3 -> {
                setFirstThreeFlexButtonsMaxWidth((windowWidth * 0.23).toInt())
                setFlexButtonMaxWidth(3, (windowWidth * 0.35).toInt())
            }
            2 -> {
                setFirstThreeFlexButtonsMaxWidth((windowWidth * 0.30).toInt())
                setFlexButtonMaxWidth(3, (windowWidth * 0.50).toInt())
            }
            1 -> setFlexButtonMaxWidth(3, (windowWidth * 0.8).toInt())
            else -> {
            }
        }
    }

    /**
     * A null argument keeps the stored value, so callers can update just one of the two items.
     */
    @Synchronized
    private fun setStreamData(
        attendeeInteractionItem: AttendeeInteractionItem? = null,
        streamItem: StreamItem? = null
    ) {
        if (attendeeInteractionItem != null) {
            this@AmazonPlayerActivity.attendeeInteractionItem = attendeeInteractionItem
        }
        if (streamItem != null) {
            this@AmazonPlayerActivity.streamItem = streamItem
        }

    }

    @Synchronized
    private fun updateRequestedOrientation(
        inputRequestedOrientation: Int
    ) {
        requestedOrientation = inputRequestedOrientation
    }

    /**
     * Hands new URLs and tokens to the already-built player. Unlike initPlayer, it does not store
     * the holder's items.
     */
    override fun applyStreamHolder(streamHolder: StreamHolder) {
        amazonPlayerInteractor.applyStreamInfo(
            prepareUrlArrayList(streamHolder.streamItem),
            streamHolder.sseTokenArrayList
        )
    }

    override fun fetchStreamInfo() {
        presenterAmazonPlayer.fetchStreamInfo()
    }

    override fun initDagger() {
        super.initDagger()
        getAmazonPlayerSubComponent().inject(this)
    }

    /**
     * Missing extras fall back to -1 for the ids and false for the flags.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        streamCaller = extras.getInt("streamCaller", -1)
        streamId = extras.getLong("streamItemId", -1)
        isRecording = extras.getBoolean("isRecording", false)
        willStartTts = extras.getBoolean("willStartTts", false)
    }

    /**
     * Stores the items first, because the builder below reads attendeeInteractionItem for the
     * content title. A null title or event name becomes an empty string. If no usable URL exists,
     * no player is built and an error snackbar is shown.
     */
    override fun initPlayer(streamHolder: StreamHolder) {
        setStreamData(
            attendeeInteractionItem = streamHolder.attendeeInteractionItem,
            streamItem = streamHolder.streamItem
        )
        val streamUrlArrayList = prepareUrlArrayList(streamHolder.streamItem)
        if (ListUtils.isListNotEmpty(streamUrlArrayList)) {
            amazonPlayerInteractor.initPlayer(
                AmazonPlayerManager.Builder().context(this).inputBaseView(this)
                    .rootView(viewBinding.msflAmazonPlayer)
                    .urlArrayList(streamUrlArrayList)
                    .sseTokenArrayList(streamHolder.sseTokenArrayList)
                    .contentTitle(if (attendeeInteractionItem?.interactorTitle != null) attendeeInteractionItem?.interactorTitle!! else "")
                    .contentText(if (EventHelper.getInsideEvent()?.name != null) EventHelper.getInsideEvent()?.name!! else "")
                    .amazonPlayerListener(object : AmazonPlayerManager.AmazonPlayerListener {
                        override fun onCue(amazonCue: AmazonCue) {
                            Logger.d(TAG, "onCue() called with: amazonCue = $amazonCue")
                        }

                        // Waits for this callback because updateToolsView only applies the player
                        // features once isPlayerReady is true. The stream watcher is reported
                        // after the toolbar is rebuilt.
                        override fun onReady() {
                            updateToolsView()
                            presenter.sendStreamWatcher()
                        }
                    }).build()
            )
        } else {
            Logger.d(
                TAG,
                "initPlayer: stream couldn't be initialized, streamUrl: ${streamHolder.streamItem?.streamUrl}"
            )
            showSnackbarError(R.string.please_try_again)
        }
    }

    /**
     * Keeps the screen on while playing, registers this activity with the interactor, and then
     * starts the presenter flow with the values read in initExtras.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        WindowHelper.enableKeepScreenOn(this)

        viewBinding.imageBack.setOnClickListener { v ->
            Logger.d(TAG, "onClick: imageBack")
            finishActivity()
        }
        amazonPlayerInteractor.setViewInteractor(this@AmazonPlayerActivity)
        presenter.initFlow(streamCaller, streamId, isRecording)
    }

    /**
     * While a toolbar fragment is open, back either does nothing, if FragmentHelper reports it
     * locked, or removes the fragment, unlocks the orientation and restarts badge observation for
     * that fragment's type. That observation was stopped in openInternalPage. Only with no
     * fragment open does the default back handling run.
     */
    override fun onBackPress() {
        Logger.d(TAG, "onBackPressed() called")
        val addedFragment = this.addedFragment
        if (addedFragment != null) {
            val isFragmentLocked = FragmentHelper.checkBackPressed(addedFragment)
            if (!isFragmentLocked) {
                addedFragment.removeSelf()
                this.addedFragment = null
                updateRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                if (addedFragment is GroupChatToolbarFragment) {
                    presenter.startBadgeUpdateObservation("chat")
                } else if (addedFragment is QAToolbarFragment) {
                    presenter.startBadgeUpdateObservation("qa")
                } else if (addedFragment is PollingToolbarFragment) {
                    presenter.startBadgeUpdateObservation("polling")
                }
            }
        } else {
            super.onBackPress()
        }
    }

    /**
     * A rotation rebuilds the toolbar for the new orientation, so the toolbar, full-screen state
     * and bottom row follow the device.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(TAG, "onConfigurationChanged() called with: newConfig = $newConfig")
        updateToolsView(newConfig)
    }

    /**
     * The interactor is notified before the base teardown runs.
     */
    override fun onDestroy() {
        amazonPlayerInteractor.onActivityDestroy(this)
        super.onDestroy()
    }

    /**
     * While TTS is enabled, the interactor's pause and resume hooks are not called.
     */
    override fun onPause() {
        super.onPause()
        if (!amazonPlayerInteractor.isTtsEnabled()) {
            amazonPlayerInteractor.onActivityPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!amazonPlayerInteractor.isTtsEnabled()) {
            amazonPlayerInteractor.onActivityResume()
        }
    }

    /**
     * Called on every start, so the counter is restarted each time the activity returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        presenterAmazonPlayer.startUptimeCounter()
    }

    /**
     * Stops the type's listener and hides its badge before opening, so no badge appears while the
     * page is open. Only chat receives itemId. An unknown type still removes the listener and
     * badge but opens nothing.
     */
    override fun openInternalPage(
        playerObserveType: String,
        componentId: Long,
        sessionId: Long?,
        liveStreamId: Long?,
        itemId: Long?
    ) {
        presenter.removeListenerRegistration(playerObserveType)
        updateButtonBadge(playerObserveType, false)
        when (playerObserveType) {
            "chat" -> {
                openFragment(
                    GroupChatToolbarFragment.Builder().componentId(componentId).liveStreamId(liveStreamId)
                        .sessionId(sessionId)
                        .itemId(itemId).build()
                )
            }
            "polling" -> {
                openFragment(
                    PollingToolbarFragment.Builder().componentId(componentId).sessionId(sessionId)
                        .liveStreamId(liveStreamId).build()
                )
            }
            "qa" -> {
                openFragment(
                    QAToolbarFragment.Builder().componentId(componentId).liveStreamId(liveStreamId)
                        .sessionId(sessionId)
                        .build()
                )
            }
            else -> {}
        }
    }


    /**
     * Telemetry and the language switch happen only when the key actually changes. Captions are
     * switched on whenever they are hidden, even if the same language is picked again.
     */
    override fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        if (prevLanguageKey != newLanguageKey) {
            telemetry.trackCaptionLanguageUpdated(
                streamItem,
                amazonPlayerInteractor.isCaptionVisible(),
                prevLanguageKey,
                newLanguageKey,
                isDevicePortrait()
            )
            amazonPlayerInteractor.setCaptionLanguage(languageVisibleName)
        }
        if (!amazonPlayerInteractor.isCaptionVisible()) {
            // Enable captions automatically when new language is picked.
            updateCaptionState(true)
        }
    }

    /**
     * Records the toggle with false as the source flag, then changes visibility; used both from
     * settings and from the language-picking path.
     */
    override fun updateCaptionState(isEnabled: Boolean) {
        telemetry.trackCaptionClicked(
            streamItem,
            isEnabled,
            CaptionManager.getCaptionLanguageKey(this),
            isDevicePortrait(),
            false,
        )
        amazonPlayerInteractor.setCaptionVisibility(isEnabled)
    }

    /**
     * Only the visible name is used; the keys are ignored and no telemetry is sent.
     */
    override fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        amazonPlayerInteractor.setTtsLanguage(languageVisibleName)
    }

    override fun updateTtsState(isEnabled: Boolean) {
        amazonPlayerInteractor.setTtsEnabled(isEnabled)
    }

    override fun showHeadphoneWarningDialog(onAsyncGetter: OnAsyncGetter<Unit, Unit>) {
        CaptionManager.showHeadphoneWarningDialog(dialogManager, onAsyncGetter)
    }

    /**
     * Adds a holder for each launch value, whose setter casts the restored object back to its type
     * (Long, Int or Boolean).
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().also {
            it.add(VariableHolder(streamId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    streamId = input as Long
                }
            }))
            it.add(VariableHolder(streamCaller, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    streamCaller = input as Int
                }
            }))
            it.add(VariableHolder(isRecording, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    isRecording = input as Boolean
                }
            }))
        }
    }

    /**
     * Falls back to the stored streamItem when no item is given.
     */
    override fun willUseVCS(inputStreamItem: StreamItem?): Boolean {
        return StreamItemHelper.isKollektiveEcdnTypeActive(inputStreamItem ?: streamItem)
    }
}

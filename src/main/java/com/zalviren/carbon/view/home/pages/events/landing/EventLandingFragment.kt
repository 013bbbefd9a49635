/*
 * Shows one event's landing screen and routes the user from it to the event's features. The
 * presenter loads the event and calls back setupEvent, which fills the header and picks a layout
 * from the event's homeLayout: a what's-up feed, a banner strip, or neither, each above a grid of
 * component tiles. The row count that layout sets must be stored before setupComponentsFragment
 * builds the grid. A tile tap goes through openComponentDetail, which adds a child fragment to
 * frame_event_landing_outer, starts an activity, or asks the presenter to fetch data. One Dagger
 * subcomponent, cached in the companion object, is shared with those child screens and cleared
 * when the view is destroyed or a new Builder is made.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentEventLandingBinding
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.EventProgress
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow
import com.zalviren.carbon.view.event.polling.PollingNestActivity
import com.zalviren.carbon.view.event.qanda.QANestActivity
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment
import com.zalviren.carbon.view.home.pages.events.consent.ConsentSettingsWebViewFragment
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment
import com.zalviren.carbon.view.home.pages.events.game.GameWebViewFragment
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NumberUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Acts both as the MVP view the presenter calls back and as the toolbar fragment hosting the child
 * screens.
 */
class EventLandingFragment : BaseToolbarFragment<FragmentEventLandingBinding, EventLandingView, EventLandingPresenter>(),
        EventLandingView {
    /**
     * The subcomponent is kept at class level so child fragments built from this screen get the
     * same instance; the getter is synchronized so two first calls cannot create two of them.
     */
    companion object {
        private var eventLandingSubComponent: EventLandingSubComponent? = null

        @JvmStatic
        @Synchronized
        fun getEventLandingSubComponent(): EventLandingSubComponent {
            // Returns the cached instance, or creates one from the home controller component and
            // stores it through apply before returning it.
            return eventLandingSubComponent ?: HomeActivity.getHomeControllerComponent()
                    .createEventLandingSubComponent(EventLandingModule()).apply {
                eventLandingSubComponent = this
            }
        }

    }

    /**
     * The four injected fields are lateinit, so reading any of them before initDagger runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Handed to the base class by initPresenter and called directly throughout this fragment.
     */
    @Inject
    internal lateinit var presenterEventLanding: EventLandingPresenter

    @Inject
    internal lateinit var reviewManager: CarbonReviewManager

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    /**
     * Created lazily by getEventLoadingPopupWindow and set back to null by closeEventLoading, so
     * the next request builds a fresh window.
     */
    private var eventLoadingPopupWindow: EventLoadingPopupWindow? = null
    /**
     * The child fragments are kept so they can be removed or rebuilt when the event is set up
     * again.
     */
    private var componentsFragment: ComponentsFragment? = null
    private var bannersFragment: BannersFragment? = null
    private var whatsUpFragment: WhatsUpFragment? = null
    /**
     * Both are filled by setupPrimaryViews; until then most handlers do nothing, and screens that
     * need a timezone show an error snackbar.
     */
    private var event: Event? = null
    private var eventLocation: EventLocation? = null
    /**
     * Stays -1 until the Builder sets it or state is restored; setupPrimaryViews then overwrites
     * it with the loaded event's id.
     */
    private var eventId: Long = -1L
    /**
     * Rows passed to ComponentsFragment: 2 under the smart-feed layout, 3 when banners show, 4
     * otherwise. initBackStackCountLimitOnBackPress reads it too.
     */
    private var componentsRowCount = 2
    /**
     * Makes the first setupEvent call the badge check with true; later checks come from
     * onResumeOnReturn with false.
     */
    private var isFirst = true
    /**
     * Consent settings are fetched on the first setupEvent only, until onRetry sets this again.
     */
    private var willFetchConsentSettings = true

    override fun initBaseView(): EventLandingView = this

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentEventLandingBinding =
            FragmentEventLandingBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): EventLandingPresenter = presenterEventLanding

    /**
     * The inner layout gets the no-data settings and sends its retry to this fragment's onRetry;
     * the outer layout is the one returned to the base class.
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        viewBinding.multiStateFrameLayoutEventLandingInner.apply {
            setNoDataIcon(-1)
            setNoDataText(R.string.error_generic)
            setRetryListener(this@EventLandingFragment)
        }

        return viewBinding.multiStateFrameLayoutEventLanding
    }

    /**
     * Sets the toolbar's navigation content description as a side effect, then returns the logout
     * icon.
     */
    override fun initNavigationIconRes(): Int = toolbar.run {
        setNavigationContentDescription(R.string.accessibility_switch_event)
        R.drawable.ic_logout
    }

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.bottom_home)

    override fun initToolbarMenuResId(): Int = R.menu.menu_event_landing

    /**
     * The base class sets up first; the shared subcomponent then fills this fragment's injected
     * fields.
     */
    override fun initDagger() {
        super.initDagger()
        getEventLandingSubComponent().inject(this)
    }

    /**
     * The limit is 1 only when the layout has no banner strip at all. Example: the default layout
     * leaves rows at 4 and bannersFragment null, giving 1. The banners layout with no banner also
     * has 4 rows, but setupBannerLayout still created the fragment, so the limit stays 2.
     */
    override fun initBackStackCountLimitOnBackPress(): Int =
        if (componentsRowCount == 4 && bannersFragment == null) 1 else 2

    /**
     * Setting the flag before the refresh makes the setupEvent that follows fetch consent settings
     * again.
     */
    override fun onRetry() {
        super.onRetry()

        updateConsentActionButton()
        willFetchConsentSettings = true
        presenterEventLanding.refreshEventCompletely(eventId)
    }

    /**
     * Starts loading with the id the Builder set; the presenter later calls setupEvent with the
     * loaded event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenterEventLanding.setupEvent(eventId)
        checkAppReviewPrompt()
    }

    /**
     * Drops the shared subcomponent so the next instance of this screen builds a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventLandingSubComponent = null
    }

    /**
     * The consent item uses a custom action view, which takes the clicks itself, so it is wired
     * back to onMenuItemClick by hand.
     */
    override fun onCreateOptionsFragmentMenu(menu: Menu) {
        super.onCreateOptionsFragmentMenu(menu)

        val menuItem = menu.findItem(R.id.action_consent)
        menuItem.actionView?.setOnClickListener { onMenuItemClick(menuItem) }
    }

    /**
     * Returns true for the three ids handled here and passes any other to the base class.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_consent -> {
                Logger.d(TAG, "onMenuItemClick: action_consent has been clicked")
                showConsentSettings()
            }
            R.id.action_refresh -> {
                Logger.d(TAG, "onMenuItemClick: action_refresh has been clicked")
                onRetry()
            }
            R.id.action_search -> {
                Logger.d(TAG, "onMenuItemClick: action_search has been clicked")
                // Search needs the event's timezone, so the tap does nothing until the location is
                // loaded. It replaces the outer frame instead of adding to it.
                eventLocation?.let { eventLocation ->
                    replaceFragment(R.id.frame_event_landing_outer, GlobalSearchToolbarFragment.Builder()
                            .eventId(eventId)
                            .timezone(eventLocation.timezone)
                            .parentBaseContainerId(R.id.frame_event_landing_outer)
                            .build())
                }
            }
            else -> return super.onMenuItemClick(item)
        }

        return true
    }

    /**
     * The navigation icon behaves exactly like the back key.
     */
    override fun onNavigationClick() {
        super.onNavigationClick()
        onBackPressed()
    }

    // Always consumes the back press; when nothing else handled it, asks whether to leave the event
    override fun onBackPressed(): Boolean {
        // Locks the same monitor as this fragment's @Synchronized methods, so back handling cannot
        // interleave with exitEvent or event setup.
        synchronized(this) {
            val isHandled = super.onBackPressed()

            // With no event loaded nothing is shown. If the dialog could not be shown, an error
            // snackbar appears instead. Only the positive button exits the event.
            event?.let { event ->
                if (!isHandled && !EventHelper.showExitEventDialog(
                                dialogManager,
                                event,
                                { _, _ -> exitEvent() },
                                { dialog, which -> Logger.d(TAG, "onNegativeClickListener() called with: dialog = [$dialog], which = [$which]") }
                        )) {
                    showSnackbarError(R.string.please_try_again)
                }
            }
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // Runs the return-to-screen refresh only when the activity manager reports the user is
        // coming back from another screen.
        if (FrameActivityManager.isReturningFrom()) {
            onResumeOnReturn()
        }
    }

    override fun onResumeOnReturn() {
        super.onResumeOnReturn()

        // The false flag sets this badge check apart from the first one in setupEvent; the
        // what's-up feed and review prompt are refreshed as well.
        presenterEventLanding.checkBadgeUpdate(eventId, false)
        whatsUpFragment?.executeWhatsUp()
        checkAppReviewPrompt()
    }

    /**
     * Moves both the outer and the inner layout into their content state.
     */
    override fun onContentStateForLanding() {
        setMultiStateFrameLayoutState(0)
        onContentStateInner()
    }

    /**
     * The loading popup is closed as soon as content is shown.
     */
    override fun onContentState() {
        super.onContentState()

        closeEventLoading()
    }

    override fun onContentStateInner() {
        setInnerViewState(0)
    }

    override fun onErrorStateInner() {
        setInnerViewState(1)
    }

    override fun onNoDataStateInner() {
        setInnerViewState(4)
    }

    private fun setInnerViewState(state: Int) {
        viewBinding.multiStateFrameLayoutEventLandingInner.setViewState(state)
    }

    /**
     * Only the first call after the window was closed builds a window, so goToHomeOnCancel is used
     * only then; later calls return the existing window whatever they pass. Cancelling exits the
     * event, and the callback ignores its boolean.
     */
    @Synchronized
    override fun getEventLoadingPopupWindow(goToHomeOnCancel: Boolean): EventLoadingPopupWindow {
        if (eventLoadingPopupWindow == null) {
            eventLoadingPopupWindow = EventLoadingPopupWindow(baseActivity, object : OnAsyncSetter<Void?>() {
                override fun onBooleanResult(goToHomeOnCancel: Boolean) {
                    exitEvent()
                }
            }, goToHomeOnCancel)
        }

        return eventLoadingPopupWindow!!
    }

    /**
     * Shows the popup under the anchor view and returns its setter so the caller can push
     * EventProgress updates into it.
     */
    @Synchronized
    override fun showEventLoading(goToHomeOnCancel: Boolean): OnAsyncSetter<EventProgress> {
        val popupWindow = getEventLoadingPopupWindow(goToHomeOnCancel)
        popupWindow.showAsDropDown(viewBinding.viewPopupAnchor)
        return popupWindow.onAsyncSetter
    }

    @Synchronized
    private fun closeEventLoading() {
        // Clearing the field after closing makes the next showEventLoading build a new window.
        eventLoadingPopupWindow?.let {
            it.close()
            eventLoadingPopupWindow = null
        }
    }

    /**
     * The popup is closed before the presenter is told to leave, so it does not stay open over the
     * exit.
     */
    @Synchronized
    private fun exitEvent() {
        closeEventLoading()
        presenterEventLanding.exitEvent(eventId)
    }

    /**
     * Restarts the home activity with the task cleared, so this screen is not left on the back
     * stack.
     */
    override fun goToHome() {
        HomeActivity.Builder()
                .clearTask(true)
                .start(baseActivity)
    }

    /**
     * Only runs when the review prompt resource flag is on. A stored review that is pending is
     * resent with its saved response and feedback; otherwise the prompt may be offered.
     */
    private fun checkAppReviewPrompt() {
        if (ResourceHelper.getBooleanById(R.bool.is_review_prompt_active)) {
            if (reviewManager.willBeSent()) {
                presenterEventLanding.sendReview(eventId, reviewManager.response, reviewManager.feedback, true)
            } else {
                showAppReviewPrompt()
            }
        }
    }

    /**
     * The decision is async, and its subscription is registered with addDisposable. A positive
     * answer sends true with empty feedback; a negative one sends false with the typed feedback.
     */
    private fun showAppReviewPrompt() {
        addDisposable(reviewManager.willShowPromptAsync()
                .subscribeWith(object : FrameSingleObserver<Boolean>() {
                    override fun onSuccess(willShow: Boolean) {
                        super.onSuccess(willShow)

                        if (willShow) {
                            reviewManager.showAppReviewPrompt(
                                    dialogManager,
                                    object : OnAsyncSetter<Void?>() {
                                        override fun onVoid() {
                                            Logger.d(TAG, "onVoid() onPositive called")
                                            presenterEventLanding.sendReview(eventId, true, "")
                                        }
                                    },
                                    object : OnAsyncSetter<String>() {
                                        override fun onStringResult(feedback: String) {
                                            Logger.d(TAG, "onStringResult() called onNegative with: feedback = [$feedback]")
                                            presenterEventLanding.sendReview(eventId, false, feedback)
                                        }
                                    }
                            )
                        }
                    }
                }))
    }

    /**
     * Lets the Builder set the private id after the base build creates the instance.
     */
    private fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    private fun removeBannerFragment() {
        // Does nothing when no banner fragment exists; otherwise it removes it and hides its
        // frame.
        bannersFragment?.let {
            removeFragment(it)
            bannersFragment = null
            viewBinding.frameBannerList.visibility = View.GONE
        }
    }

    override fun setBannerVisibility(isVisible: Boolean) = setupBannerLayout(isVisible)

    /**
     * Builds the banner fragment once if an event is loaded and none exists, even when it is to be
     * hidden. The getter hands banners the popup field as it stands at call time, which can be
     * null. Visibility sets rows to 3 when shown and 4 when hidden.
     */
    private fun setupBannerLayout(isVisible: Boolean) {
        event?.let {
            if (bannersFragment == null) {
                bannersFragment = BannersFragment.Builder()
                        .isInsider(true)
                        .isAnimationActive(false)
                        .parentBaseContainerId(R.id.frame_event_landing_outer)
                        .eventId(it.id)
                        .onEventLoadingPopupGetter(object : OnAsyncGetter<EventLoadingPopupWindow, Void?> {
                            override fun onGet(): EventLoadingPopupWindow? = eventLoadingPopupWindow
                        })
                        .build()
                replaceFragment(R.id.frame_banner_list, bannersFragment)
            }
        }

        if (isVisible) {
            componentsRowCount = 3
            viewBinding.frameBannerList.visibility = View.VISIBLE
        } else {
            componentsRowCount = 4
            viewBinding.frameBannerList.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the grid on every call, removing the old fragment first, so it always uses the
     * current row count. Nothing happens before an event is loaded.
     */
    private fun setupComponentsFragment() {
        event?.let {
            componentsFragment?.let {
                removeFragment(it)
            }

            componentsFragment = ComponentsFragment.Builder()
                    .isInsider(true)
                    .isAnimationActive(false)
                    .eventHomeSubComponent(eventLandingSubComponent)
                    .eventId(it.id)
                    .rowCount(componentsRowCount)
                    .build()
            replaceFragment(R.id.frame_component_list, componentsFragment)
        }
    }

    /**
     * A null event is ignored and the old views stay.
     */
    override fun setupPrimaryViews(event: Event?) {
        if (event != null) {
            this.event = event
            eventId = event.id

            viewBinding.textEventTitle.text = event.name

            // Hidden first so a date from an earlier event does not stay when the new times are
            // invalid. Shown only if both start and end pass NumberUtils.isValid.
            viewBinding.textEventDate.visibility = View.GONE
            // Replaced even with null, which disables search and the screens that need a timezone.
            eventLocation = event.eventLocation
            eventLocation?.let {
                val startTime = it.startTime
                val endTime = it.endTime
                if (NumberUtils.isValid(startTime) && NumberUtils.isValid(endTime)) {
                    viewBinding.textEventDate.text = DateHelper.getDateRangeAsString(startTime, endTime, it.timezone)
                    viewBinding.textEventDate.visibility = View.VISIBLE
                }
            }

            // The header uses the event app's cover; the small picture also gets rounded corners
            // with a center crop.
            baseActivity.let {
                AccessibilityHelper.loadImageWithAltText(
                    it,
                    viewBinding.imageEventHeader,
                    AccessibilityImageUrlHolder(
                        event.eventApp?.coverUrl,
                        event.eventApp?.coverAltText,
                        event.eventApp?.coverIsDecorative
                    ),
                    RequestOptions().placeholder(R.drawable.ic_placeholder_event)
                )
                AccessibilityHelper.loadImageWithAltText(
                    it,
                    viewBinding.imageEventSmall,
                    AccessibilityImageUrlHolder(
                        event.pictureUrl,
                        event.pictureAltText,
                        event.pictureIsDecorative
                    ),
                    RequestOptions().placeholder(R.drawable.ic_placeholder_event_small),
                    GlideProvider.getRoundedCornerCenterCropRequestOption()
                )
            }
        }
    }

    @Synchronized
    override fun setupEvent(event: Event) {
        Logger.d(TAG, "setupEvent() called with: event = [$event]")

        // Runs first so event and eventLocation are set before the what's-up builder reads the
        // timezone.
        setupPrimaryViews(event)

        // The what's-up feed is torn down on every setup and rebuilt only for the smart-feed
        // layout.
        viewBinding.frameWhatsUp.visibility = View.GONE
        whatsUpFragment?.let {
            removeFragment(it)
            whatsUpFragment = null
        }

        // Rows are reset here, then set by the chosen layout before setupComponentsFragment reads
        // them.
        componentsRowCount = 2
        when (event.homeLayout) {
            "smart-feed" -> {
                removeBannerFragment()

                componentsRowCount = 2
                whatsUpFragment = WhatsUpFragment.Builder()
                        .isInsider(true)
                        .isAnimationActive(false)
                        .parentBaseContainerId(R.id.frame_event_landing_outer)
                        .eventHomeSubComponent(eventLandingSubComponent)
                        .eventId(event.id)
                        .timezone(eventLocation?.timezone ?: "")
                        .build()
                replaceFragment(R.id.frame_whats_up, whatsUpFragment)
                viewBinding.frameWhatsUp.visibility = View.VISIBLE
            }
            "banners" -> {
                // Example: when the presenter finds no banner, rows become 4 and the strip is
                // hidden, but the banner fragment is still created.
                val bannerExists = presenterEventLanding.checkBannerExists(event.id)
                componentsRowCount =
                        if (bannerExists) {
                            3
                        } else {
                            4
                        }
                setupBannerLayout(bannerExists)
            }
            else -> {
                removeBannerFragment()
                componentsRowCount = 4
            }
        }

        // Must follow the layout branch, since it reads componentsRowCount.
        setupComponentsFragment()

        if (isFirst) {
            isFirst = false
            presenterEventLanding.checkBadgeUpdate(event.id, true)
        }

        if (willFetchConsentSettings) {
            willFetchConsentSettings = false
            presenter.checkConsentActionButtonSettings(eventId)
        }
    }

    /**
     * The click is tracked before dispatch, even when no event is loaded or the type is unknown.
     * Types needing a timezone show an error snackbar while eventLocation is null.
     */
    @Synchronized
    override fun openComponentDetail(componentType: Int, componentId: Long) {
        Logger.d(TAG, "openComponentDetail() called with: componentType = [$componentType], componentId = [$componentId]")

        telemetry.trackComponentClick(componentId)

        event?.let {
            when (componentType) {
                // The overview gets the event object as well as its id.
                1 -> addFragment(R.id.frame_event_landing_outer, EventOverviewFragment.Builder()
                        .event(it)
                        .eventId(it.id)
                        .isCommunity(EventHelper.isEventCommunity(it))
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId).build())
                2 -> eventLocation?.let { eventLocation ->
                    addFragment(
                            R.id.frame_event_landing_outer,
                            AgendaToolbarFragment.Builder()
                                    .eventLandingSubComponent(eventLandingSubComponent!!)
                                    .componentId(componentId)
                                    .timezone(eventLocation.timezone)
                                    .build()
                    )
                } ?: run {
                    showSnackbarError(R.string.please_try_again)
                }
                3 -> eventLocation?.let { eventLocation ->
                    addFragment(
                            R.id.frame_event_landing_outer,
                            AttendeeListFragment.Builder()
                                    .parentBaseContainerId(R.id.frame_event_landing_outer)
                                    .eventLandingSubComponent(eventLandingSubComponent)
                                    .componentId(componentId)
                                    .eventId(eventId)
                                    .timezone(eventLocation.timezone)
                                    .build()
                    )
                } ?: run {
                    showSnackbarError(R.string.please_try_again)
                }
                4 -> eventLocation?.let { eventLocation ->
                    addFragment(
                            R.id.frame_event_landing_outer,
                            AnnouncementsToolbarFragment.Builder()
                                    .eventLandingSubComponent(eventLandingSubComponent)
                                    .componentId(componentId)
                                    .timezone(eventLocation.timezone)
                                    .build()
                    )
                } ?: run {
                    showSnackbarError(R.string.please_try_again)
                }
                5 -> addFragment(R.id.frame_event_landing_outer, FollowUsToolbarFragment.Builder()
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId)
                        .build())
                // Types 6 and 8 open the same list screen.
                6,
                8 -> eventLocation?.let {
                    addFragment(
                            R.id.frame_event_landing_outer,
                            CustomComponentListFragment.Builder()
                                    .eventLandingSubComponent(eventLandingSubComponent)
                                    .componentId(componentId)
                                    .timezone(it.timezone)
                                    .eventId(eventId)
                                    .build()
                    )
                } ?: run {
                    showSnackbarError(R.string.please_try_again)
                }
                // The wall opens as its own activity, not as a child fragment.
                7 -> eventLocation?.let {
                    WallActivity.Builder()
                            .componentId(componentId)
                            .timezone(it.timezone)
                            .eventId(eventId)
                            .start(baseActivity)
                } ?: run {
                    showSnackbarError(R.string.please_try_again)
                }
                // Types 9, 14 and 15 only ask the presenter to fetch; no screen opens from this
                // method for them.
                9 -> presenterEventLanding.fetchWebItem(componentId)
                10 -> eventLocation?.let {
                    addFragment(
                            R.id.frame_event_landing_outer,
                            MapListToolbarFragment.Builder()
                                    .componentId(componentId)
                                    .parentBaseContainerId(R.id.frame_event_landing_outer)
                                    .eventLandingSubComponent(eventLandingSubComponent)
                                    .eventId(eventId)
                                    .timezone(it.timezone)
                                    .build()
                    )
                } ?: run {
                    showSnackbarError(R.string.please_try_again)
                }
                // A null event name is passed as an empty string.
                12 -> addFragment(R.id.frame_event_landing_outer, GameWebViewFragment.Builder()
                        .eventId(eventId)
                        .eventName(it.name.orEmpty())
                        .componentId(componentId)
                        .build())
                13 -> {
                    addFragment(
                            R.id.frame_event_landing_outer,
                            QrToolbarFragment.Builder()
                                    .eventId(eventId)
                                    .componentId(componentId)
                                    .build()
                    )
                }
                14 -> presenterEventLanding.fetchListItem(eventId, componentId)
                15 -> presenterEventLanding.fetchLiveStream(eventId, componentId)
                // Q&A and polling open as separate activities and need only the component id.
                16 -> QANestActivity.Builder()
                        .componentId(componentId)
                        .start(baseActivity)
                17 -> PollingNestActivity.Builder()
                        .componentId(componentId)
                        .start(baseActivity)
                24 -> addFragment(R.id.frame_event_landing_outer, VideoRoomListFragment.Builder()
                        .eventLandingSubComponent(eventLandingSubComponent!!)
                        .componentId(componentId)
                        .eventId(eventId)
                        .build())
                27 -> addFragment(R.id.frame_event_landing_outer, LobbyToolbarFragment.Builder()
                        .event(it)
                        .isCommunity(EventHelper.isEventCommunity(it))
                        .eventLandingSubComponent(eventLandingSubComponent)
                        .componentId(componentId)
                        .parentBaseContainerId(R.id.frame_event_landing_outer)
                        .build())
                else -> Logger.d(TAG, "Component type is not recognized.")
            }
        }
    }

    /**
     * ListItemHelper decides how the item opens. The first callback adds an in-app detail screen,
     * which needs the timezone, so it shows a snackbar when no location is loaded; the second only
     * records a telemetry view.
     */
    override fun openListItem(item: Item) {
        ListItemHelper.openItem(
            baseActivity,
            openUriProvider,
            item,
            object : OnAsyncSetter<Item>() {
                override fun onObjectResult(item: Item) {
                    eventLocation?.let {
                        addFragment(
                            R.id.frame_event_landing_outer,
                            CustomDetailToolbarFragment.Builder()
                                .item(item)
                                .timezone(it.timezone)
                                .eventId(eventId)
                                .build()
                        )
                    } ?: run {
                        showSnackbarError(R.string.please_try_again)
                    }
                }
            },
            object : OnAsyncSetter<Item>() {
                override fun onObjectResult(item: Item) {
                    telemetry.trackItemView(item)
                }
            }
        )
    }

    /**
     * The view is tracked before the URL is handed to the helper.
     */
    override fun openWebItem(webItem: WebItem) {
        telemetry.trackWebItemView(webItem)
        OpenUrlItemHelper.openUrlItem(baseActivity, openUriProvider, webItem)
    }

    /**
     * The detail screen is told it was opened from a feature, with the component id as referrer.
     */
    override fun openLiveStreamDetail(liveStream: LiveStream, componentId: Long) {
        addFragment(
                R.id.frame_event_landing_outer,
                LiveStreamDetailToolbarFragment.Builder()
                        .eventId(eventId)
                        .liveStreamId(liveStream.id)
                        .referrerType("FEATURE")
                        .referrerId(componentId)
                        .build()
        )
    }

    override fun openEventsHomeFragment() {
        // The fallback runs whenever the left side gives null, for example when no HomeActivity
        // instance is available; it then replaces the outer frame.
        HomeActivity.getInstance()?.openEventsHome() ?: run {
            replaceFragment(R.id.frame_event_landing_outer, EventsHomeToolbarFragment.Builder().build())
        }
    }

    override fun updateConsentActionButton(consentActionButtonSettings: ConsentActionButtonSettings?) {
        val menuItem = toolbar.menu.findItem(R.id.action_consent)
        // Hidden when settings are missing or the button is disabled. The badge needs its flag and
        // an update newer than the last open. Example: update 200, open 100 shows it; open 250
        // hides it.
        if (consentActionButtonSettings == null || !consentActionButtonSettings.isButtonEnabled) {
            menuItem.isVisible = false
        } else {
            menuItem.isVisible = true
            setConsentActionBadgeVisibility(
                menuItem,
                consentActionButtonSettings.isBadgeVisible
                    && consentActionButtonSettings.lastUpdateTimestamp > consentActionButtonSettings.lastOpenTimestamp
            )
        }
    }

    private fun setConsentActionBadgeVisibility(menuItem: MenuItem, isVisible: Boolean) {
        // The badge is the dot in the consent item's custom action view.
        val dotView = menuItem.actionView!!.findViewById<View>(R.id.image_consent_badge)
        if (isVisible) {
            dotView.visibility = View.VISIBLE
        } else {
            dotView.visibility = View.GONE
        }
    }

    /**
     * The badge is hidden right away instead of waiting for new settings, and the open timestamp
     * is stored so the next settings check sees it as read.
     */
    private fun showConsentSettings() {
        addFragment(
            R.id.frame_event_landing_outer, ConsentSettingsWebViewFragment.Builder()
                .eventId(eventId)
                .build()
        )
        val menuItem = toolbar.menu.findItem(R.id.action_consent)
        setConsentActionBadgeVisibility(menuItem, false)
        addDisposable(presenter.updateLastConsentActionOpenTimestamp(eventId).subscribe())
    }

    /**
     * Saves eventId and row count with setters that restore them; each cast expects the type that
     * was saved.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> = super.willSaveVariables().apply {
        add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(aLong: Any) {
                eventId = aLong as Long
            }
        }))
        add(VariableHolder(componentsRowCount, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(aLong: Any) {
                componentsRowCount = aLong as Int
            }
        }))
    }

    /**
     * Creates the landing fragment with its event id.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, EventLandingFragment>() {
        private var eventId = -1L

        override fun initClass(): Class<EventLandingFragment> {
            // Clears the cached subcomponent so the new fragment and its children get a fresh one.
            eventLandingSubComponent = null
            return EventLandingFragment::class.java
        }

        /**
         * The id is set after the base build has made the instance.
         */
        override fun build(): EventLandingFragment = super.build().apply {
            setEventId(this@Builder.eventId)
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }
    }
}

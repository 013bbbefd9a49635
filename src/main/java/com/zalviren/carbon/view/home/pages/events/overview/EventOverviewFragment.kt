/*
 * Shows one event's details (cover and thumbnail images, title, date range, location card, HTML
 * description, address and a map) and lets the user join it or request access. Dagger injection
 * goes through the event-landing subcomponent when the Builder passed one, otherwise through the
 * events subcomponent. After the view is created, the presenter is asked about attendance and
 * later pushes the event back through updateEventDetail. That method runs initView the first time,
 * which also requests the map asynchronously, and updateView on later calls. onMapReady then draws
 * the marker from the stored event, while a callback registered in onCreate drives the map view's
 * lifecycle.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.FragmentEventOverviewBinding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.MapViewOwner
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.NumberUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.lifecycle.MapViewFragmentLifecycleCallback
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

/**
 * Screen controller that implements the view contract for its presenter, owns a MapView for the
 * map lifecycle callback and receives the GoogleMap through OnMapReadyCallback.
 */
@StabilityInferred(parameters = 0)
class EventOverviewFragment : BaseToolbarFragment<FragmentEventOverviewBinding, EventOverviewView, EventOverviewPresenter>(), EventOverviewView, MapViewOwner, OnMapReadyCallback {
    // Lifecycles and References
    private var mapViewFragmentLifecycleCallback: MapViewFragmentLifecycleCallback? = null

    // Variables
    private var eventId: Long = -1
    /**
     * Stays null until the Builder supplies it or updateEventDetail delivers it; while it is null,
     * checkEvent backs out of the screen.
     */
    private var event: Event? = null
    /**
     * Only one of the two subcomponents is normally passed in; initDagger tests
     * eventLandingSubComponent to choose the injection path.
     */
    private var eventsSubComponent: EventsSubComponent? = null
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    /**
     * Picks the community error text, replaces the date with a community label, and is saved
     * across recreation in willSaveVariables.
     */
    private var isCommunity: Boolean = false
    private var componentId: Long = -1

    // Dagger
    @Inject
    internal lateinit var presenterEventOverview: EventOverviewPresenter

    /**
     * Opens links tapped inside the description web view.
     */
    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    /**
     * Chained setters collect the arguments, and build copies them straight onto the new fragment
     * instance. Only eventId, componentId and isCommunity are also registered in
     * willSaveVariables; event and the subcomponents are plain field assignments.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, EventOverviewFragment>() {
        private var eventId: Long = -1
        private var componentId: Long = -1
        private var isCommunity: Boolean = false
        private var event: Event? = null

        private var eventsSubComponent: EventsSubComponent? = null

        private var eventLandingSubComponent: EventLandingSubComponent? = null

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun isCommunity(isCommunity: Boolean): Builder {
            this.isCommunity = isCommunity
            return this
        }

        fun event(event: Event?): Builder {
            this.event = event
            return this
        }

        override fun initClass(): Class<EventOverviewFragment> {
            return EventOverviewFragment::class.java
        }

        override fun build(): EventOverviewFragment {
            // The base builder's result is asserted non-null before the fields are copied onto it.
            val fragment = super.build()!!
            fragment.event = event
            fragment.eventId = eventId
            fragment.eventsSubComponent = eventsSubComponent
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.isCommunity = isCommunity
            fragment.componentId = componentId
            return fragment
        }

        fun eventsSubComponent(eventsSubComponent: EventsSubComponent?): Builder {
            this.eventsSubComponent = eventsSubComponent
            return this
        }

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }
    }

    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        val multiStateFrameLayoutEventOverview = viewBinding!!.multiStateFrameLayoutEventOverview
        // Community screens get a different error message than ordinary events when the error
        // state is shown.
        val errorTextId = if (isCommunity) R.string.event_overview_error_text_with_community else R.string.event_overview_error_text
        multiStateFrameLayoutEventOverview.setErrorTintColorResId(R.color.black)

        multiStateFrameLayoutEventOverview.setErrorText(errorTextId)

        return multiStateFrameLayoutEventOverview
    }

    override fun initPresenter(): EventOverviewPresenter? {
        return presenterEventOverview
    }

    override fun initBaseView(): EventOverviewView {
        return this
    }

    /**
     * super runs first. The landing branch is only taken when the Builder set that subcomponent,
     * so its getter returns that same instance. Otherwise an events subcomponent is reused if
     * passed, or created from HomeActivity's controller component, and a fresh overview
     * subcomponent injects the presenter and openUriProvider.
     */
    override fun initDagger() {
        super.initDagger()
        if (eventLandingSubComponent != null) {
            eventLandingSubComponent = getEventLandingSubComponent()
            eventLandingSubComponent!!.createEventOverviewSubComponent(EventOverviewModule()).inject(this)
        } else {
            eventsSubComponent = getEventsSubComponent()
            eventsSubComponent!!.createEventOverviewSubComponent(EventOverviewModule()).inject(this)
        }
    }

    /**
     * Returns null once the binding is gone, so onLowMemory and the map lifecycle callback skip
     * the map when there is no view.
     */
    override fun getMapView(): MapView? {
        return if (viewBinding != null) viewBinding!!.mapView else null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so the callback on the parent fragment
        // manager can forward lifecycle events to getMapView once it is inflated.
        registerMapLifecycle()
    }

    /**
     * onMapReady reads the stored event. If it is missing, checkEvent navigates back; if the event
     * has no location, the map is left empty.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (!checkEvent()) return

        val eventLocation = event!!.eventLocation
        if (eventLocation != null) {
            initMap(googleMap, eventLocation)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val mapView = getMapView()
        if (mapView != null) {
            mapView.onLowMemory()
        }
    }

    /**
     * Order matters here. Click listeners are wired first, then the presenter gets the possibly
     * null event plus eventId to decide attendance. An event handed in through the Builder is
     * drawn immediately, and a later updateEventDetail then takes the updateView path.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtonClicks()
        presenter!!.checkEventIsAttended(event, eventId)

        if (event != null) {
            initView(event!!)
        }
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    /**
     * Each holder pairs the current value with a setter that casts the restored object back to
     * Long or Boolean, so the restored types must match what was saved here.
     */
    override fun willSaveVariables(): MutableList<VariableHolder?>? {
        val variables = super.willSaveVariables()
        variables!!.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        variables.add(VariableHolder(isCommunity, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                isCommunity = input as Boolean
            }
        }))

        return variables
    }

    // --------------------------------------------- Methods ---------------------------------------------
    private fun checkEvent(): Boolean {
        // Synchronized on the fragment. Returns true when an event is present; otherwise it
        // performs the same back navigation as the toolbar arrow and returns false, so the caller
        // stops.
        synchronized(this) {
            if (event != null) {
                return true
            }

            onNavigationClick()

            return false
        }
    }

    /**
     * In community mode the label is set and the view's visibility is left as it was. Otherwise
     * the view is hidden and shown again only when both times are valid. For example, an end time
     * that fails NumberUtils.isValid keeps the date row hidden.
     */
    private fun fillEventDate(event: Event) {
        val textEventDate = viewBinding!!.textEventDate

        if (isCommunity) {
            textEventDate.text = ResourceHelper.getStringById(R.string.community)
            return
        }

        textEventDate.visibility = View.GONE

        val eventLocation = event.eventLocation
        if (eventLocation == null) {
            return
        }

        val startTime = eventLocation.startTime
        val endTime = eventLocation.endTime

        if (NumberUtils.isValid(startTime) && NumberUtils.isValid(endTime)) {
            textEventDate.text = DateHelper.getDateRangeAsString(startTime, endTime, eventLocation.timezone)
            // The calendar icon is attached only together with a real date range.
            textEventDate.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(R.drawable.ic_calendar_events), null, null, null)
            textEventDate.visibility = View.VISIBLE
        }
    }

    /**
     * The description is loaded only when it is non-empty; otherwise the description view is left
     * untouched. The method also owns the address row, which becomes visible for a non-empty
     * address and is hidden in every other case.
     */
    private fun fillEventDescription(event: Event) {
        val eventApp = event.eventApp
        if (eventApp != null) {
            val description = eventApp.description

            if (description != null && TextUtilsFrame.isNotEmpty(description)) {
                val descriptionView = viewBinding!!.descriptionView
                descriptionView.setDescriptionBackgroundColor(R.color.window_background)
                // links in the description open outside the web view
                descriptionView.setOverrideWebViewUrlCallback { webView, url ->
                    Logger.d(TAG, "overrideUrl() called with: webView = [$webView], url = [$url]")
                    openUriProvider.openUrl(url)
                    // Returning true reports the URL as handled by openUriProvider.
                    true
                }
                descriptionView.loadDescription(description)
            }
        }

        val textEventPlaceAddress = viewBinding!!.textEventPlaceAddress
        val eventLocation = event.eventLocation
        if (eventLocation != null) {
            val address = eventLocation.address
            if (address != null && TextUtilsFrame.isNotEmpty(address)) {
                textEventPlaceAddress.text = address
                textEventPlaceAddress.visibility = View.VISIBLE
                return
            }
        }

        textEventPlaceAddress.visibility = View.GONE
    }

    /**
     * A null event switches the screen to its error state instead of filling any views.
     */
    private fun fillEventDetail(event: Event?) {
        if (event != null) {
            val eventApp = event.eventApp
            val baseActivity = baseActivity

            // load cover
            AccessibilityHelper.loadImageWithAltText(
                baseActivity,
                viewBinding!!.imageEventHeader,
                AccessibilityImageUrlHolder(eventApp?.coverUrl, eventApp?.coverAltText, eventApp?.coverIsDecorative),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_event)
            )

            // The small picture gets a placeholder plus rounded-corner center-crop options; the
            // header cover uses only a placeholder.
            AccessibilityHelper.loadImageWithAltText(
                baseActivity,
                viewBinding!!.imageEventSmall,
                AccessibilityImageUrlHolder(event.pictureUrl, event.pictureAltText, event.pictureIsDecorative),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                GlideProvider.getRoundedCornerCenterCropRequestOption()
            )

            viewBinding!!.textEventTitle.text = event.name

            fillEventDate(event)
            fillEventLocation(event)
            fillEventDescription(event)
        } else {
            onErrorState()
        }
    }

    /**
     * The card starts hidden and appears only for a non-virtual event whose location has a
     * non-empty name, so virtual events never show the location card.
     */
    private fun fillEventLocation(event: Event) {
        val cardLocationContainer = viewBinding!!.cardLocationContainer
        cardLocationContainer.visibility = View.GONE

        val eventLocation = event.eventLocation
        if (eventLocation == null || EventHelper.isEventVirtual(event)) {
            return
        }

        val name = eventLocation.name
        if (TextUtilsFrame.isNotEmpty(name)) {
            viewBinding!!.textEventPlaceName.text = name
            cardLocationContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Falls back to the landing fragment's shared subcomponent when none was passed, and caches it
     * in the field.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        if (this.eventLandingSubComponent == null) {
            this.eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent()
        }
        return this.eventLandingSubComponent!!
    }

    /**
     * Created once from HomeActivity's controller component and cached for later calls.
     */
    private fun getEventsSubComponent(): EventsSubComponent {
        if (this.eventsSubComponent == null) {
            this.eventsSubComponent = HomeActivity.getHomeControllerComponent().createEventsSubComponent(EventsModule())
        }
        return this.eventsSubComponent!!
    }

    private fun initButtonClicks() {
        viewBinding!!.cardLocationContainer.setOnClickListener {
            onLocationCardClick()
        }

        viewBinding!!.buttonJoin.setOnClickListener {
            onButtonJoinClick()
        }
    }

    /**
     * The built-in map toolbar is disabled, and a tap anywhere on the map behaves like the
     * location card.
     */
    private fun initMap(googleMap: GoogleMap, eventLocation: EventLocation) {
        googleMap.uiSettings.isMapToolbarEnabled = false

        googleMap.setOnMapClickListener {
            onLocationCardClick()
        }

        val latitude = eventLocation.latitude
        val longitude = eventLocation.longitude

        if (TextUtilsFrame.isNotEmpty(latitude) && TextUtilsFrame.isNotEmpty(longitude)) {
            // Coordinates arrive as strings and are parsed to doubles. For example, latitude
            // "52.1" and longitude "4.3" put a marker at (52.1, 4.3) with the camera at zoom 16.
            val newLatLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())

            googleMap.addMarker(MarkerOptions().position(newLatLng))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 16f))
        } else {
            Logger.w(TAG, "initMap: latitude: $latitude or longitude: $longitude is empty")
        }
    }

    /**
     * Runs for the first event only; later refreshes use updateView, which does not request the
     * map again.
     */
    private fun initView(event: Event?) {
        fillEventDetail(event)
        setToolbarTitle(event)

        // this way map will be init from onMapReady()
        val mapView = getMapView()
        mapView?.getMapAsync(this)
    }

    /**
     * checkEvent already backs out when the event is null; the local copy keeps a single snapshot
     * for the branch below.
     */
    private fun onButtonJoinClick() {
        if (!checkEvent()) return

        val event = this.event
        if (event != null) {
            val passType = event.passType
            Logger.d(TAG, "onButtonJoinClick() called passType: $passType")

            // A pass type of "single" or "many" needs a join code, so the presenter decides on the
            // code dialog; any other value, including null, joins directly.
            if (passType == "single" || passType == "many") {
                presenter!!.checkEventCodeDialog(eventId)
            } else {
                presenter!!.joinEvent(event, eventId)
            }
        }
    }

    private fun onLocationCardClick() {
        Logger.d(TAG, "onRelativeLocationClick() called")

        if (!checkEvent()) return

        // The Maps intent receives the raw latitude and longitude strings together with the place
        // name.
        val eventLocation = event!!.eventLocation
        if (eventLocation != null) {
            OpenUriProvider.openGoogleMaps(baseActivity, eventLocation.latitude, eventLocation.longitude, eventLocation.name)
        }
    }

    /**
     * The callback object is created once and reused on every call. The false argument registers
     * it only for this fragment manager's direct fragments, not recursively.
     */
    @Synchronized
    private fun registerMapLifecycle() {
        if (mapViewFragmentLifecycleCallback == null) {
            mapViewFragmentLifecycleCallback = MapViewFragmentLifecycleCallback(this)
        }

        parentFragmentManager.registerFragmentLifecycleCallbacks(mapViewFragmentLifecycleCallback!!, false)
    }

    private fun setToolbarTitle(event: Event?) {
        // Community events get the community details title; every other event, including null,
        // gets the event overview title.
        if (EventHelper.isEventCommunity(event)) {
            setToolbarTitle(ResourceHelper.getStringById(R.string.community_details))
        } else {
            setToolbarTitle(ResourceHelper.getStringById(R.string.event_overview_title))
        }
    }

    /**
     * Refreshes the images, texts and title without touching the map, which was already requested
     * in initView.
     */
    private fun updateView(event: Event?) {
        fillEventDetail(event)
        setToolbarTitle(event)
    }

    // --------------------------------------------- Implementation ---------------------------------------------
    override fun updateEventDetail(event: Event?) {
        // The check uses the previously stored event, before the assignment below. The first
        // delivery therefore runs initView, and the map is requested; any later one runs
        // updateView. Because the field is assigned right after initView returns, onMapReady later
        // finds the event set.
        if (this.event != null) {
            updateView(event)
        } else {
            initView(event)
        }

        this.event = event
    }

    override fun showEventCodeDialog() {
        // The snapshot is captured by the listener, so a join code is always sent with the event
        // that opened the dialog.
        val safeEvent = event
        if (safeEvent != null) {
            EventHelper.showEventCodeDialog(safeEvent, object : EventCodeDialogFragment.JoinButtonListener {
                override fun onJoinClicked(joinCode: String) {
                    Logger.d(TAG, "onJoinClicked() called with: input = [$joinCode]")
                    presenter!!.joinEvent(safeEvent, eventId, joinCode)
                }
            })
        }
    }

    /**
     * The dialog offers two actions: update profile opens the user's profile in edit mode, and
     * request access opens an input dialog. The typed text is trimmed and must pass the email
     * check before contactPlanner is called.
     */
    override fun showInviteOnlyDialog(title: String?, message: String?, isCommunity: Boolean) {
        EventHelper.showInviteOnlyDialog(
            dialogManager,
            title,
            message,
            { v ->
                Logger.d(TAG, "onClick() update_profile called with: v = [$v]")
                presenter!!.openMeInEditMode()
            },
            { v ->
                Logger.d(TAG, "onClick() request_access called with: v = [$v]")
                EventHelper.showRequestAccessDialog(dialogManager, isCommunity, object : EventHelper.ShowInviteOnlyListener {
                    override fun OnEditTextInputPost(inputtedText: String) {
                        KeyboardUtils.hideSoftKeyboard(baseActivity)
                        val input: String? = TextUtilsFrame.trim(inputtedText)
                        if (EmailChecker.isValidEmail(input)) {
                            presenter!!.contactPlanner(eventId, input!!)
                        } else {
                            // For an invalid email a toast is shown and the same listener reopens
                            // the request dialog, so the user can retry.
                            showToast(R.string.valid_email_error)
                            EventHelper.showRequestAccessDialog(dialogManager, isCommunity, this)
                        }
                    }

                    // These listener callbacks map request progress onto the fragment's load
                    // state, snackbars and content state.
                    public override fun showLoading() {
                        onLoadState()
                    }

                    public override fun showError(errorText: String?) {
                        showSnackbarError(errorText)
                    }

                    public override fun showMessage(message: String?) {
                        showSnackbar(message)
                    }

                    public override fun showDataAtPosition(position: Int) {
                        onContentState()
                    }
                })
            }
        )
    }

    /**
     * The join container is hidden first and stays hidden only when the event is attended and was
     * successfully loaded. For example, attended with a loaded event hides it, attended but not
     * loaded shows it, and not attended always shows it.
     */
    override fun updateButtonJoinVisibility(isNotAttended: Boolean) {
        Logger.d(TAG, "updateButtonJoinVisibility() called with: isNotAttended = [$isNotAttended]")
        if (!checkEvent()) return

        val linearJoinContainer = viewBinding!!.linearJoinContainer
        linearJoinContainer.visibility = View.GONE

        if (!isNotAttended && event!!.isSuccessfullyLoaded) {
            // attended and loaded event needs no join button
            return
        }

        linearJoinContainer.visibility = View.VISIBLE
    }

    /**
     * Inside HomeActivity the screen is left with a back press; in any other host activity the
     * activity is finished.
     */
    override fun closeEventOverviewScreen() {
        // finish
        if (baseActivity is HomeActivity) {
            activityBackPress()
        } else {
            finishActivity()
        }
    }

    override fun showCodeError(title: String?, message: String?) {
        EventHelper.showCodeError(dialogManager, title, message)
    }

    /**
     * Inflates the layout binding with the attach flag exactly as the base fragment passes it.
     */
    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentEventOverviewBinding {
        val viewBinding = FragmentEventOverviewBinding.inflate(inflater, container, attachToParent)
        return viewBinding
    }
}

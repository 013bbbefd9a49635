/*
 * Shows an event's agenda as a two-page tab pager with a toolbar whose filter button opens a track
 * filter popup. The fragment gets its presenter from an agenda Dagger subcomponent, which it
 * creates on first use from the event landing subcomponent. On view creation it asks the presenter
 * to run the component. The AgendaToolbarView methods setToolbarData and setupViewPagerAgendaState
 * then fill in the title and tracks and build the pager. The filter popup's results are pushed to
 * both agenda pages. componentId, timezone and eventId persist through willSaveVariables, and
 * trackList is shared with both pages.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaToolbarBinding
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.FilterHelper
import com.zalviren.carbon.provider.widget.FilterPopupWindow
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Toolbar host for the "AGENDA" and "MY_AGENDA" state pages; it is its own AgendaToolbarView.
 */
class AgendaToolbarFragment :
    BaseToolbarFragment<FragmentAgendaToolbarBinding, AgendaToolbarView, AgendaToolbarPresenter>(),
    AgendaToolbarView {

    ///////////////////////////////////////////////////////////////////////////
    // Dagger
    ///////////////////////////////////////////////////////////////////////////

    @Inject
    internal lateinit var presenterAgendaToolbar: AgendaToolbarPresenter

    ///////////////////////////////////////////////////////////////////////////
    // State
    ///////////////////////////////////////////////////////////////////////////
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    /**
     * Cached by getAgendaSubComponent, so both initDagger and each page builder reuse one
     * instance.
     */
    private var agendaSubComponent: AgendaSubComponent? = null
    /**
     * Stays "" and the ids stay -1 until Builder.build or a state restore sets them; onViewCreated
     * and onRetry pass them to the presenter as they are at that moment.
     */
    private var timezone: String = ""
    private var componentId: Long = -1L
    /**
     * Set only by setupViewPagerAgendaState, before the pages are built, so
     * prepareAgendaStateFragment reads the new value.
     */
    private var eventId: Long = -1L
    /**
     * Sorted track list, refilled in place by setTrackList rather than reassigned, and handed to
     * both pages when they are built.
     */
    private val trackList = ArrayList<Track>()

    /**
     * A new popup is assigned on each filter click; onDestroyView dismisses it and clears this
     * field.
     */
    private var filterPopupWindow: FilterPopupWindow? = null
    private var agendaStateFragment: AgendaStateFragment? = null
    private var myAgendaStateFragment: AgendaStateFragment? = null
    /**
     * Null until the pager is set up, then holds two pages; both the back-press limit and
     * offscreenPageLimit read its count.
     */
    private var agendaStateAdapter: BaseFragmentPagerTitleAdapter? = null

    override fun initPresenter(): AgendaToolbarPresenter {
        return presenterAgendaToolbar
    }

    override fun initBaseView(): AgendaToolbarView {
        return this
    }

    /**
     * Sets the back button's accessibility label as a side effect of supplying the icon.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterAgendaToolbar, which initPresenter returns, so injection must run before
        // the presenter is requested.
        getAgendaSubComponent().inject(this)
    }

    override fun initToolbarMenuResId(): Int {
        return R.menu.menu_agenda
    }

    /**
     * 0 before the pager exists, 2 once both pages are added.
     */
    override fun initBackStackCountLimitOnBackPress(): Int {
        return agendaStateAdapter?.count ?: 0
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutAgenda
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentAgendaToolbarBinding {
        return FragmentAgendaToolbarBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * The filter starts hidden; setFilterAvailable shows it only after setToolbarData receives a
     * non-empty track list.
     */
    override fun onCreateOptionsFragmentMenu(menu: Menu) {
        super.onCreateOptionsFragmentMenu(menu)

        // Hide filter menu
        menu.findItem(R.id.action_filter)?.isVisible = false
    }

    /**
     * Re-runs the same request as onViewCreated with the stored id and timezone.
     */
    override fun onRetry() {
        super.onRetry()

        // Retry executing the component
        presenter.executeComponent(componentId, timezone)
    }

    override fun onNavigationClick() {
        super.onNavigationClick()

        // Delegate back press to the activity
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Execute agenda data
        presenter.executeComponent(componentId, timezone)
    }

    /**
     * Dismissing before super keeps the popup from staying attached to a window whose view is
     * gone, and nulling the field turns the popup callbacks into no-ops.
     */
    override fun onDestroyView() {
        // Close the filter popup so it does not outlive the view
        filterPopupWindow?.dismiss()
        filterPopupWindow = null
        super.onDestroyView()
    }

    /**
     * Builds the filter popup on a new thread and shows it on the main thread after an adapter
     * filter pass; other menu ids go to the base class.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            Logger.d(TAG, "onMenuItemClick: action_filter has been clicked")

            addDisposable(
                Single.create<AgendaAdapter> { emitter ->

                    // Sort and clone tracks
                    ListUtils.safeSort(trackList)

                    // Falls back to an empty list when the agenda page does not exist yet, which
                    // gives zero counts.
                    val mainList = agendaStateFragment?.getWholeItemList() ?: ArrayList()

                    // Clone agendaStateFragment list
                    val finalList = ArrayList(mainList)

                    // Counts are added to these entries, the ones the popup lists, starting from
                    // whatever count each entry already holds.
                    val finalTrackList = ListUtils.cloneListProperties(trackList, Track::class.java)

                    // Calculating track count, skipping items of list item type 1
                    finalList.forEach {
                        if (it.listItemType != 1) {
                            val tracks = it.tracks
                            finalTrackList.forEach { track ->
                                if (if (ListUtils.isListNotEmpty(tracks)) tracks.contains(track) else track.isNoLane) {
                                    track.count++
                                }
                            }
                        }
                    }
                    // Stand-alone adapter used only to apply the popup's choices and count
                    // matching items; its filter flags and lanes are copied from the agenda page.
                    val filterWindowAdapter = AgendaAdapter(
                        null,
                        null,
                        timezone,
                        ComponentHelper.isSessionReminderEnabled(
                            componentId
                        ),
                        null,
                        null
                    ).apply {
                        isLaneAvailable = agendaStateFragment?.isTrackAvailable() ?: false
                        isNoLaneActive = agendaStateFragment?.isNoTrackActive() ?: false
                        isSelectAllActive = agendaStateFragment?.isSelectAllActive() ?: false
                        laneList = ListUtils.cloneListProperties(agendaStateFragment?.getTrackList(), Track::class.java)
                        // Day and header selection are forced off for this copy, whatever the page
                        // uses.
                        isDaySelectionActive = false
                        isHeaderSelectionActive = false
                        swapItems(finalList)
                    }

                    filterPopupWindow = FilterPopupWindow(
                        FilterPopupWindow.Builder().context(baseActivity).title(
                            ResourceHelper.getStringById(R.string.sessions)
                        ).addInnerFilterList(
                            FilterPopupWindow.InnerFilterListHolder(
                                ArrayList(finalTrackList),
                                ResourceHelper.getStringById(R.string.tracks),
                                FilterPopupWindow.OnCheckStatusCallback { innerFilterListHolder, item, position, status ->
                                    Logger.d(
                                        TAG,
                                        "onCheckStatusChanged() called with: innerFilterListHolder = [$innerFilterListHolder], item = [$item], position = [$position], status = [$status]"
                                    )

                                    // The let guard drops the callback if the popup was cleared by
                                    // onDestroyView.
                                    filterPopupWindow?.let {
                                        FilterHelper.onCheckStatusChanged(
                                            innerFilterListHolder,
                                            item,
                                            position,
                                            status,
                                            filterWindowAdapter,
                                            finalTrackList,
                                            it
                                        )
                                        // Re-filters after each change so the popup's item count
                                        // follows the ticked tracks.
                                        filterList(filterWindowAdapter)
                                    }
                                },
                                FilterPopupWindow.OnSelectAllToggleClickedCallback { innerFilterListHolder ->
                                    Logger.d(
                                        TAG,
                                        "onSelectAllToggleClicked() called with: innerFilterListHolder = [$innerFilterListHolder]"
                                    )

                                    filterPopupWindow?.let {
                                        FilterHelper.checkSelectAll(
                                            innerFilterListHolder,
                                            finalTrackList,
                                            filterWindowAdapter,
                                            it
                                        )
                                        filterList(filterWindowAdapter)
                                    }
                                }
                            )
                        ).count(filterWindowAdapter.getItemCountAsItemType())
                            .doneClickListener { view ->
                                Logger.d(TAG, "onClick() done called with: v = [$view]")

                                // Copies the adapter's lane list at Done time, then applies that
                                // one list and the adapter's flags to both pages.
                                val finalTempList =
                                    ArrayList(filterWindowAdapter.laneList)
                                FilterHelper.updateFilterListDependsTrackList(
                                    finalTempList,
                                    trackList,
                                    componentId
                                )
                                setSelectAllActive(filterWindowAdapter.isSelectAllActive)
                                setNoTrackActive(filterWindowAdapter.isNoLaneActive)
                                setActiveTrackList(finalTempList)
                                // The filter counts as active when fewer tracks are chosen than
                                // exist, e.g. 3 of 5 gives true; 5 of 5 gives false.
                                updateFilterImage(
                                    finalTempList.size < trackList.size,
                                    trackList
                                )
                            }.cancelClickListener { view ->
                                Logger.d(
                                    TAG, "onClick() cancel called with: v = [$view]"
                                )
                            }.build()
                    )

                    // Hands the adapter to the main-thread observer; the popup itself has already
                    // been assigned to the field.
                    emitter.onSuccess(filterWindowAdapter)
                }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        object :
                            WorkerDisposableSingleObserver<AgendaAdapter>(this, true) {
                            override fun onSuccess(t: AgendaAdapter) {
                                super.onSuccess(t)

                                // Starts a filter pass first, so the delayed show can read a fresh
                                // item count.
                                filterList(t)

                                val viewPopupAnchor = viewBinding.viewPopupAnchor

                                // Small delay for show properly
                                viewPopupAnchor.postDelayed({
                                    // Sets the count again at show time, since filterList only
                                    // updates the popup while it is showing.
                                    filterPopupWindow?.setItemCount(t.getItemCountAsItemType())
                                    filterPopupWindow?.showAsDropDown(
                                        viewPopupAnchor
                                    )
                                }, 150)
                            }
                        })
            )
            // Returns true to mark the filter click as handled.
            return true
        }
        return super.onMenuItemClick(item)
    }

    /**
     * Title first, then the sorted tracks, then the filter button's visibility, which depends on
     * there being any track.
     */
    override fun setToolbarData(
        title: String,
        trackList: ArrayList<Track>
    ) {
        setToolbarTitle(title)
        setTrackList(trackList)
        setFilterAvailable(ListUtils.isListNotEmpty(trackList))
    }

    /**
     * Only the eventId assignment runs at call time; the pages, the 500 ms wait and the pager
     * binding all run when the returned Completable is subscribed, in that order.
     */
    override fun setupViewPagerAgendaState(
        eventId: Long,
        presetCalenderView: String
    ): Completable {
        this.eventId = eventId

        return Completable
            .create { emitter ->

                val calenderViewState =
                    CalendarHelper.getCalendarViewState(presetCalenderView)

                // Uses childFragmentManager so the pages belong to this fragment.
                agendaStateAdapter =
                    BaseFragmentPagerTitleAdapter(childFragmentManager).apply {
                        // Community events get the Schedule/My Schedule labels; all others get
                        // Agenda/My Agenda.
                        val isCommunityEvent = EventHelper.isCurrentEventCommunity()
                        val agendaText = if (isCommunityEvent) {
                            ResourceHelper.getStringById(R.string.schedule)
                        } else ResourceHelper.getStringById(
                            R.string.agenda
                        )
                        // Page 0 is "AGENDA" and page 1 is "MY_AGENDA", both with the same
                        // calendar view state.
                        agendaStateFragment = prepareAgendaStateFragment(
                            "AGENDA",
                            calenderViewState
                        ).also {
                            addPage(it, agendaText)
                        }

                        val mySchedule = if (isCommunityEvent) {
                            ResourceHelper.getStringById(R.string.my_schedule)
                        } else ResourceHelper.getStringById(R.string.my_agenda)

                        myAgendaStateFragment =
                            prepareAgendaStateFragment(
                                "MY_AGENDA",
                                calenderViewState
                            ).also {
                                addPage(it, mySchedule)
                            }
                    }
                // Completes at once; the timer that follows emits on the main thread, so the next
                // step runs there.
                emitter.onComplete()
            }
            .concatWith(
                Completable.timer(
                    500,
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
            ).concatWith(Completable.create { emitter ->
                viewBinding.viewPagerAgendaState.apply {

                    // Prevent multiple recreation
                    offscreenPageLimit = agendaStateAdapter?.count ?: 0
                    // The adapter is attached only after the timer. setupTabLayout comes after it
                    // so the tabs pick up the page titles.
                    adapter = agendaStateAdapter
                    setupTabLayout()
                }
                emitter.onComplete()
            })
    }

    ///////////////////////////////////////////////////////////////////////////
    // Supportive
    ///////////////////////////////////////////////////////////////////////////

    @Synchronized
    private fun filterList(agendaAdapter: AgendaAdapter) {
        // The empty constraint leaves the matching to the adapter's own filter; the listener gets
        // the result count as it.
        agendaAdapter.filter.filter("") {
            try {
                val itemCountAsItemType = agendaAdapter.getItemCountAsItemType()
                Logger.d(
                    TAG,
                    "onFilterComplete() called with: size = [$itemCountAsItemType] count = [$it]"
                )

                // Updates the count only while the popup is showing; before it is shown, the
                // delayed show in onMenuItemClick sets it.
                filterPopupWindow?.let { filterPopupWindow ->
                    if (filterPopupWindow.isShowing) {
                        filterPopupWindow.setItemCount(itemCountAsItemType)
                    }
                }
            } catch (e: Exception) {
                // Failures in the completion listener are logged and swallowed, so a bad count
                // never crashes the UI.
                BreadcrumbHelper.w(
                    TAG,
                    "onFilterComplete: ",
                    e
                )
            }
        }
    }

    /**
     * Uses the instance given to Builder if there is one, otherwise gets one from
     * EventLandingFragment and caches it.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        return eventLandingSubComponent
            ?: EventLandingFragment.getEventLandingSubComponent().also {
                eventLandingSubComponent = it
            }
    }

    /**
     * Created once per fragment with a fresh AgendaModule; later calls return the cached instance.
     */
    private fun getAgendaSubComponent(): AgendaSubComponent {
        return agendaSubComponent
            ?: getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
                .also { agendaSubComponent = it }
    }

    /**
     * Reads timezone, componentId, eventId and trackList at call time, so
     * setupViewPagerAgendaState must set eventId first.
     */
    @Synchronized
    private fun prepareAgendaStateFragment(
        agendaType: String,
        calenderViewState: Int
    ): AgendaStateFragment {
        return AgendaStateFragment.Builder()
            .agendaSubComponent(getAgendaSubComponent())
            .timezone(timezone).componentId(componentId)
            .eventId(eventId)
            .agendaState(agendaType)
            .calendarViewState(calenderViewState)
            .trackList(trackList)
            .updateFilterImageMethod { isActive, tracks ->
                updateFilterImage(isActive, tracks)
            }
            .build()
    }

    private fun setupTabLayout() {
        viewBinding.tabsAgendaState.apply {
            // Turns off smooth tab scrolling before linking the tabs to the pager.
            isSmoothScrollingEnabled = false
            setupWithViewPager(viewBinding.viewPagerAgendaState)
        }
    }

    /**
     * Shows the number of unselected tracks on the filter icon; e.g. 3 unselected selects
     * "ic_filter_3", and 12 selects "ic_filter_9_plus".
     */
    private fun updateFilterImage(
        isFilterActive: Boolean,
        tracks: ArrayList<Track>?
    ) {
        toolbar.menu?.findItem(R.id.action_filter)?.let { item ->
            try {
                if (isFilterActive) {
                    var count = 0
                    // A null or empty list leaves count at 0, which selects ic_filter_0.
                    tracks?.takeIf { it.isNotEmpty() }?.forEach {
                        if (it.isNotSelected) {
                            count++
                        }
                    }
                    item.setIcon(
                        ResourceHelper.getDrawableResByString(
                            "ic_filter_" + if (count > 9) "9_plus" else count.toString()
                        )
                    )
                } else {
                    // Inactive filter always shows the plain icon.
                    item.setIcon(R.drawable.ic_filter_0)
                }
            } catch (e: Exception) {
                BreadcrumbHelper.w(
                    TAG,
                    "updateFilterImage: ",
                    e
                )
                // Any error, such as a failed drawable lookup by name, falls back to the zero
                // icon.
                item.setIcon(R.drawable.ic_filter_0)
            }
        }
    }

    /**
     * Called only from Builder.build.
     */
    private fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    /**
     * Copies the incoming tracks into the existing list, which the pages already hold, then sorts
     * them.
     */
    private fun setTrackList(trackList: ArrayList<Track>) {
        this.trackList.clear()
        this.trackList.addAll(trackList)

        // Sort tracks
        ListUtils.safeSort(this.trackList)
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    /**
     * Returns null when the toolbar menu or filter item is not there yet.
     */
    private fun setFilterAvailable(isFilterAvailable: Boolean): MenuItem? {
        return toolbar.menu?.findItem(R.id.action_filter)?.setVisible(isFilterAvailable)
    }

    /**
     * Each of these setters fans the same value out to both pages and skips any page that is still
     * null.
     */
    private fun setActiveTrackList(finalTempList: ArrayList<Track>) {
        agendaStateFragment?.setActiveTrackList(finalTempList)
        myAgendaStateFragment?.setActiveTrackList(finalTempList)
    }

    private fun setNoTrackActive(isInactive: Boolean) {
        agendaStateFragment?.setNoTrackActive(isInactive)
        myAgendaStateFragment?.setNoTrackActive(isInactive)
    }

    private fun setSelectAllActive(isActive: Boolean) {
        agendaStateFragment?.setSelectAllActive(isActive)
        myAgendaStateFragment?.setSelectAllActive(isActive)
    }

    /**
     * Keeps the three scalar values across recreation, each with a lambda that writes the restored
     * value back; the track list and subcomponents are not saved.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            addVariable(componentId) {
                componentId = it
            }
            addVariable(timezone) {
                timezone = it
            }
            addVariable(eventId) {
                eventId = it
            }
        }
    }

    /**
     * *******************************************************************************
     *
     *
     * Builder
     */
    class Builder : BaseFragment.CoreBuilder<Builder, AgendaToolbarFragment>() {

        /**
         * Fields are copied onto the fragment in build; unset values keep their defaults of null,
         * "" and -1.
         */
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var timezone: String = ""
        private var componentId: Long = -1L

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        /**
         * The base builder creates the instance from initClass, then this builder applies its own
         * values to it.
         */
        override fun build(): AgendaToolbarFragment {
            val fragment: AgendaToolbarFragment = super.build()
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.setTimezone(timezone)
            fragment.setComponentId(componentId)
            return fragment
        }

        override fun initClass(): Class<AgendaToolbarFragment> {
            return AgendaToolbarFragment::class.java
        }

    }
}

/*
 * Runs a global search screen for one event. A SearchView sends submitted queries to the
 * presenter. Results fill a paginated list through GlobalSearchAdapter, and a history fragment is
 * shown while the query is empty. Row clicks are routed by item type and class to detail
 * fragments, dialogs or presenter calls, and the presenter reports back through the
 * GlobalSearchToolbarView overrides. A filter popup works on copies of the adapter's lanes; on
 * Done the choice is written back and remembered in lastFilterLaneList, so lane lists that arrive
 * later keep it. eventId and timezone come from the Builder and survive recreation through
 * willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchModule
import com.zalviren.carbon.dagger.controller.home.events.globalsearch.GlobalSearchSubComponent
import com.zalviren.carbon.databinding.FragmentSearchGlobalBinding
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.FilterHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.dialog.CarbonDialogManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.widget.FilterPopupWindow
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.landing.search.adapter.GlobalSearchAdapter
import com.zalviren.carbon.view.home.pages.events.landing.search.history.GlobalSearchHistoryFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PopUpMenuHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

/**
 * Above this number of deselected lanes, updateFilterImage uses the shared "9_plus" drawable: 9
 * deselected lanes pick ic_filter_9, and 10 pick ic_filter_9_plus.
 */
private const val MAX_FILTER_NO_TRACK_IMAGE_COUNT = 9

/**
 * Milliseconds between the popup being ready in onSuccess and showAsDropDown being posted on the
 * anchor view.
 */
private const val FILTER_DELAY = 150

/**
 * The fragment is both the paginated list host and the view the presenter calls back: initBaseView
 * returns the fragment itself, and initPresenter returns the injected presenter.
 */
@StabilityInferred(parameters = 0)
class GlobalSearchToolbarFragment : BasePaginatedListFragment<FragmentSearchGlobalBinding, GlobalSearchItem, RecyclerView, GlobalSearchAdapter, GlobalSearchToolbarView, GlobalSearchToolbarPresenter>(), GlobalSearchToolbarView {

    //region VARIABLE_SECTION
    @JvmField
    var eventId: Long = -1
    /**
     * Starts empty unless the Builder or setTimezone sets it. It is handed to the adapters and to
     * the detail fragments opened from here.
     */
    @JvmField
    var timezone = ""
    /**
     * Null until the globalSubComponent getter first builds it, then reused for later reads.
     */
    private var globalSearchSubComponent: GlobalSearchSubComponent? = null
    /**
     * Remembered filter choice. Only the Done path (setTrackList with remember=false) fills it,
     * and it is read when the presenter delivers lanes with remember=true.
     */
    private val lastFilterLaneList: MutableList<FilterLane> = ArrayList()
    /**
     * Assigned only inside showFilterWindow's Single. The filter callbacks and onSuccess read it
     * after that assignment.
     */
    private lateinit var filterPopupWindow: FilterPopupWindow

    /**
     * Filled by initDagger. Every listener and initPresenter depend on it, so injection has to
     * happen before any of them runs.
     */
    @Inject
    internal lateinit var presenterGlobalSearch: GlobalSearchToolbarPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener
    //endregion

    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> = object : BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> {
        // A branch runs only when searchItemType and the item's class match, so a type number
        // paired with another class does nothing. The adapter's current query is still saved to
        // history on every click, before the branch is chosen.
        override fun onItemClicked(item: GlobalSearchItem) {
            Logger.d(TAG, "onItemClicked() called with: item = [$item]")
            KeyboardUtils.hideSoftKeyboard(baseActivity)
            // orEmpty turns a null adapter query into "" before it is saved.
            presenterGlobalSearch.saveSearchQuery((listadapter as GlobalSearchAdapter?)!!.query.orEmpty())
            if (item.searchItemType == 1 && item is Session) {
                telemetry.trackSessionClick(item)
                // Sessions open their agenda detail in the parent container, carrying this
                // screen's timezone and eventId.
                addFragmentToParent(parentBaseContainerId, AgendaDetailToolbarFragment.Builder().session(item).timezone(timezone).eventId(eventId).build())
            } else if (item.searchItemType == 2 && item is Announcement) {
                executeAnnouncementOpening(item)
            } else if (item.searchItemType == 3 && item is Attendee) {
                telemetry.trackAttendeeClick(eventId, item.id)
                // Attendees who are friends are looked up as connections. Everyone else goes
                // through findItemForAction with true, the same call the add button makes.
                if (item.isFriend) {
                    presenterGlobalSearch.findConnectionForDetail(item)
                } else {
                    presenterGlobalSearch.findItemForAction(item, eventId, true)
                }
            } else if (item.searchItemType == 4 && item is Item) {
                telemetry.trackItemClick(item)
                // ListItemHelper decides how the item opens. The first callback adds a custom
                // detail screen for the item it gets back, and the second only reports a view to
                // telemetry.
                ListItemHelper.openItem(baseActivity, openUriProvider, item, object : OnAsyncSetter<Item>() {
                    override fun onObjectResult(input: Item) {
                        addFragmentToParent(parentBaseContainerId, CustomDetailToolbarFragment.Builder().item(input).timezone(timezone).eventId(eventId).build())
                    }
                }, object : OnAsyncSetter<Item>() {
                    override fun onObjectResult(input: Item) {
                        telemetry.trackItemView(input)
                    }
                })
            } else if (item.searchItemType == 5 && item is SocialAccount) {
                // Social accounts leave the app through an action-view on the URL that
                // AccountHelper builds from typeId and detail.
                OpenUriProvider.openActionView(baseActivity, AccountHelper.getListItemOpenUrl(item.typeId, item.detail, true))
            } else if (item.searchItemType == 6 && item is Region) {
                val region = item
                // A region with at least one map first has its map detail fetched through the
                // presenter. A region with an empty or missing map list opens its region detail
                // screen at once.
                if (ListUtils.isListNotEmpty(region.mapList)) {
                    presenterGlobalSearch.fetchMapDetail(eventId, region)
                } else {
                    openRegionDetail(region)
                }
            }
        }
    }
    private val addClickListener: BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> = object : BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem> {
        // Handles a row's add button. Only the Session pairing for type 1 and the Attendee pairing
        // for type 3 react.
        override fun onItemClicked(item: GlobalSearchItem) {
            Logger.d(TAG, "onItemAddClicked() called with: item = [$item]")
            KeyboardUtils.hideSoftKeyboard(baseActivity)
            if (item.searchItemType == 1 && item is Session) {
                // When a reminder dialog is needed, joining waits for the user's choice, and that
                // option travels with the join. If no option is selected, updateJoinStatus is
                // never reached from here. Otherwise the session joins with a null reminder.
                if (SessionHelper.shouldShowReminderDialog(item)) {
                    // The list of options is derived from the session's startTime.
                    val reminderOptions = ReminderHelper.getReminderOptions(item.startTime)
                    ReminderHelper.showReminderDialog(reminderOptions, null, object : SessionReminderDialogFragment.ReminderSelectionListener {
                        override fun onReminderSelect(reminderOption: ReminderOption) {
                            updateJoinStatus(item, reminderOption)
                        }
                    })
                } else {
                    updateJoinStatus(item, null)
                }
            } else if (item.searchItemType == 3 && item is Attendee) {
                presenterGlobalSearch.findItemForAction(item, eventId, true)
            }
        }
    }

    //region VIEW_SECTION
    private val imageBackClickListener = View.OnClickListener { onImageBackClick() }
    private val imageOptionsClickListener = View.OnClickListener { onImageOptionsClick() }

    //endregion

    @Synchronized
    private fun getActiveFilteredItemCount(inputFilterLaneList: List<FilterLane>): Int {
        // Works on a copy, so changes to the caller's list during the loop do not affect it. Only
        // lanes that are not deselected add their count: with counts 4, 5 and 2, where the 5-lane
        // is deselected, the result is 6.
        val innerFilterLaneList: List<FilterLane> = ArrayList<FilterLane>(inputFilterLaneList)
        var activeCount = 0
        for (lane in innerFilterLaneList) {
            if (!lane.isNotSelected) {
                activeCount += lane.count
            }
        }
        return activeCount
    }

    private val imageFilterClickListener: View.OnClickListener = object : View.OnClickListener {
        @Synchronized
        override fun onClick(v: View) {
            KeyboardUtils.hideSoftKeyboard(baseActivity)
            // The presenter receives a property-level copy of the adapter's lanes, so edits made
            // for the popup do not reach the live list before Done.
            val fetchingFilterList = ListUtils.cloneDifferedTypeListProperties(listadapter!!.laneList)
            presenterGlobalSearch.executeFetchingFilterPopUpProperties(fetchingFilterList)
        }
    }

    @Synchronized
    private fun search(query: String) {
        // A submitted query is always saved to history.
        search(query, true)
    }

    override fun initBaseView(): GlobalSearchToolbarView? {
        return this
    }

    @Synchronized
    private fun search(query: String, saveQuery: Boolean) {
        Logger.d(TAG, "search() called with: query = [$query], saveQuery = [$saveQuery]")
        // The presenter starts the search before the adapter's query is replaced. Item clicks
        // later read that adapter query when saving history.
        presenterGlobalSearch.search(eventId, query, saveQuery)
        listadapter!!.query = query
        // For an empty query this shows history and hides the filter button. For other queries
        // fillItemList changes the visibility once results arrive.
        updateSearchHistoryVisibility(query)
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentSearchGlobalBinding {
        return FragmentSearchGlobalBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): GlobalSearchToolbarPresenter? {
        return presenterGlobalSearch
    }

    override fun initRecyclerAdapter(): GlobalSearchAdapter? {
        // A new adapter is built on each call with the timezone string as it stands at that
        // moment. A later setTimezone does not reach an adapter that already exists.
        return GlobalSearchAdapter(timezone, itemClickListener, addClickListener, telemetry)
    }

    @Synchronized
    override fun updateItem(globalSearchItem: GlobalSearchItem, isRemoved: Boolean): Boolean {
        val isSuccessfull = super.updateItem(globalSearchItem, isRemoved)
        // The no-data state is shown only when a removal succeeded and left fewer than one item of
        // the counted type. Additions and failed updates leave the state as it is.
        if (isSuccessfull && isRemoved && listadapter!!.itemCountAsItemType < 1) {
            onNoDataState()
        }
        return isSuccessfull
    }

    @Synchronized
    private fun executeAnnouncementOpening(item: Announcement) {
        // OpenUrlItemHelper resolves the announcement's link to one of three targets: a custom
        // detail fragment, an agenda detail fragment, or a component. A component is passed to
        // openHomeWithEventBusEvent with an OpenComponentDetailEvent. Both subscriptions are
        // registered with addDisposable, so they are tied to the fragment.
        addDisposable(OpenUrlItemHelper.openInternalLinkItem(baseActivity, openUriProvider, item, object : OnAsyncSetter<CustomDetailToolbarFragment>() {
            override fun onObjectResult(customDetailToolbarFragment: CustomDetailToolbarFragment) {
                addFragmentToParent(parentBaseContainerId, customDetailToolbarFragment)
            }
        }, object : OnAsyncSetter<AgendaDetailToolbarFragment>() {
            override fun onObjectResult(agendaDetailToolbarFragment: AgendaDetailToolbarFragment) {
                addFragmentToParent(parentBaseContainerId, agendaDetailToolbarFragment)
            }
        }, object : OnAsyncSetter<Component>() {
            override fun onObjectResult(component: Component) {
                super.onObjectResult(component)
                // The outer fragment is named explicitly because inside this object "this" is the
                // OnAsyncSetter.
                addDisposable(ActivityNavigationHelper.openHomeWithEventBusEvent(BasePresenterImpl.getEventBusManager(), OpenComponentDetailEvent(component.typeId, component.id))
                        .subscribeWith(WorkerDisposableCompletableObserver(this@GlobalSearchToolbarFragment, true)))
            }
        })
                .subscribeWith(object : WorkerDisposableCompletableObserver(this, true) {

                    override fun onComplete() {
                        super.onComplete()
                        // The click is tracked only after the opening Completable completes, not
                        // when it fails.
                        telemetry.trackAnnouncementClick(item)
                    }
                })
        )
    }

    @Synchronized
    private fun filterList(inputSearchAdapter: GlobalSearchAdapter) {
        // Filtering with an empty constraint re-runs the adapter's lane filter. The callback then
        // sums the selected lanes of that same adapter and shows the sum in the popup while it is
        // open. The count from the filter is only logged.
        inputSearchAdapter.filter.filter("") { count: Int ->
            try {
                val size = getActiveFilteredItemCount(inputSearchAdapter.laneList)
                Logger.d(TAG, "onFilterComplete() called with: count = [$count], size = [$size]")
                if (filterPopupWindow.isShowing) {
                    filterPopupWindow.setItemCount(size)
                }
            } catch (ex: Exception) {
                // Errors while counting are logged as breadcrumbs instead of escaping the filter
                // callback.
                BreadcrumbHelper.w(TAG, "onFilterComplete: ", ex)
            }
        }
    }

    /**
     * The subcomponent is created once, on first use.
     * EventLandingFragment.getEventLandingSubComponent() must already be set before initDagger runs.
     */
    private val globalSubComponent: GlobalSearchSubComponent
        get() {
            if (globalSearchSubComponent == null) {
                // Built as a child of the event landing subcomponent, with a new
                // GlobalSearchModule.
                globalSearchSubComponent = EventLandingFragment.getEventLandingSubComponent().createGlobalSearchSubComponent(GlobalSearchModule())
            }
            return globalSearchSubComponent!!
        }

    private fun openRegionDetail(region: Region) {
        addFragmentToParent(parentBaseContainerId, RegionDetailToolbarFragment.Builder().eventId(eventId).timezone(timezone).region(region).build())
    }

    /**
     * this method opens search history fragment
     */
    private fun openSearchHistory() {
        // The history fragment sits in frame_search_history. Tapping an entry sets the query with
        // submit=true, which fires onQueryTextSubmit and runs a full search that saves the query
        // again.
        replaceFragment(R.id.frame_search_history, GlobalSearchHistoryFragment.Builder().isInsider(true).isAnimationActive(false).eventId(eventId).itemItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<SearchHistory> {

            override fun onItemClicked(item: SearchHistory) {
                viewBinding!!.searchView.setQuery(item.query, true)
            }
        }).build())
    }

    private fun setMultiStateFrameLayoutStateGlobal(viewState: Int) {
        Logger.d(TAG, "setMultiStateFrameLayoutStateGlobal() called with: viewState = [$viewState]")
        // Drives the outer multi-state layout. initMultiStateLayout hands the inner one to the
        // base class.
        viewBinding!!.multiStateFrameLayoutSearchGlobal.setViewState(viewState)
    }

    /**
     * Merges lane selections in one of two directions. With remember=true (lanes delivered through
     * the filterLaneList setter), each incoming lane takes isNotSelected from the equal remembered
     * lane. With remember=false (popup Done), copies of the incoming lanes are appended to
     * lastFilterLaneList, and each remembered lane takes the incoming selection. Either way the
     * incoming list then becomes the adapter's lanes and sets the filter icon.
     */
    private fun setTrackList(inputFilterLaneList: ArrayList<FilterLane>, remember: Boolean) {
        if (remember) {
            if (ListUtils.isListNotEmpty(inputFilterLaneList) && ListUtils.isListNotEmpty(lastFilterLaneList)) {
                for (item in inputFilterLaneList) {
                    for (lastItem in lastFilterLaneList) {
                        // Matching uses FilterLane equality. An incoming lane with no equal
                        // remembered lane keeps its own selection.
                        if (lastItem == item) {
                            item.isNotSelected = lastItem.isNotSelected
                            break
                        }
                    }
                }
            }
        } else if (ListUtils.isListNotEmpty(inputFilterLaneList)) {
            lastFilterLaneList.addAll(ListUtils.cloneDifferedTypeListProperties(inputFilterLaneList))
            ListUtils.distinctList(lastFilterLaneList)
            // This loop gives every remembered lane equal to an incoming lane the incoming
            // selection, so older copies cannot keep a stale value.
            if (ListUtils.isListNotEmpty(lastFilterLaneList)) {
                for (lastItem in lastFilterLaneList) {
                    for (item in inputFilterLaneList) {
                        if (item == lastItem) {
                            lastItem.isNotSelected = item.isNotSelected
                            break
                        }
                    }
                }
            }
        }
        // The select-all state is worked out from these lanes before they are installed on the
        // adapter.
        FilterHelper.initSelectAllActivation(inputFilterLaneList, listadapter!!)
        (listadapter as GlobalSearchAdapter).setLaneList(inputFilterLaneList)
        updateFilterImage(inputFilterLaneList)
    }

    private fun showAttendeeContactDialog(attendee: Attendee, attendeeProfile: Profile) {
        (dialogManager as CarbonDialogManager).showContactAttendeeDialog(attendeeProfile.firstName) { input ->
            Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
            // An empty message is not sent, and a snackbar error is shown instead.
            if (TextUtilsFrame.isNotEmpty(input)) {
                presenterGlobalSearch.contactAttendee(eventId, attendee.id, input)
            } else {
                showSnackbarError(R.string.contact_no_input_error)
            }
        }
    }

    private fun updateFilterImage(filterLaneList: ArrayList<FilterLane>) {
        val imageFilter = viewBinding!!.imageFilter
        try {
            filterLaneList
                    .filter { it.isNotSelected }
                    .size.also {
                        // The drawable is looked up by name from the number of deselected lanes: 0
                        // gives ic_filter_0, 4 gives ic_filter_4, and 12 gives ic_filter_9_plus.
                        // If the lookup throws, the catch falls back to ic_filter_0.
                        imageFilter.setImageResource(ResourceHelper.getDrawableResByString("ic_filter_" + if (it > MAX_FILTER_NO_TRACK_IMAGE_COUNT) "9_plus" else it))
                    }
        } catch (ex: Exception) {
            BreadcrumbHelper.w(TAG, "updateFilterImage: ", ex)
            imageFilter.setImageResource(R.drawable.ic_filter_0)
        }
    }

    /**
     * The session is marked as joining and its row redrawn before the presenter request, so the
     * row reflects the join at once. A position of -1, meaning the session is not in the list,
     * skips the redraw. The presenter is called even if the local update throws.
     */
    fun updateJoinStatus(session: Session, reminderOption: ReminderOption?) {
        try {
            session.isJoining = true
            val adapter = listadapter as GlobalSearchAdapter?
            if (adapter != null) {
                val index = ListUtils.findItemPosition(adapter.getItemList(), session)
                if (index != -1) {
                    adapter.postNotifyItemChanged(index)
                }
            }
        } catch (ex: Exception) {
            Logger.e(TAG, "onItemClicked: ", ex)
        }
        presenterGlobalSearch.updateJoinStatus(eventId, session, reminderOption)
    }

    //region LOGIC SECTION
    /**
     * @param inputQuery query string
     */
    @Synchronized
    private fun updateSearchHistoryVisibility(inputQuery: String) {
        // Reacts only to an empty query, showing history and hiding the filter button. Non-empty
        // queries leave history visible until fillItemList hides it.
        if (!TextUtilsFrame.isNotEmpty(inputQuery)) {
            viewBinding!!.frameSearchHistory.visibility = View.VISIBLE
            viewBinding!!.imageFilter.visibility = View.GONE
        }
    }

    //endregion
    override fun checkAction(attendeeItem: Attendee) {
        // The first matching condition wins. The user's own profile opens the editor, an inactive
        // attendee gets the contact dialog, and a friend or a pending request sent by the user is
        // removed. Everyone else gets a connection request. Because of this order, an inactive
        // friend gets the contact dialog, not a removal.
        Logger.d(TAG, "checkAction() called with: attendee = [$attendeeItem]")
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        val attendeeProfile = attendeeItem.profile
        if (attendeeProfile.isMyself) {
            presenterGlobalSearch.openMeWithEdit()
        } else if (!attendeeItem.isActive) {
            showAttendeeContactDialog(attendeeItem, attendeeProfile)
        } else if (attendeeItem.isFriend) {
            presenterGlobalSearch.removeConnection(attendeeProfile.userId)
        } else if (attendeeItem.isPending && attendeeItem.isSourceMyself) {
            presenterGlobalSearch.removeConnection(attendeeProfile.userId)
        } else {
            presenterGlobalSearch.addConnection(attendeeProfile.userId)
        }
    }

    @Synchronized
    override fun fillItemList(baseItemList: ArrayList<GlobalSearchItem>) {
        // Arriving results always hide history. The filter button appears only when the list is
        // not empty.
        viewBinding!!.frameSearchHistory.visibility = View.GONE
        viewBinding!!.imageFilter.visibility = if (ListUtils.isListNotEmpty(baseItemList)) View.VISIBLE else View.GONE
        super.fillItemList(baseItemList)
    }

    override var attendeeCount: Int
        get() {
            // Backed by the total item count, which setTotalItemCount mirrors into the adapter. It
            // is read back with toInt.
            return getTotalItemCount().toInt()
        }
        set(count) {
            setTotalItemCount(count.toLong())
        }

    override var filterLaneList: ArrayList<FilterLane>
        get() {
            // Returns a copy, so changes made by the presenter do not touch the adapter's lanes.
            // The setter merges in the remembered selection.
            return ListUtils.cloneDifferedTypeListProperties((listadapter as GlobalSearchAdapter?)!!.laneList)
        }
        set(inputFilterLaneList) {
            setTrackList(inputFilterLaneList, true)
        }

    override fun getTotalItemCount(): Long {
        // While an adapter exists, its attendeeItemCount is the answer, and setTotalItemCount
        // keeps that value in step. Before then the base value is used.
        return if (listadapter != null) listadapter!!.attendeeItemCount else super.getTotalItemCount()
    }

    override fun getWholeItemList(): ArrayList<GlobalSearchItem> {
        // A new list, so callers cannot change the adapter's own list.
        return ArrayList((listadapter as GlobalSearchAdapter?)!!.wholeItemList)
    }

    override fun goToHome() {
        // Starts home with clearTask set, so the activities already in this task are cleared.
        HomeActivity.Builder().clearTask(true).start(baseActivity)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    override fun initDagger() {
        super.initDagger()
        // Injection fills the presenter, openUriProvider and telemetry.
        globalSubComponent.inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        val multiStateLayout = viewBinding!!.multiStateFrameLayoutSearchGlobalInner
        multiStateLayout.setNoDataIcon(-1)
        multiStateLayout.setNoDataText(ResourceHelper.getStringById(R.string.search_global_no_data))
        return multiStateLayout
    }

    override fun initRecyclerView(): RecyclerView? {
        return viewBinding!!.recyclerGlobalSearchList
    }

    override fun onContentState() {
        super.onContentState()
        // Sets the outer layout's state after the base class has handled its own content state.
        setMultiStateFrameLayoutStateGlobal(0)
    }

    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        super.onDestroyView()
    }

    /**
     * Unlike onContentState, this does not call super, so only the outer layout changes.
     */
    override fun onLoadMoreState() {
        setMultiStateFrameLayoutStateGlobal(3)
    }

    override fun onLoadState() {
        setMultiStateFrameLayoutStateGlobal(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is prepared for this event before the listeners are attached and before
        // history is shown.
        presenterGlobalSearch.prepareSearchEnvironment(eventId)
        viewBinding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideSoftKeyboard(baseActivity)
                search(query)
                return true
            }

            // Only a change to empty text matters here. Returning false leaves the default
            // handling in place, and searches start only on submit.
            override fun onQueryTextChange(newText: String): Boolean {
                if (!TextUtilsFrame.isNotEmpty(newText)) {
                    updateSearchHistoryVisibility(newText)
                }
                return false
            }
        })
        openSearchHistory()
        onContentState()
        viewBinding!!.imageBack.setOnClickListener(imageBackClickListener)
        viewBinding!!.imageOptions.setOnClickListener(imageOptionsClickListener)
        viewBinding!!.imageFilter.setOnClickListener(imageFilterClickListener)
    }

    private fun onImageBackClick() {
        Logger.d(TAG, "onImageBackClick() called")
        activityBackPress()
    }


    private fun onImageOptionsClick() {
        Logger.d(TAG, "onImageOptionsClick() called")
        // Only action_clear is handled and consumed. Any other item returns false.
        PopUpMenuHelper.showPopUpMenu(viewBinding!!.viewOptionsAnchor, R.menu.menu_clear_search_history) { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.action_clear) {
                presenterGlobalSearch.clearSearchHistory()
                true
            } else {
                false
            }
        }
    }

    override fun openConnectionDetail(connectionId: Long) {
        addFragmentToParent(parentBaseContainerId, ConnectionDetailToolbarFragment.Builder().parentBaseContainerId(parentBaseContainerId).connectionId(connectionId).timezone(timezone).build())
    }

    override fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String) {

        // The map detail uses the eventId and timezone passed in, not the fragment's fields, and
        // it receives the event landing subcomponent directly.
        addFragmentToParent(parentBaseContainerId, MapDetailToolbarFragment.Builder().eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent()).componentId(componentId).eventId(eventId).timezone(timezone).selectedMapId(map.id).selectedRegionId(region.id).build())
    }

    override fun openUserDialog(attendeeItem: Attendee, attendeeId: Long) {
        ProfileDialogFragment.Builder().profile(attendeeItem.profile).attendeeId(attendeeId).eventId(eventId).itemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {

            override fun onItemClicked(profile: Profile) {
                Logger.d(TAG, "onItemClicked() called with: profile = [$profile]")
                // A tap inside the profile dialog runs findItemForAction again for the same
                // attendee, this time with false.
                presenterGlobalSearch.findItemForAction(attendeeItem, eventId, false)
            }
        }).show()
    }

    override fun postCreateView(rootView: View): View {
        val view = super.postCreateView(rootView)
        // The title is set after the base class has built the view. view!! asserts that the base
        // class returned one.
        viewBinding!!.textTitle.text = ResourceHelper.getStringById(R.string.search_title)
        return view!!
    }

    override fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    override fun setTotalItemCount(totalItemCount: Long) {
        super.setTotalItemCount(totalItemCount)
        // Keeps the adapter's attendeeItemCount equal to the base total, so getTotalItemCount
        // gives the same value whether or not an adapter exists.
        listadapter?.attendeeItemCount = totalItemCount
    }

    @Synchronized
    override fun showFilterWindow(filterLaneList: ArrayList<FilterLane>, attendeeComponentId: Long) {
        // The popup is built on a new thread and shown on the main thread. The adapter's lanes,
        // flags and whole item list are captured first. Then a separate adapter receives cloned
        // lanes and the items, so toggles in the popup filter only that adapter.
        addDisposable(Single.create { emitter: SingleEmitter<GlobalSearchAdapter> ->
            val baseLaneList = ListUtils.cloneDifferedTypeListProperties(listadapter!!.laneList)
            val isLaneAvailable = listadapter!!.isLaneAvailable
            val noLaneActive = listadapter!!.isNoLaneActive
            val selectAllActive = listadapter!!.isSelectAllActive
            val baseItemList: ArrayList<GlobalSearchItem> = ArrayList<GlobalSearchItem>(listadapter!!.wholeItemList!!)
            for (item in baseItemList) {
                // Items of type -1 or 3 are skipped. Every other item adds 1 to each lane with the
                // same componentId, so two sessions in component 7 add 2 to that lane. The
                // additions go onto whatever count the passed lanes already hold.
                if (item.searchItemType != -1 && item.searchItemType != 3) {
                    for (lane in filterLaneList) {
                        if (item.componentId == lane.componentId) {
                            lane.count = lane.count + 1
                        }
                    }
                }
            }
            // Cloned after counting, so the popup's adapter sees the new counts.
            val innerFilterLaneList: ArrayList<FilterLane> = ListUtils.cloneDifferedTypeListProperties(filterLaneList)
            val filterWindowAdapter = GlobalSearchAdapter(timezone, null, null, telemetry)
            filterWindowAdapter.setLaneAvailable(isLaneAvailable)
            filterWindowAdapter.setSelectAllActive(selectAllActive)
            filterWindowAdapter.setNoLaneActive(noLaneActive)
            filterWindowAdapter.setLaneList(innerFilterLaneList)
            filterWindowAdapter.swapItems(baseItemList)
            // The popup opens with the sum of the counts of the selected lanes.
            filterPopupWindow = FilterPopupWindow(FilterPopupWindow.Builder()
                    .context(baseActivity)
                    .title(ResourceHelper.getStringById(R.string.items))
                    .count(getActiveFilteredItemCount(innerFilterLaneList))
                    .addInnerFilterList(FilterPopupWindow.InnerFilterListHolder(
                            ArrayList(filterLaneList), ResourceHelper.getStringById(R.string.features),
                            { innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder, item: FilterLane, position: Int, status: Boolean ->
                        Logger.d(TAG, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder +
                                "], item = [" + item +
                                "], position = [" + position +
                                "], status = [" + status + "]")
                        // FilterHelper updates the lane lists and the popup adapter. filterList
                        // then refreshes the count shown in the popup.
                        FilterHelper.onCheckStatusChanged(innerFilterListHolder, item, position, status, filterWindowAdapter, filterLaneList, filterPopupWindow)
                        filterList(filterWindowAdapter)
                    },
                            { innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder ->
                        Logger.d(TAG, "onSelectAllToggleClicked() called with: innerFilterListHolder = [$innerFilterListHolder]")
                        FilterHelper.checkSelectAll(innerFilterListHolder, filterLaneList, filterWindowAdapter, filterPopupWindow)
                        filterList(filterWindowAdapter)
                    }))
                    .doneClickListener(View.OnClickListener { v: View ->
                        Logger.d(TAG, "onClick() done called with: v = [$v]")
                        // Snapshot of the popup adapter's lanes at the moment Done is pressed.
                        val fetchedFilterLaneList: ArrayList<FilterLane> = ArrayList(filterWindowAdapter.laneList)
                        // lanes missing from the popup get deselected, the rest take the popup's selection
                        for (lane in baseLaneList) {
                            if (!fetchedFilterLaneList.contains(lane)) {
                                lane.isNotSelected = true
                                continue
                            }
                            for (fetchedLane in fetchedFilterLaneList) {
                                if (fetchedLane == lane) {
                                    lane.isNotSelected = fetchedLane.isNotSelected
                                    break
                                }
                            }
                        }
                        // remember=false records this choice for lane lists that arrive later. The
                        // live adapter is then re-filtered, scrolled to the top, and the
                        // presenter's load-more-finished flag is cleared so paging can continue.
                        setTrackList(ArrayList(baseLaneList), false)
                        filterList(listadapter as GlobalSearchAdapter)
                        scrollToTop()
                        presenterGlobalSearch.setLoadMoreFinished(false)
                    })
                    .cancelClickListener(View.OnClickListener { v: View ->
                        Logger.d(TAG, "onClick() cancel called with: v = [$v]")
                    })
                    .build())
            emitter.onSuccess(filterWindowAdapter)
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : WorkerDisposableSingleObserver<GlobalSearchAdapter>(this, true) {

                    override fun onSuccess(filterWindowAdapter: GlobalSearchAdapter) {
                        super.onSuccess(filterWindowAdapter)
                        // Runs the first filter pass and hides the tag drawable before the popup
                        // is posted, after FILTER_DELAY, under viewPopupAnchor.
                        filterList(filterWindowAdapter)
                        filterPopupWindow.setTagDrawableVisible(false)
                        val viewPopupAnchor = viewBinding!!.viewPopupAnchor
                        viewPopupAnchor.postDelayed({ filterPopupWindow.showAsDropDown(viewPopupAnchor) }, FILTER_DELAY.toLong())
                    }
                })
        )
    }

    override fun showSessionConflictDialog(title: String, description: String, conflictedSessions: ArrayList<ConflictedSession>) {
        if (timezone != null) {
            SessionConflictDialogFragment.Builder().setTitle(title).setDescription(description).setSessionList(conflictedSessions).setTimezone(timezone!!).show()
        } else {
            showSnackbarError(R.string.please_try_again)
        }
    }

    override fun showSessionJoinErrorDialog(title: String, message: String) {
        // An empty title falls back to the generic join error string.
        val errorTitle = if (TextUtilsFrame.isNotEmpty(title)) title else ResourceHelper.getStringById(R.string.session_join_error)
        dialogManager.showDialog(AlertDialogBuilder()
                .titleText(errorTitle)
                .messageText(message)
                .onPositiveText(R.string.ok)
                .onPositiveClickListener { dialog: DialogInterface?, which: Int ->
                    Logger.d(TAG, "onClick() called with: dialog = [" + dialog +
                            "], which = [" + which + "]")
                }
        )
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val willSaveVariables = super.willSaveVariables()
        // Each setter writes the restored value back into its field. The casts expect the values
        // to come back as Long and String.
        willSaveVariables.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {

            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        willSaveVariables.add(VariableHolder(timezone, object : OnAsyncSetter<Any>() {

            override fun onObjectResult(input: Any) {
                timezone = input as String
            }
        }))
        return willSaveVariables
    }

    /**
     * Holds eventId and timezone with the defaults -1 and "", and copies them onto the fragment
     * after the base builder has created it.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, GlobalSearchToolbarFragment>() {
        private var eventId: Long = -1
        private var timezone = ""
        override fun initClass(): Class<GlobalSearchToolbarFragment>? {
            return GlobalSearchToolbarFragment::class.java
        }

        override fun build(): GlobalSearchToolbarFragment {
            val fragment = super.build()
            fragment.eventId = eventId
            fragment.timezone = timezone
            return fragment
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }
}

/*
 * Shows one component's attendee list as a paginated list that can be searched, sorted and
 * filtered. onViewCreated asks the presenter to load the list for componentId. setupToolbar wires
 * the search view, an offline touch guard and then setUpFilter. The sort sheet sends the chosen
 * order back through the presenter. The filter popup is built off the main thread on a scratch
 * adapter and a copied group list. Its result is written into the live adapter and the stored
 * filter only when Done is pressed. The Builder must supply componentId (and optionally the
 * landing subcomponent) before injection and loading, and willSaveVariables restores componentId
 * and isFavoriteExist when the fragment is recreated.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentAttendeeComponentBinding;
import com.zalviren.carbon.model.base.AttendeeFilterHolder;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.FilterLane;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeFilterJsonApi;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.pages.events.attendeelist.adapter.AttendeeListAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Binds the generic paginated base to the attendee binding, adapter, view and presenter types; the
 * fragment is itself the AttendeeListView, since initBaseView returns this.
 */
public class AttendeeListFragment
        extends BasePaginatedAttendeeListFragment<FragmentAttendeeComponentBinding, Attendee, AttendeeListAdapter, AttendeeListView, AttendeeListPresenter>
        implements AttendeeListView {
    /**
     * Upper bound used by updateFilterImage: above this many matching groups the icon name
     * switches to the fixed "_plus" drawable instead of a numbered one.
     */
    public static final int MAX_FILTER_NO_TRACK_IMAGE_COUNT = 9;
    /**
     * Delay in milliseconds, passed to postDelayed, between building the filter popup and showing
     * it under viewPopupAnchor.
     */
    public static final int FILTER_DELAY = 150;

    /**
     * Filled by getAttendeeListSubComponent().inject(this) in initDagger; initPresenter and
     * onViewCreated return or use this field, so injection has to run first.
     */
    @Inject
    protected AttendeeListPresenter presenter;
    /**
     * Set through the Builder and restored by willSaveVariables. It is passed to the presenter and
     * to AttendeeHelper and FilterHelper when reading or storing the sort order, the favorite
     * selection and the group filter.
     */
    private long componentId;
    /**
     * Set by setupToolbar; when true, setUpFilter shows the filter button even if no group filter
     * is available.
     */
    private boolean isFavoriteExist;
    /**
     * Most recent popup built by showFilterWindow; each call replaces it. checkDoneActivation
     * updates its count, and onDestroyView dismisses it if it is showing.
     */
    private FilterPopupWindow filterPopupWindow;
    /**
     * Delayed show action posted on the anchor view, kept so onDestroyView can remove it before
     * the view goes away.
     */
    private Runnable showFilterPopupRunnable;
    /**
     * Either injected through the Builder or, when null, fetched lazily from
     * EventLandingFragment's static accessor.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    /**
     * Created once on first use, as a child of the landing subcomponent.
     */
    private AttendeeListSubComponent attendeeListSubComponent;

    private final OnClickListener imageBackClickListener = v -> {
        Logger.d(TAG, "onImageBackClick() called");
        activityBackPress();
    };

    /**
     * Opens a bottom sheet with four sort rows and a cancel row; the row matching the stored order
     * type gets a bullet prefix.
     */
    private final OnClickListener imageSortClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onImageSortClick() called");
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            // Offline, the snackbar is shown instead and the sheet is not opened.
            if (isOfflineCaseHandled()) {
                return;
            }

            // Order types 1 to 4 stand for first name, last name, title and company. For example,
            // a stored value of 3 puts "• " only into the title row's format argument, and the
            // other rows get "".
            int orderType = AttendeeHelper.getOrderType(componentId);
            final String bullet = ResourceHelper.getStringById(R.string.bullet) + " ";
            String firstNameText = ResourceHelper.getStringById(R.string.sort_first_name, orderType == 1 ? bullet : "");
            String lastNameText = ResourceHelper.getStringById(R.string.sort_last_name, orderType == 2 ? bullet : "");
            String sortByTitleText = ResourceHelper.getStringById(R.string.sort_by_title, orderType == 3 ? bullet : "");
            String sortByCompanyText = ResourceHelper.getStringById(R.string.sort_by_company, orderType == 4 ? bullet : "");

            // Rows are added in order: first name, last name, title, company, then a red cancel
            // row that only logs. Each sort row calls updateOrder with its own type number.
            dialogManager.showBottomSheetDialog(
                    new BottomSheetBuilder()
                            .title(ResourceHelper.getStringById(R.string.sort_title))
                            .titleTextColorResId(R.color.light_grey)
                            .setActionItemText(firstNameText)
                            .setActionItemTextColorResId(R.color.action)
                            .setActionOnClick(v1 -> {
                                Logger.d(TAG, "onClick() called firstName with: v = [" + v1 + "]");
                                updateOrder(1);
                            }).addActionItem()
                            .setActionItemText(lastNameText)
                            .setActionItemTextColorResId(R.color.action)
                            .setActionOnClick(v1 -> {
                                Logger.d(TAG, "onClick() called lastName with: v = [" + v1 + "]");
                                updateOrder(2);
                            }).addActionItem()
                            .setActionItemText(sortByTitleText)
                            .setActionItemTextColorResId(R.color.action)
                            .setActionOnClick(v1 -> {
                                Logger.d(TAG, "onClick() called title with: v = [" + v1 + "]");
                                updateOrder(3);
                            }).addActionItem()
                            .setActionItemText(sortByCompanyText)
                            .setActionItemTextColorResId(R.color.action)
                            .setActionOnClick(v1 -> {
                                Logger.d(TAG, "onClick() called company with: v = [" + v1 + "]");
                                updateOrder(4);
                            }).addActionItem()
                            .setActionItemTextResId(R.string.cancel)
                            .setActionItemTextColorResId(android.R.color.holo_red_light)
                            .setActionOnClick(v1 -> Logger.d(TAG, "onClick() cancel called with: v = [" + v1 + "]")).addActionItem()
            );
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading after the base view setup; componentId must already have been set by the
        // Builder, or 0 is sent.
        presenter.executeAttendeeList(componentId);

        viewBinding.imageBack.setOnClickListener(imageBackClickListener);

        viewBinding.imageSort.setOnClickListener(imageSortClickListener);
    }

    @Override
    protected AttendeeListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected AttendeeListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentAttendeeComponentBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean isNestedFrameNeeded) {
        return FragmentAttendeeComponentBinding.inflate(inflater, container, isNestedFrameNeeded);
    }

    @Override
    public void onContentState() {
        // Lets the base put the outer layout into its content state, then shows the inner layout's
        // content state.
        super.onContentState();
        onContentStateInner();
    }

    private void onContentStateInner() {
        setViewStateInner(0);
    }

    @Override
    public void onNoDataState(String emptyMessage) {
        // The outer layout is switched to content first so that the inner layout's no-data state
        // appears inside the screen, with the toolbar, search and filter still usable, rather than
        // replacing it.
        onContentState();

        onNoDataStateInner();
    }

    private void onNoDataStateInner() {
        setViewStateInner(4);
    }

    private void setViewStateInner(int viewState) {
        // Only the raw states 0 (content) and 4 (no data) are passed here, both by the two inner
        // helpers.
        viewBinding.multiStateFrameLayoutAttendeeListInner.setViewState(viewState);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Uses two layers. The outer layout is handed to the base class for its own states. The
        // inner layout shows content or no data for the searched or filtered list, and its retry
        // button also calls this fragment's onRetry.
        viewBinding.multiStateFrameLayoutAttendeeListInner.setRetryListener(this);
        return viewBinding.multiStateFrameLayoutAttendeeList;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return viewBinding.recyclerAttendeeList;
    }

    @Override
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return viewBinding.swipeRefreshAttendeeList;
    }

    @Override
    protected AttendeeListAdapter initRecyclerAdapter() {
        // The live adapter gets the base click listeners; the popup's scratch adapter in
        // showFilterWindow is built with null listeners instead.
        return new AttendeeListAdapter(getTimezone(), itemClickListener, addClickListener);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs the base refresh handling first, then asks the presenter to reload.
        presenter.refresh();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry goes through onRefresh, so both the base handling and presenter.refresh run.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        // These steps use viewBinding and the activity, so they run before super.onDestroyView.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        if (showFilterPopupRunnable != null) {
            // Removing the pending show keeps showAsDropDown from running against an anchor of a
            // destroyed view.
            viewBinding.viewPopupAnchor.removeCallbacks(showFilterPopupRunnable);
            showFilterPopupRunnable = null;
        }
        // A popup still showing is dismissed here so it does not outlive the view it is anchored
        // to.
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
            filterPopupWindow.dismiss();
        }

        super.onDestroyView();
    }

    private void updateOrder(int orderType) {
        // Passes a new list holding the adapter's whole item list (not just the filtered rows), so
        // the presenter receives its own list instance to reorder.
        presenter.updateOrder(new ArrayList<>(listadapter.getWholeItemList()), orderType);
    }

    private AttendeeListSubComponent getAttendeeListSubComponent() {
        if (attendeeListSubComponent == null) {
            // Needs getEventLandingSubComponent to return a non-null parent, either from the
            // Builder or from EventLandingFragment.
            attendeeListSubComponent = getEventLandingSubComponent().createAttendeeListSubComponent(new AttendeeListModule());
        }
        return attendeeListSubComponent;
    }

    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // This injection is what fills presenter; it relies on the lazy subcomponent chain above.
        getAttendeeListSubComponent().inject(this);
    }

    @Override
    public synchronized void fillItemList(ArrayList<Attendee> itemList) {
        super.fillItemList(itemList);
        // When offline, the freshly filled items are filtered locally by the current search text,
        // and the inner state is set from the result; online searching goes through
        // presenter.search instead.
        if (!NetworkUtil.isOnline()) {
            filterList(listadapter);
        }
    }

    @Override
    public void setupToolbar(String title, ArrayList<Group> groupList, boolean isFavoriteExist) {
        Logger.d(TAG, "setupToolbar() called with: title = [" + title + "], groupList = [" + groupList + "], isFavoriteExist = [" + isFavoriteExist + "]");
        setupTitle(title);
        this.isFavoriteExist = isFavoriteExist;

        viewBinding.multiStateFrameLayoutAttendeeListInner.setNoDataIcon(-1);
        viewBinding.multiStateFrameLayoutAttendeeListInner.setNoDataText(ResourceHelper.getStringById(R.string.no_data_text_global, title));

        // The hint uses the lower-cased title, so title must be non-null here or toLowerCase
        // throws.
        viewBinding.searchView.setQueryHint(ResourceHelper.getStringById(R.string.search_hint_global, title.toLowerCase()));
        // Submit runs searchList, which hides the keyboard and asks the presenter to search. Each
        // text change only records the query in the presenter and toggles header selection.
        viewBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchList(query, listadapter);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Header selection is active only while the query is empty. For example, typing
                // "a" turns it off, and clearing the field turns it back on.
                listadapter.setHeaderSelectionActive(!TextUtilsFrame.isNotEmpty(newText));

                presenter.setQuery(newText);

                // Returning false leaves the SearchView's default handling of the change in place.
                return false;
            }
        });

        // Offline, each touch on the search area is consumed and focus moves to the wrapper frame,
        // so the field cannot take input. Online, it returns false and the touch passes through.
        viewBinding.frameSearchNest.setTouchConsumeCallback(event -> {
            Logger.d(TAG, "setDispatchCallback: event: " + event);
            if (isOfflineCaseHandled()) {
                viewBinding.frameSearchNest.requestFocus();
                return true;
            }
            return false;
        });

        setUpFilter(title, groupList);
    }

    @Override
    public void setupTitle(String title) {
        viewBinding.textTitle.setText(title);
    }

    private void updateFilterImage(boolean isFilterAvailable, ArrayList<Group> groupList, boolean isFavoriteSelected) {
        // A selected favorite filter wins with ic_filter_1. Otherwise, if a filter is available,
        // groups whose isNotSelected() is true are counted and mapped to a drawable name; with no
        // filter available, ic_filter_0 is used.
        try {
            if (isFavoriteSelected) {
                viewBinding.imageFilter.setImageResource(R.drawable.ic_filter_1);
            } else if (isFilterAvailable) {
                int listSize = groupList.size();
                int selectedCount = 0;
                for (int i = 0; i < listSize; i++) {
                    Group group = groupList.get(i);
                    if (group.isNotSelected()) {
                        selectedCount++;
                    }
                }
                String imageName;
                // For example, 12 such groups exceed 9 and give "ic_filter_9_plus", while 3 give
                // "ic_filter_3"; 0 gives "ic_filter_0".
                if (selectedCount > MAX_FILTER_NO_TRACK_IMAGE_COUNT) {
                    imageName = "ic_filter_" + MAX_FILTER_NO_TRACK_IMAGE_COUNT + "_plus";
                } else {
                    imageName = "ic_filter_" + selectedCount;
                }
                viewBinding.imageFilter.setImageResource(ResourceHelper.getDrawableResByString(imageName));
            } else {
                viewBinding.imageFilter.setImageResource(R.drawable.ic_filter_0);
            }
        } catch (Exception e) {
            // Any exception here, such as from a null groupList or the name lookup, is logged and
            // the icon falls back to ic_filter_0.
            BreadcrumbHelper.w(TAG, "updateFilterImage: ", e);
            viewBinding.imageFilter.setImageResource(R.drawable.ic_filter_0);
        }
    }

    @Override
    protected void prepareList(ArrayList<Attendee> attendeeList) {
    }

    protected void setComponentId(long componentId) {
        // Called by Builder.build right after the fragment is created; onViewCreated and
        // setUpFilter read this value.
        this.componentId = componentId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        // Called by Builder.build; if null is passed, getEventLandingSubComponent falls back to
        // EventLandingFragment.
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    /**
     * <h1>SEARCH</h1>
     */
    private synchronized void filterList(AttendeeListAdapter inputAdapter) {
        // Filters by whatever text the SearchView currently holds.
        filterList(getSearchViewQuery(), inputAdapter);
    }

    private synchronized void filterList(String query, AttendeeListAdapter inputAdapter) {
        // A null, blank or whitespace-only query is replaced by "", so the adapter filter receives
        // an empty query rather than spaces.
        if (!TextUtilsFrame.isNotEmptyTrimmed(query)) {
            query = "";
        }
        // Android's Filter works asynchronously and reports through this listener. Only the live
        // adapter changes the inner state: a size of 0 shows no data, anything larger shows
        // content.
        inputAdapter.getFilter().filter(query, count -> {
            try {
                // Uses the adapter's own item-type count rather than the callback's count, and
                // logs both. A failure inside the callback is logged, not rethrown.
                int size = inputAdapter.getItemCountAsItemType();
                Logger.d(TAG, "onFilterComplete() called with: size = [" + size + "] count = [" + count + "]");
                if (inputAdapter == listadapter) {
                    if (size <= 0) {
                        onNoDataStateInner();
                    } else {
                        onContentStateInner();
                    }
                }
            } catch (Exception e) {
                BreadcrumbHelper.w(TAG, "onFilterComplete: ", e);
            }
        });
    }

    private synchronized void searchList(AttendeeListAdapter inputAdapter) {
        // Searches with whatever text the SearchView currently holds.
        searchList(getSearchViewQuery(), inputAdapter);
    }

    private synchronized void searchList(String query, AttendeeListAdapter inputAdapter) {
        Logger.d(TAG, "searchList() called with: query = [" + query + "], inputAdapter = [" + inputAdapter + "]");
        // Hides the keyboard and turns a blank query into "". The query is forwarded to the
        // presenter only for the live adapter; any other adapter is ignored.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        if (!TextUtilsFrame.isNotEmptyTrimmed(query)) {
            query = "";
        }
        if (inputAdapter == listadapter) {
            presenter.search(query);
        }
    }

    private synchronized String getSearchViewQuery() {
        // Falls back to "" if the query cannot be read, for example when the binding is gone, so
        // callers get a non-null string.
        try {
            return viewBinding.searchView.getQuery().toString();
        } catch (Exception e) {
            Logger.e(TAG, "getSearchViewQuery: ", e);
            return "";
        }
    }

    @Override
    public boolean checkMyselfExists(Attendee my) {
        if (listadapter != null) {
            return listadapter.checkItemExists(my, getSearchViewQuery());
        }
        return true;
    }

    @Override
    public boolean isHeaderSelectionActive() {
        if (listadapter != null) {
            return listadapter.isHeaderSelectionActive();
        }
        return true;
    }

    private boolean isOfflineCaseHandled() {
        // Online it returns false straight away. Offline it hides the keyboard, shows the
        // no-connection snackbar and returns true, so callers stop there; this runs under the
        // fragment's monitor.
        synchronized (this) {
            if (NetworkUtil.isOnline()) {
                return false;
            }
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            showSnackbarError(R.string.error_no_connection);
        }
        return true;
    }

    /**
     * <h1>Filter</h1>
     */
    @Override
    public boolean isFavoriteEnabled() {
        // Reads the live adapter directly, so listadapter must already exist.
        return listadapter.isFavoriteEnabled();
    }

    @Override
    public void setUpFilter(String title, ArrayList<Group> groupList) {
        final boolean isFilterAvailable = FilterHelper.isFilterAvailable(groupList) || isFavoriteExist;
        int imageFilterVisibility = isFilterAvailable ? View.VISIBLE : View.GONE;
        viewBinding.imageFilter.setVisibility(imageFilterVisibility);

        // The live adapter receives lane availability, the stored favorite selection and, when
        // filters exist, the no-lane, select-all and lane-list state.
        listadapter.setLaneAvailable(isFilterAvailable);

        boolean isFavoriteSelected = FilterHelper.checkIfFavoriteSelected(componentId, isFavoriteExist);
        listadapter.setFavoriteEnabled(isFavoriteSelected);

        if (isFilterAvailable) {
            // The returned flag drives two things: its negation becomes the no-lane state, and it
            // tells updateFilterImage whether to count groups.
            boolean isFilterListWithoutNoTrack = FilterHelper.updateGroupListDependsFilter(groupList, componentId);
            listadapter.setNoLaneActive(!isFilterListWithoutNoTrack);

            FilterHelper.initSelectAllActivation(groupList, listadapter);

            // If the holder has a no-track item, that item's selection state overrides the no-lane
            // value set just above.
            FilterHelper.FilterHolder<Group> filterHolder = FilterHelper.getFilterHolder(groupList, componentId, Group.class, 2);
            if (filterHolder != null) {
                Group item = filterHolder.getNoTrackItem();
                if (item != null) {
                    listadapter.setNoLaneActive(!item.isNotSelected());
                }
            }

            listadapter.setLaneList(groupList);
            updateFilterImage(isFilterListWithoutNoTrack, groupList, isFavoriteSelected);

            // Each call replaces the listener and captures this title and groupList. Offline taps
            // are stopped; online taps ask the presenter for the popup properties.
            viewBinding.imageFilter.setOnClickListener(v -> {
                Logger.d(TAG, "onClick() imageFilter called with: v = [" + v + "]");
                KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                if (isOfflineCaseHandled()) {
                    return;
                }

                presenter.executeFetchingFilterPopUpProperties(title, groupList);
            });
        }
    }


    @Override
    public ArrayList<Group> getLastActiveFilterList() {
        // The popup's merging and editing in showFilterWindow work on this result rather than on
        // listadapter.getLaneList() itself.
        return ListUtils.cloneListProperties(listadapter.getLaneList(), Group.class);
    }

    @Override
    public void showFilterWindow(String title, AttendeeFilterHolder attendeeFilterHolder) {
        // The popup is prepared on a new thread and shown from the main thread. It snapshots the
        // live adapter's filter state into a scratch adapter adp and copies the fresh counts onto
        // the last active groups. It then builds the popup, whose edits touch only adp and
        // groupListClone2 until Done.
        addDisposable(Single.fromCallable(() -> {
            boolean isFilterAvailable = listadapter.isLaneAvailable();
            boolean noTrack = listadapter.isNoLaneActive();
            boolean isSelectAllActive = listadapter.isSelectAllActive();
            boolean favoriteEnabled = listadapter.isFavoriteEnabled();
            ArrayList<Group> lastActiveGroupListClone = getLastActiveFilterList();
            ListUtils.safeSort(lastActiveGroupListClone);

            ArrayList<Group> groupListClone = attendeeFilterHolder.getGroupList();
            ArrayList<Group> groupListClone2 = ListUtils.cloneListProperties(groupListClone, Group.class);
            ListUtils.safeSort(groupListClone2);

            // Copies the count of the fresh group with the same id onto the last active group. For
            // example, last active id 5 with count 0 and fresh id 5 with count 12 gives 12; groups
            // present in only one list keep their values.
            for (Group lastActiveGroup : lastActiveGroupListClone) {
                for (Group group2 : groupListClone2) {
                    if (lastActiveGroup.getId() == group2.getId()) {
                        int groupCount = group2.getCount();
                        lastActiveGroup.setCount(groupCount);
                    }
                }
            }

            // Scratch adapter with null click listeners and header selection off; it is never
            // attached to the screen and only holds the popup's pending choices.
            AttendeeListAdapter adp = new AttendeeListAdapter(getTimezone(), null, null);
            adp.setLaneAvailable(isFilterAvailable);
            adp.setNoLaneActive(noTrack);
            adp.setSelectAllActive(isSelectAllActive);
            adp.setFavoriteEnabled(favoriteEnabled);
            adp.setLaneList(lastActiveGroupListClone);
            adp.setHeaderSelectionActive(false);

            // The initial count comes from the scratch adapter and is replaced by the holder's
            // total count when the popup is shown.
            filterPopupWindow = new FilterPopupWindow(new FilterPopupWindow.Builder()
                    .context(getBaseActivity())
                    .title(title)
                    .count(adp.getItemCountAsItemType())

                    .addInnerFilterList(new FilterPopupWindow.InnerFilterListHolder(new ArrayList<>(groupListClone2), ResourceHelper.getStringById(R.string.groups), new FilterPopupWindow.OnCheckStatusCallback() {
                        @Override
                        public void onCheckStatusChanged(FilterPopupWindow.InnerFilterListHolder innerFilterListHolder, FilterLane item, int position, boolean isChecked) {
                            Logger.d(TAG, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder + "], item = [" + item + "], position = [" + position + "], status = [" + isChecked + "]");
                            // Each check change updates adp and groupListClone2 through
                            // FilterHelper, then recomputes the count the popup shows.
                            FilterHelper.onCheckStatusChanged(innerFilterListHolder, item, position, isChecked, adp, groupListClone2, filterPopupWindow);
                            checkDoneActivation(adp, attendeeFilterHolder);
                        }
                    }, new FilterPopupWindow.OnSelectAllToggleClickedCallback() {
                        @Override
                        public void onSelectAllToggleClicked(FilterPopupWindow.InnerFilterListHolder innerFilterListHolder) {
                            Logger.d(TAG, "onSelectAllToggleClicked() called with: innerFilterListHolder = [" + innerFilterListHolder + "]");
                            // Same pattern for the select-all toggle: update the scratch state,
                            // then recount.
                            FilterHelper.checkSelectAll(innerFilterListHolder, groupListClone2, adp, filterPopupWindow);
                            checkDoneActivation(adp, attendeeFilterHolder);
                        }
                    }))

                    .doneClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.d(TAG, "onClick() done called with: v = [" + v + "]");
                            // Copies the scratch lane list and has FilterHelper update the stored
                            // filter for componentId against the full group list, then stores the
                            // favorite choice. Afterwards the live adapter takes select-all,
                            // no-lane, favorite and lanes, and the search is rerun through the
                            // presenter.
                            ArrayList<Group> groupListClone3 = new ArrayList<>(adp.getLaneList());
                            FilterHelper.updateFilterListDependsGroupList(groupListClone3, groupListClone, componentId);

                            boolean isFavoriteSelected = adp.isFavoriteEnabled();
                            FilterHelper.setFavoriteSelected(componentId, isFavoriteSelected);

                            listadapter.setSelectAllActive(adp.isSelectAllActive());
                            listadapter.setNoLaneActive(adp.isNoLaneActive());

                            listadapter.setFavoriteEnabled(isFavoriteSelected);
                            listadapter.setLaneList(groupListClone3);
                            searchList(listadapter);
                            // The filter counts as active when fewer lanes are kept than groups
                            // exist. For example, 3 of 5 gives true, and all 5 gives false, which
                            // leads to ic_filter_0 unless favorite is selected.
                            updateFilterImage(groupListClone3.size() < groupListClone.size(), groupListClone, isFavoriteSelected);
                        }
                    })
                    .cancelClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only logs; the edits held in adp are dropped because the live
                            // adapter was not touched.
                            Logger.d(TAG, "onClick() cancel called with: v = [" + v + "]");
                        }
                    })
                    .favoriteFilterHolder(new FilterPopupWindow.FavoriteFilterHolder(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.d(TAG, "onClick: favorite toggle handling");
                            // Toggles favorite on the scratch adapter, then recounts, which shows
                            // the favorite count while favorite is on.
                            FilterHelper.activateFavoriteSelection(adp, filterPopupWindow);
                            checkDoneActivation(adp, attendeeFilterHolder);
                        }
                    }, attendeeFilterHolder.getFavoriteCount(), FilterHelper.checkIfFavoriteSelected(componentId))).build());
            return adp;
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<AttendeeListAdapter>(this, true) {
                    @Override
                    public void onSuccess(@NonNull AttendeeListAdapter filterAdapter) {
                        // Calls the observer's base handling first, then schedules the show.
                        super.onSuccess(filterAdapter);
                        // Stored so onDestroyView can cancel it. It reads the filterPopupWindow
                        // field when it runs, so if a newer popup was built in the meantime, that
                        // newer one is shown.
                        showFilterPopupRunnable = () -> {
                            filterPopupWindow.setItemCount(attendeeFilterHolder.getTotalCount());
                            filterPopupWindow.showAsDropDown(viewBinding.viewPopupAnchor);
                        };
                        viewBinding.viewPopupAnchor.postDelayed(showFilterPopupRunnable, FILTER_DELAY);
                    }
                }));
    }


    private synchronized void checkDoneActivation(AttendeeListAdapter inputAdapter, AttendeeFilterHolder attendeeFilterHolder) {
        // Only recounts while a popup is showing.
        if (filterPopupWindow != null) {
            if (filterPopupWindow.isShowing()) {
                // With favorite on, the count is simply the holder's favorite count and no lane
                // totals are added.
                if (inputAdapter.isFavoriteEnabled()) {
                    int favoriteCount = attendeeFilterHolder.getFavoriteCount();
                    filterPopupWindow.setItemCount(favoriteCount);
                    return;
                }
                // Sums the counts for the selected lanes. The no-lane lane adds the no-track
                // count. Every other lane adds each filter entry whose group-id list contains its
                // id, and removes that entry, so an entry matching two selected groups counts
                // once. Example: A(count 4, groups 1,2) and B(count 3, group 2) with lanes 1 and 2
                // give 7, not 11.
                ArrayList<AttendeeFilterJsonApi> attendeeFilterJsonApiCloneList = new ArrayList<>(attendeeFilterHolder.getAttendeeFilterJsonApiList());
                ArrayList<Group> groups = new ArrayList<>(inputAdapter.getLaneList());
                int itemCount = 0;
                for (Group group : groups) {
                    if (group.isNoLane()) {
                        itemCount += attendeeFilterHolder.getNoTrackItemCount();
                    } else {
                        // Walks backward so remove(i) does not shift entries that have not been
                        // visited yet.
                        for (int i = attendeeFilterJsonApiCloneList.size() - 1; i >= 0; i--) {
                            AttendeeFilterJsonApi itemFilter = attendeeFilterJsonApiCloneList.get(i);
                            int count = itemFilter.getCount();
                            if (itemFilter.getFilteredGroupIdList().contains(group.getId())) {
                                attendeeFilterJsonApiCloneList.remove(i);
                                itemCount += count;
                            }
                        }
                    }
                }
                filterPopupWindow.setItemCount(itemCount);
            }
        }
    }


    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolders = super.willSaveVariables();
        // Saves componentId and isFavoriteExist with setters that write them back on restore; the
        // casts expect the restored values to be a Long and a Boolean.
        variableHolders.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                componentId = (long) result;
            }
        }));
        variableHolders.add(new VariableHolder(isFavoriteExist, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object result) {
                isFavoriteExist = (boolean) result;
            }
        }));
        return variableHolders;
    }


    /**
     * <h1>{@link Builder}</h1>
     */
    public static class Builder
            extends BasePaginatedAttendeeListFragment.Builder<FragmentAttendeeComponentBinding, Attendee, Builder, AttendeeListFragment> {
        /**
         * Held until build copies them onto the fragment; componentId stays 0 if componentId(...)
         * is never called.
         */
        private EventLandingSubComponent eventLandingSubComponent;
        private long componentId;

        @Override
        protected Class<AttendeeListFragment> initClass() {
            return AttendeeListFragment.class;
        }

        @Override
        public AttendeeListFragment build() {
            // After the base builder returns the fragment, the subcomponent and componentId are
            // set on it before it is returned.
            AttendeeListFragment attendeeListFragment = super.build();
            attendeeListFragment.setEventLandingSubComponent(eventLandingSubComponent);
            attendeeListFragment.setComponentId(componentId);
            return attendeeListFragment;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }
    }
}

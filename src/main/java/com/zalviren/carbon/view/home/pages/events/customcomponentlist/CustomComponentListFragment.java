/*
 * Shows the items of one event component as a list that can be searched and filtered, and opens a
 * detail screen when an item is tapped. The Builder sets the component and event ids, the timezone
 * and the parent Dagger subcomponent. initDagger then injects the presenter, which loads data
 * through executeCustomListComponent and calls back into fillItemList, setupTitle and updateItem.
 * Every search or filter change ends in filterList, which runs the adapter's Filter and switches
 * the inner state layout between content and no-data based on the filtered count. The filter popup
 * works on its own CustomListAdapter built from snapshots, and its choices reach the main adapter
 * only when Done is pressed.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentCustomComponentListBinding;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.FilterLane;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListAdapter;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CustomComponentListFragment extends BaseListFragment<FragmentCustomComponentListBinding, Item,
                                                                         RecyclerView, CustomListAdapter,
                                                                         CustomComponentListView,
                                                                         CustomComponentListPresenter> implements CustomComponentListView {
    /**
     * Milliseconds to wait after the popup adapter is filtered before the popup gets its count and
     * is shown.
     */
    public static final int FILTER_DELAY = 150;
    /**
     * Highest active-filter count that has its own icon; getFilterActiveResource maps any count
     * above it to the 9_plus suffix, so 10 gives ic_filter_9_plus.
     */
    public static final int MAX_FILTER_NO_TRACK_IMAGE_COUNT = 9;

    /**
     * Set by customListSubComponent.inject in initDagger, like the two fields below; all three are
     * null before that call.
     */
    @Inject
    protected CustomComponentListPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * timezone and eventId are only passed on to the detail fragment and kept across state saves
     * by willSaveVariables.
     */
    private String timezone;
    /**
     * Selects which component the presenter loads, decides which updated items belong to this
     * list, and keys the saved filter and favorite choices in FilterHelper.
     */
    private long componentId;
    private long eventId;
    /**
     * Created lazily from eventLandingSubComponent by getCustomListSubComponent, and also handed
     * to each detail fragment.
     */
    private CustomListSubComponent customListSubComponent;
    private EventLandingSubComponent eventLandingSubComponent;
    /**
     * The latest popup built by the filter button; filterList updates its count while it is
     * showing, and it stays null until the button is first used.
     */
    private FilterPopupWindow filterPopupWindow;

    /**
     * Filters the main adapter with an empty query; fillItemList calls it after new data arrives,
     * so text typed in the search view is not passed to the filter at that point.
     */
    private synchronized void filterList() {
        filterList("");
    }

    @Override
    protected CustomComponentListView initBaseView() {
        return this;
    }

    /**
     * Runs the search text against the main adapter; the debounced search stream and reFilter both
     * end here.
     */
    private synchronized void filterList(String queryText) {
        filterList(queryText, (CustomListAdapter) listadapter);
    }

    @NonNull
    @Override
    public FragmentCustomComponentListBinding inflateBindingView(@NonNull LayoutInflater inflater,
                                                                 @NonNull ViewGroup container,
                                                                 boolean attachToRoot) {
        return FragmentCustomComponentListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected CustomComponentListPresenter initPresenter() {
        return presenter;
    }

    /**
     * Builds the main adapter with a click handler and the simple-list flag, read from the
     * component when the adapter is created.
     */
    @Override
    protected CustomListAdapter initRecyclerAdapter() {
        return new CustomListAdapter(new BaseRecyclerAdapter.ItemClickListener<Item>() {
            @Override
            public void onItemClicked(Item item) {
                Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                telemetry.trackItemClick(item);
                // Hides the keyboard first so it does not stay open while the item is opened.
                KeyboardUtils.hideSoftKeyboard(getBaseActivity(), viewBinding.searchView);
                // ListItemHelper decides how the item is opened. The first callback pushes a
                // CustomDetailToolbarFragment into frame_custom_list_outer, carrying this list's
                // subcomponent, timezone and event id. The second callback records a view in
                // telemetry.
                ListItemHelper.openItem(getBaseActivity(), openUriProvider, item, new OnAsyncSetter<Item>() {
                    @Override
                    public void onObjectResult(Item item) {
                        addFragment(R.id.frame_custom_list_outer, new CustomDetailToolbarFragment.Builder()
                                .item(item)
                                .customListSubComponent(customListSubComponent)
                                .timezone(timezone)
                                .eventId(eventId)
                                .build());
                    }
                }, new OnAsyncSetter<Item>() {
                    @Override
                    public void onObjectResult(Item item) {
                        telemetry.trackItemView(item);
                    }
                });
            }
        }, isSimpleList());
    }

    /**
     * Lets the base class update an existing entry first, then handles two extra cases for
     * non-single updates. An item of this component that the base did not update is inserted at
     * its order value clamped to the adapter size; for example, order 8 with 5 rows goes to index
     * 5, the end. An updated item is moved to its order value clamped to the last index. Any
     * exception is logged and the base result is returned.
     */
    @Override
    public synchronized boolean updateItem(Item item, boolean single) {
        boolean isUpdated = super.updateItem(item, single);
        try {
            if (!isUpdated) {
                // Single updates and items from other components keep the base result.
                if (!single && item != null && item.getComponentId() == componentId) {
                    if (listadapter != null) {
                        int lastPosition = listadapter.getItemCount();
                        int insertPosition = Math.min(item.getOrderValue(), lastPosition);
                        ((CustomListAdapter) listadapter).insertItem(item, insertPosition);
                        presenter.executeOrder();
                        isUpdated = true;
                        return isUpdated;
                    }
                }
            }
            if (isUpdated && !single) {
                if (listadapter != null) {
                    int lastPosition = listadapter.getItemCount();
                    List<Item> itemList = ((CustomListAdapter) listadapter).getWholeItemList();
                    // This clamps the order value to the last index, applied to the whole
                    // unfiltered list.
                    int maxOrder = Math.min(lastPosition - 1, item.getOrderValue());
                    // moveItemToPosition reports whether the item actually changed place;
                    // executeOrder is requested only when it did, otherwise the method falls
                    // through to the final return.
                    boolean reordered = ListUtils.moveItemToPosition(itemList, item, maxOrder);
                    if (reordered) {
                        presenter.executeOrder();
                        return isUpdated;
                    }
                }
            }
        } catch (Exception exp) {
            Logger.e(TAG, "updateItem: ", exp);
        }
        return isUpdated;
    }

    /**
     * Runs the given adapter's filter with no search text; the popup callbacks use it on their own
     * adapter to refresh the count shown in the popup.
     */
    private synchronized void filterList(CustomListAdapter inputAdapter) {
        filterList("", inputAdapter);
    }

    /**
     * Blank or whitespace-only text becomes an empty query, so "  " behaves like no search. The
     * filter runs asynchronously, and its listener reads the adapter's size afterwards. Only the
     * main adapter changes the inner state layout, with zero rows showing the no-data view. A
     * showing popup gets the size of whichever adapter was filtered, which lets the popup adapter
     * preview the result of its choices.
     */
    private synchronized void filterList(String queryText, CustomListAdapter inputAdapter) {
        String query = !TextUtilsFrame.isNotEmptyTrimmed(queryText)
                ? ""
                : queryText;

        inputAdapter.getFilter()
                .filter(query, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        try {
                            int size = inputAdapter.getItemCount();
                            Logger.d(TAG, "onFilterComplete() called with: size = [" + size + "] count = [" + count + "]");
                            if (inputAdapter == listadapter) {
                                if (size <= 0) {
                                    onNoDataStateInner();
                                } else {
                                    onContentStateInner();
                                }
                            }
                            if (filterPopupWindow != null) {
                                if (filterPopupWindow.isShowing()) {
                                    filterPopupWindow.setItemCount(size);
                                }
                            }
                        } catch (Exception e) {
                            // Errors here are only recorded as breadcrumbs, and the view state is
                            // left as it was.
                            BreadcrumbHelper.w(TAG, "onFilterComplete: ", e);
                        }
                    }
                });
    }

    /**
     * Creates the subcomponent once, with a new CustomListModule, and caches it; later calls and
     * the detail fragments share that instance.
     */
    private CustomListSubComponent getCustomListSubComponent() {
        if (customListSubComponent == null) {
            customListSubComponent = getEventLandingSubComponent().createCustomListSubComponent(new CustomListModule());
        }
        return customListSubComponent;
    }

    /**
     * Prefers the instance set through the Builder and falls back to EventLandingFragment's static
     * one when none was set; willSaveVariables does not save this field.
     */
    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    /**
     * Counts the categories whose isNotSelected() returns true and turns the count into a drawable
     * name: 3 gives "ic_filter_3", 0 gives "ic_filter_0" and 12 gives "ic_filter_9_plus".
     * updateFilterImage resolves the name at run time, so each possible suffix needs a matching
     * drawable.
     */
    @NonNull
    private String getFilterActiveResource(ArrayList<Category> categoryList) {
        int activeNum = 0;
        int l = categoryList.size();
        for (int i = 0; i < l; i++) {
            Category lane = categoryList.get(i);
            if (lane.isNotSelected()) {
                activeNum++;
            }
        }
        String suffix = activeNum > MAX_FILTER_NO_TRACK_IMAGE_COUNT
                ? "9_plus"
                : String.valueOf(activeNum);
        return "ic_filter_" + suffix;
    }

    /**
     * A component that ComponentHelper cannot find is treated as a simple list. The result drives
     * the adapter style, the item decoration, and the recycler's background and padding.
     */
    private boolean isSimpleList() {
        synchronized (this) {
            Component component = ComponentHelper.getComponent(componentId);
            return component == null || component.isSimpleList();
        }
    }

    /**
     * Changes only the inner state layout, which wraps the list; the outer one returned by
     * initMultiStateLayout is left to the base class. Callers pass 0 from onContentStateInner, 1
     * from onErrorStateInner and 4 from onNoDataStateInner.
     */
    private void setViewStateInner(int state) {
        viewBinding.multiStateFrameLayoutCustomComponentListInner.setViewState(state);
    }

    /**
     * A simple list gets a white background and no padding. Any other list gets the window
     * background with top and bottom padding, and clipToPadding is turned off so rows scroll
     * through that padding instead of being cut at it.
     */
    private synchronized void setupRecyclerViewAccordingly() {
        RecyclerView rv = viewBinding.recyclerCustomList;
        boolean isSimpleList = isSimpleList();
        rv.setBackgroundColor(ResourceHelper.getColorIntById(isSimpleList
                ? R.color.white
                : R.color.window_background));
        rv.setClipToPadding(isSimpleList);
        rv.setPadding(0, isSimpleList
                        ? 0
                        : ResourceHelper.getDimensionPixelSizeById(R.dimen.space_between_content_areas),
                0, isSimpleList
                        ? 0
                        : ResourceHelper.getDimensionPixelSizeById(R.dimen.activity_vertical_margin));
    }

    /**
     * Sets the hint from the component name and turns search view events into a stream. Typing and
     * submitting both emit the text, and submitting also hides the keyboard. debounce waits until
     * 250 ms pass without new text and emits only the latest, so typing "abc" quickly filters
     * once, for "abc". Results are delivered to filterList on the main thread. Each call replaces
     * the query listener and adds a new subscription through addDisposable.
     */
    private void setupSearchView(String componentName) {
        viewBinding.searchView
                .setQueryHint(ResourceHelper
                        .getStringById(R.string.search_hint_global, componentName));
        addDisposable(Observable.<String>create(
                emitter -> {
                    viewBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                            emitter.onNext(query);
                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            emitter.onNext(newText);
                            return true;
                        }
                    });
                })
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String query) {
                        filterList(query);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                    }
                }));
    }

    /**
     * Picks the filter button icon: favorites-only shows ic_filter_1, an active category filter
     * shows the count-based icon, and otherwise the icon is ic_filter_0. If the dynamic lookup or
     * setting the image throws, the icon falls back to ic_filter_0.
     */
    private void updateFilterImage(boolean filterEnabled, ArrayList<Category> categoryList, boolean showFavoriteOnly) {
        ImageView img = viewBinding.imageFilter;
        try {
            if (showFavoriteOnly) {
                img.setImageResource(R.drawable.ic_filter_1);
            } else if (filterEnabled) {
                String imgName = getFilterActiveResource(categoryList);
                img.setImageResource(ResourceHelper.getDrawableResByString(imgName));
            } else {
                img.setImageResource(R.drawable.ic_filter_0);
            }
        } catch (Exception eee) {
            BreadcrumbHelper.w(TAG, "updateFilterImage: ", eee);
            img.setImageResource(R.drawable.ic_filter_0);
        }
    }

    private final View.OnClickListener imageBackClickListener = view -> {
        Logger.d(TAG, "onImageBackClick() called");
        activityBackPress();
    };

    /**
     * After the base class stores the new data, the list is filtered again so the inner state
     * layout reflects the filtered count rather than the raw data size.
     */
    @Override
    public synchronized void fillItemList(ArrayList<Item> data) {
        super.fillItemList(data);
        filterList();
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    /**
     * getCustomListSubComponent is called for its effect of creating the cached subcomponent
     * before inject. initPresenter returns the injected field, so it returns null unless this has
     * run first.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getCustomListSubComponent();
        customListSubComponent.inject(this);
    }

    /**
     * Simple lists keep the base class's decoration; other lists get none and use the padding set
     * in setupRecyclerViewAccordingly.
     */
    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        if (isSimpleList()) {
            return super.initItemDecoration();
        }
        return null;
    }

    /**
     * Two state layouts are in use: the outer one goes to the base class, while the inner one
     * shows filter results. The inner layout gets this fragment as its retry listener, so a retry
     * there reaches onRetry.
     */
    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        viewBinding.multiStateFrameLayoutCustomComponentListInner.setRetryListener(this);
        return viewBinding.multiStateFrameLayoutCustomComponentList;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return viewBinding.recyclerCustomList;
    }

    @Override
    public void onContentStateInner() {
        setViewStateInner(0);
    }

    @Override
    public void onDestroyView() {
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        super.onDestroyView();
    }

    /**
     * Error and no-data reports go to the inner layout rather than the outer one, as does
     * onNoDataState below.
     */
    @Override
    public void onErrorState() {
        onErrorStateInner();
    }

    @Override
    public void onErrorStateInner() {
        setViewStateInner(1);
    }

    @Override
    public void onNoDataState() {
        onNoDataStateInner();
    }

    @Override
    public void onNoDataStateInner() {
        setViewStateInner(4);
    }

    /**
     * Re-requests the component's data after the base class's own retry handling.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        presenter.executeCustomListComponent(componentId);
    }

    /**
     * Starts loading as soon as the view exists; the presenter later calls fillItemList and
     * setupTitle. Styling depends on isSimpleList, which looks up the component by componentId, so
     * componentId must already be set by the Builder or restored state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.executeCustomListComponent(componentId);
        setupRecyclerViewAccordingly();
        viewBinding.imageBack.setOnClickListener(this.imageBackClickListener);
    }

    /**
     * Re-applies the text currently in the search view, so refiltering keeps the user's search.
     */
    @Override
    public void reFilter() {
        filterList(viewBinding.searchView.getQuery()
                .toString());
    }

    protected void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Called by the presenter with the component's name and categories. It sets the no-data text
     * and the search view, and shows the filter button only when FilterHelper finds usable
     * categories or favorites exist. Saved choices for this componentId are applied to the adapter
     * before the button is wired to build the popup.
     */
    @Override
    public void setupTitle(String componentName, ArrayList<Category> categoryList, boolean isFavoriteExist) {
        Logger.d(TAG, "setupTitle() called with: title = [" + componentName + "], categoryList = [" + categoryList + "], isFavoriteExist = [" + isFavoriteExist + "]");
        viewBinding.textTitle.setText(componentName);
        ListUtils.safeSort(categoryList);
        viewBinding.multiStateFrameLayoutCustomComponentListInner
                .setNoDataIcon(-1);
        viewBinding.multiStateFrameLayoutCustomComponentListInner
                .setNoDataText(ResourceHelper.getStringById(R.string.no_data_text_global, componentName));
        setupSearchView(componentName);

        boolean isLaneAvailable = FilterHelper.isFilterAvailable(categoryList) || isFavoriteExist;
        viewBinding.imageFilter.setVisibility(isLaneAvailable
                ? View.VISIBLE
                : View.GONE);


        listadapter.setLaneAvailable(isLaneAvailable);
        // Favorite selection comes from the saved setting for this component, combined with
        // whether any favorites exist at all.
        boolean favoriteSelected = FilterHelper.checkIfFavoriteSelected(componentId, isFavoriteExist);
        listadapter.setFavoriteEnabled(favoriteSelected);
        if (isLaneAvailable) {
            // Applies the saved per-component selection to categoryList and reports whether a
            // category filter is active; that result picks the icon set below.
            boolean filterEnabled = FilterHelper.updateCategoryListDependsFilter(categoryList, componentId);
            FilterHelper.initSelectAllActivation(categoryList, listadapter);
            listadapter.setNoLaneActive(false);
            // The holder lookup may return null or have no no-track entry; in both cases the
            // no-lane flag stays false, as set on the line above.
            FilterHelper.FilterHolder<Category> holder = FilterHelper.getFilterHolder(categoryList, componentId, Category.class, 3);
            if (holder != null) {
                Category item = holder.getNoTrackItem();
                if (item != null) {
                    listadapter.setNoLaneActive(!item.isNotSelected());
                }
            }
            ((CustomListAdapter) listadapter).setLaneList(categoryList);
            updateFilterImage(filterEnabled, categoryList, favoriteSelected);
            viewBinding.imageFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d(TAG, "onClick() called with: v = [" + v + "]");
                    KeyboardUtils.hideSoftKeyboard(getBaseActivity());
                    // The popup is prepared on a new thread and shown from the main thread. The
                    // subscribe body snapshots the main adapter's flags and lists, counts items
                    // per category and favorites, and builds a separate adapter for the popup to
                    // edit, so the main list is untouched until Done.
                    addDisposable(Single.create(new SingleOnSubscribe<CustomListAdapter>() {
                        @Override
                        public void subscribe(SingleEmitter<CustomListAdapter> emitter) throws Exception {



                            //initFilterList
                            boolean isLaneAvailable = listadapter.isLaneAvailable();
                            boolean isNoLaneActive = listadapter.isNoLaneActive();
                            boolean isSelectAllActive = listadapter.isSelectAllActive();
                            boolean isFavoriteEnabled = listadapter.isFavoriteEnabled();
                            ListUtils.safeSort(categoryList);
                            ArrayList<Category> tmpCategoryList = ListUtils.cloneListProperties(
                                    listadapter.getLaneList(), Category.class);
                            ArrayList<Category> filterCategoryList = ListUtils.cloneListProperties(
                                    categoryList, Category.class);
                            // A new list instance, so counting and the popup adapter do not share
                            // the main adapter's list object.
                            ArrayList<Item> tmpItemList = new ArrayList<>(listadapter.getWholeItemList());
                            int favoriteCount = 0;
                            // Example: items with categories [A], [A, B] and none add 2 to A, 1 to
                            // B and 1 to the no-lane entry.
                            for (Item currentItem : tmpItemList) {

                                List<Category> itemCategories = currentItem.getCategories();
                                for (Category item : filterCategoryList) {
                                    // items without categories count toward the "no lane" entry
                                    if (ListUtils.isListNotEmpty(itemCategories)
                                            ? itemCategories.contains(item)
                                            : item.isNoLane()) {
                                        item.setCount(item.getCount() + 1);
                                    }
                                }
                                // Bookmarked items are counted for the favorite toggle shown in
                                // the popup.
                                ItemExchange itemExchange = currentItem.getItemExchange();
                                if (itemExchange != null && itemExchange.isBookmark()) {
                                    favoriteCount++;
                                }
                            }
                            // No click listener is needed, since this adapter only computes filter
                            // results for the popup.
                            CustomListAdapter filterListAdapter = new CustomListAdapter(null);
                            filterListAdapter.setLaneAvailable(isLaneAvailable);
                            filterListAdapter.setNoLaneActive(isNoLaneActive);
                            filterListAdapter.setSelectAllActive(isSelectAllActive);
                            filterListAdapter.setFavoriteEnabled(isFavoriteEnabled);
                            filterListAdapter.setLaneList(tmpCategoryList);

                            filterListAdapter.swapItems(tmpItemList);
                            // Assigned on this background thread; the callbacks below read the
                            // field when they run, so they act on the newest popup.
                            filterPopupWindow = new FilterPopupWindow(new FilterPopupWindow.Builder()
                                    .context(getBaseActivity())
                                    .title(componentName)
                                    .addInnerFilterList(new FilterPopupWindow.InnerFilterListHolder(new ArrayList<>(filterCategoryList), null,
                                            new FilterPopupWindow.OnCheckStatusCallback() {
                                                @Override
                                                public void onCheckStatusChanged(FilterPopupWindow.InnerFilterListHolder innerFilterListHolder, FilterLane item, int posPopup, boolean itemStatus) {
                                                    Logger.d(TAG, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder + "], item = [" + item + "], position = [" + posPopup + "], status = [" + itemStatus + "]");
                                                    FilterHelper.onCheckStatusChanged(innerFilterListHolder, item, posPopup,
                                                            itemStatus, filterListAdapter, filterCategoryList, filterPopupWindow);
                                                    filterList(filterListAdapter);
                                                }
                                            }, new FilterPopupWindow.OnSelectAllToggleClickedCallback() {
                                        @Override
                                        public void onSelectAllToggleClicked(FilterPopupWindow.InnerFilterListHolder innerFilterListHolder) {
                                            Logger.d(TAG, "onSelectAllToggleClicked() called with: innerFilterListHolder = [" + innerFilterListHolder + "]");
                                            FilterHelper.checkSelectAll(innerFilterListHolder, filterCategoryList, filterListAdapter, filterPopupWindow);
                                            filterList(filterListAdapter);
                                        }
                                    }))
                                    .count(filterListAdapter.getItemCount())
                                    .doneClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger.d(TAG, "onClick() done called with: v = [" + v + "]");
                                            ArrayList<Category> tmpFilterCategoryList = new ArrayList<>(filterListAdapter.getLaneList());
                                            FilterHelper.updateFilterListDependsCategoryList(tmpFilterCategoryList, categoryList);
                                            boolean isFavoriteEnabled = filterListAdapter.isFavoriteEnabled();
                                            FilterHelper.setFavoriteSelected(componentId, isFavoriteEnabled);
                                            listadapter.setSelectAllActive(filterListAdapter.isSelectAllActive());
                                            listadapter.setNoLaneActive(filterListAdapter.isNoLaneActive());
                                            listadapter.setFavoriteEnabled(isFavoriteEnabled);
                                            listadapter.setLaneList(tmpFilterCategoryList);
                                            filterList(viewBinding.searchView.getQuery().toString(), (CustomListAdapter) listadapter);
                                            // A filter counts as active when fewer lanes are kept
                                            // than categories exist, for example 3 of 5.
                                            boolean filterEnabled = tmpFilterCategoryList.size() < categoryList.size();
                                            updateFilterImage(filterEnabled, categoryList, isFavoriteEnabled);

                                        }
                                    })
                                    .cancelClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel only logs, so the main adapter keeps its
                                            // previous lanes and flags.
                                            Logger.d(TAG, "onClick() cancel called with: v = [" + v + "]");
                                        }
                                    })
                                    .favoriteFilterHolder(new FilterPopupWindow.FavoriteFilterHolder(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger.d(TAG, "onClick: favorite toggle handling");
                                            FilterHelper.activateFavoriteSelection(filterListAdapter, filterPopupWindow);
                                            filterList(filterListAdapter);
                                        }
                                    },
                                            favoriteCount,
                                            FilterHelper.checkIfFavoriteSelected(componentId)))
                                    .build());
                            emitter.onSuccess(filterListAdapter);
                        }
                    })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new WorkerDisposableSingleObserver<CustomListAdapter>(CustomComponentListFragment.this, true) {


                                @Override
                                public void onSuccess(CustomListAdapter filterListAdapter) {
                                    super.onSuccess(filterListAdapter);

                                    filterList(filterListAdapter);

                                    viewBinding.viewPopupAnchor
                                            .postDelayed(() -> {
                                                filterPopupWindow.setItemCount(filterListAdapter.getItemCount());
                                                filterPopupWindow.showAsDropDown(viewBinding.viewPopupAnchor);
                                            }, FILTER_DELAY);
                                }
                            }));
                }
            });
        }
    }

    /**
     * Adds the component id, timezone and event id as saved values, each with a setter that writes
     * the restored value back into its field. The subcomponent set through the Builder is not
     * among them.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolderList = super.willSaveVariables();
        variableHolderList.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object item) {
                componentId = ((long) item);
            }
        }));
        variableHolderList.add(new VariableHolder(timezone, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object item) {
                timezone = ((String) item);
            }
        }));
        variableHolderList.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object item) {
                eventId = ((long) item);
            }
        }));
        return variableHolderList;
    }

    /**
     * Collects the arguments; build lets the base builder create the instance and then passes them
     * to the setters. Values that are not set stay 0 or null, and a null subcomponent makes the
     * fragment use EventLandingFragment's static one.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomComponentListFragment> {
        private long componentId;
        private EventLandingSubComponent eventLandingSubComponent;
        private String timezone;
        private long eventId;

        public Builder() {
        }

        @Override
        public CustomComponentListFragment build() {
            CustomComponentListFragment customComponentListFragment = super.build();
            customComponentListFragment.setEventLandingSubComponent(eventLandingSubComponent);
            customComponentListFragment.setComponentId(componentId);
            customComponentListFragment.setTimezone(timezone);
            customComponentListFragment.setEventId(eventId);
            return customComponentListFragment;
        }

        public Builder componentId(long val) {
            componentId = val;
            return this;
        }

        public Builder eventId(long val) {
            eventId = val;
            return this;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent val) {
            eventLandingSubComponent = val;
            return this;
        }

        @Override
        protected Class<CustomComponentListFragment> initClass() {
            return CustomComponentListFragment.class;
        }

        public Builder timezone(String val) {
            timezone = val;
            return this;
        }
    }
}

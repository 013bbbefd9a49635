/*
 * Shows the signed-in user's connections as a swipeable list with text search, an event-based
 * filter popup, email export, and a bell for incoming requests. The presenter pushes data in
 * through the ConnectionsView callbacks: fillItemList for the list, fillIncomingConnections for
 * the bell and badge, and setupToolbar for the filter groups, which also wires the search box.
 * Search and filtering both run through filterList on the adapter's Filter, and its completion
 * switches between content and no-data states. The filter popup edits a cloned adapter built on a
 * worker thread, and only its Done button copies the chosen groups back to listadapter and the
 * saved selection.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentConnectionsBinding;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.widget.FilterPopupWindow;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.main.adapter.ConnectionAdapter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestToolbarFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ConnectionsFragment
        extends BaseListFragment<FragmentConnectionsBinding, Connection, RecyclerView, ConnectionAdapter,
        ConnectionsView, ConnectionsPresenter> implements ConnectionsView {

    /**
     * Delay in milliseconds between filtering the cloned adapter and showing the filter popup,
     * passed to postDelayed.
     */
    public static final int FILTER_DELAY = 150;

    /**
     * Key under which FilterHelper restores and saves this list's group selections, used both when
     * groups are built and when Done is pressed.
     */
    public static final long CONNECTIONS_COMPONENT_ID = -10;
    /**
     * Selected-group counts above this use the "ic_filter_9_plus" drawable name. For example, 12
     * selected groups give "ic_filter_9_plus" and 4 give "ic_filter_4".
     */
    public static final int MAX_FILTER_NO_TRACK_IMAGE_COUNT = 9;


    /**
     * Filled by initDagger through the connections sub-component; initPresenter just returns this
     * field, so it stays null until injection has run.
     */
    @Inject
    protected ConnectionsPresenter presenter;

    /**
     * Created lazily on first use and handed to the detail and request fragments, so they share
     * this fragment's sub-component.
     */
    private ConnectionsSubComponent connectionsSubComponent;
    /**
     * Created in onViewCreated; resetItemTouchHelper, and so onRetry and updateItem, rely on it
     * having been set there.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Set only by Builder.build before the view exists; it is read when the adapter is created and
     * passed on to every child fragment and cloned adapter.
     */
    private String timezone;
    /**
     * Rebuilt on a worker thread each time the filter icon is clicked; filterList completions
     * update its count only while it is showing, and onDestroyView dismisses it.
     */
    private FilterPopupWindow filterPopupWindow;

    /**
     * The fragment itself serves as the view the presenter talks to.
     */
    @Override
    protected ConnectionsView initBaseView() {
        return this;
    }

    /**
     * Opens the export dialog with the current user's email already filled in.
     */
    private void checkAlertDialog() {
        checkAlertDialog(SessionManager.getCurrentUser().getEmail());
    }

    /**
     * Builds an email-input dialog with an empty-text check. A valid address goes to
     * presenter.exportConnections; an invalid one shows a toast and reopens the dialog with the
     * original pre-filled text, not what was typed. For example, typing "abc" reopens the dialog
     * showing the session email again.
     */
    private void checkAlertDialog(String preFilledText) {
        dialogManager.showDialog(
                new AlertDialogBuilder()
                        .title(R.string.export_connections_title)
                        .editTextPreFilledText(preFilledText)
                        .editTextEmptyErrorText(ResourceHelper.getStringById(R.string.valid_email_error))
                        .inputTypeEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        .hasEditText(true)
                        .editTextHint(ResourceHelper.getStringById(R.string.export_connections_hint))
                        .hasEmptyCheck(true)
                        .onEditTextInputPostListener(new ActionItem.OnEditTextInputPostListener() {
                            @Override
                            public void OnEditTextInputPost(String text) {
                                if (EmailChecker.isValidEmail(text)) {
                                    presenter.exportConnections(text);
                                } else {
                                    showToast(R.string.valid_email_error);
                                    checkAlertDialog(preFilledText);
                                }
                            }
                        })
                        .onPositiveText(R.string.send)
                        .neutralTextColorRes(R.color.light_grey)
                        .onNeutralText(R.string.cancel)
        );
    }

    @Override
    @NonNull
    public FragmentConnectionsBinding inflateBindingView(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup container,
                                                         boolean attachParent) {
        return FragmentConnectionsBinding.inflate(inflater, container, attachParent);
    }

    /**
     * The base setup runs first, then this fragment is injected from the lazily created
     * connections sub-component, which fills presenter.
     */
    @Override
    protected void initDagger() {
        super.initDagger();

        getConnectionsSubComponent().inject(this);
    }

    @Override
    protected ConnectionsPresenter initPresenter() {
        return presenter;
    }

    /**
     * Uses the inner multi-state layout, with a connections-specific no-data text, as the
     * container that onNoDataState and onContentState switch.
     */
    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        MultiStateFrameLayout multiStateFrameLayoutConnectionListInner = viewBinding.multiStateFrameLayoutConnectionListInner;

        multiStateFrameLayoutConnectionListInner.setNoDataIcon(-1);
        multiStateFrameLayoutConnectionListInner.setNoDataText(R.string.connections_no_data_text);

        return multiStateFrameLayoutConnectionListInner;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return viewBinding.recyclerConnectionList;
    }

    /**
     * The adapter gets three listener slots: a row click opens the detail page, the second slot is
     * left null, and the third handles a dismissed row by asking for confirmation. timezone is
     * read here, so it must be set before the adapter is created.
     */
    @Override
    protected ConnectionAdapter initRecyclerAdapter() {
        return new ConnectionAdapter(
                timezone,
                new BaseRecyclerAdapter.ItemClickListener<Connection>() {
                    @Override
                    public void onItemClicked(Connection item) {
                        Logger.d(TAG, "onItemClicked() called item with: item = [" + item + "]");

                        // The detail page is added into the outer connections frame with the
                        // connection id, the shared sub-component and the timezone.
                        addFragment(R.id.frame_connections_outer,
                                new ConnectionDetailToolbarFragment.Builder()
                                        .parentBaseContainerId(R.id.frame_connections_outer)
                                        .connectionId(item.getId())
                                        .connectionsSubComponent(connectionsSubComponent)
                                        .timezone(timezone)
                                        .build());
                    }
                },
                null,
                new BaseRecyclerAdapter.ItemClickListener<Connection>() {
                    @Override
                    public void onItemClicked(Connection item) {
                        Logger.d(TAG, "onItemClicked() called dismiss with: item = [" + item + "]");
                        // Without a dialog manager, the removal cannot be confirmed, so only an
                        // error snackbar is shown.
                        if (dialogManager != null) {
                            // Removal is keyed by the profile's user id, not by the connection id
                            // used for the detail page.
                            long connId = item.getProfile().getUserId();
                            dialogManager.showDialog(
                                    new AlertDialogBuilder()
                                            .title(R.string.remove_connection_title)
                                            .message(R.string.remove_connection_message)
                                            .onPositiveText(android.R.string.ok)
                                            .onPositiveClickListener((di, i) -> {
                                                presenter.removeConnection(connId);
                                            })
                                            .onNegativeText(R.string.cancel)
                                            .onNegativeClickListener((di, i) -> {
                                                // Cancelling rebinds the dismissed item through
                                                // updateItem before closing the dialog.
                                                updateItem(item);
                                                di.dismiss();
                                            })
                            );
                        } else {
                            showSnackbarError(R.string.please_try_again);
                        }
                    }
                }
        );
    }

    @Override
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return viewBinding.swipeRefreshConnectionList;
    }

    /**
     * Pull-to-refresh reuses the retry path, so both reset swipe state and reload from the
     * presenter.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();

        onRetry();
    }

    /**
     * The swipe helper is reset before reloading so that no row stays in a swiped state across the
     * refresh.
     */
    @Override
    public void onRetry() {
        super.onRetry();

        resetItemTouchHelper();
        presenter.refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Swipe handling is bound to listadapter, so the adapter must already exist when
        // super.onViewCreated returns.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(listadapter, false, true));
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerConnectionList);

        viewBinding.imageExport.setOnClickListener(imageExportClickListener);
    }

    @Override
    public void onDestroyView() {
        // The filter popup goes with the view, so it does not leak the activity's window.
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
            filterPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * After the base class stores the new items, the current search text is applied again so fresh
     * data still respects it. The export icon is shown only when the list has items.
     */
    @Override
    public synchronized void fillItemList(ArrayList<Connection> connectionEntityList) {
        super.fillItemList(connectionEntityList);

        filterList(viewBinding.searchView.getQuery().toString(), listadapter);

        updateExportVisibility(ListUtils.isListNotEmpty(connectionEntityList));
    }

    /**
     * Resets swipe state before the base update. If the update succeeded, the caller asked for an
     * empty check, and no rows of the item type remain, the no-data state is shown. For example,
     * removing the last connection leaves a count of 0 and switches to no data.
     */
    @Override
    public synchronized boolean updateItem(Connection item, boolean checkEmptyList) {
        resetItemTouchHelper();

        boolean res = super.updateItem(item, checkEmptyList);

        if (res && checkEmptyList && listadapter.getItemCountAsItemType() < 1) {
            onNoDataState();
        }

        return res;
    }

    /**
     * The bell icon and the page badge both follow whether any incoming connection exists.
     */
    @Override
    public void fillIncomingConnections(ArrayList<Connection> incomingConnections) {
        Logger.d(TAG, "fillIncomingConnections() called with: incomingConnections = [" + incomingConnections + "]");

        boolean hasRequest = ListUtils.isListNotEmpty(incomingConnections);

        setImageNotificationState(hasRequest, incomingConnections);
        setEnableConnectionsBadge(hasRequest);
    }

    /**
     * Opens the request page by firing the bell's click listener; callOnClick returns false and
     * opens nothing until fillIncomingConnections has set that listener.
     */
    @Override
    public void openRequestListPage() {
        Logger.d(TAG, "openRequestListPage() called and clicked: " + viewBinding.imageNotification
                .callOnClick());
    }

    /**
     * Detaching and reattaching drops the helper's current swipe state for the list.
     */
    @Override
    public void resetItemTouchHelper() {
        Logger.d(TAG, "resetItemTouchHelper() called");

        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerConnectionList);
    }

    /**
     * Called by Builder.build.
     */
    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }


    /**
     * Toggles the badge for home page 1 only while a different page is current, and only when
     * hosted by HomeActivity; otherwise the call does nothing.
     */
    @Override
    public void setEnableConnectionsBadge(boolean enable) {
        BaseActivity baseActivity = getBaseActivity();

        if (baseActivity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) baseActivity;
            int page = 1;

            if (page != homeActivity.getHomePageItemId()) {
                homeActivity.enableBadge(page, enable);
            }
        }
    }

    /**
     * Built once from the home controller component and reused for injection and for child
     * fragments.
     */
    private ConnectionsSubComponent getConnectionsSubComponent() {
        if (connectionsSubComponent == null) {
            connectionsSubComponent = getHomeControllerComponent()
                    .createConnectionsSubComponent(new ConnectionsModule());
        }

        return connectionsSubComponent;
    }

    private HomeControllerComponent getHomeControllerComponent() {
        return HomeActivity.getHomeControllerComponent();
    }

    /**
     * Used for the cloned popup adapter, which filters by the selected groups only and ignores the
     * search text.
     */
    private synchronized void filterList(ConnectionAdapter inputAdapter) {
        filterList("", inputAdapter);
    }

    /**
     * A null, empty or whitespace-only query becomes "", so it filters by nothing. Filtering
     * completes later through the listener. Only listadapter's completion changes the filter icon
     * and the content or no-data state, while the size of either adapter updates the popup count
     * when it is showing. Any exception inside the callback is logged as a breadcrumb and not
     * rethrown.
     */
    private synchronized void filterList(String query, ConnectionAdapter inputAdapter) {
        Logger.d(TAG, "filterList() called with: query = [" + query + "], inputAdapter = " +
                "[" + inputAdapter + "]");

        String filterQuery = query;
        if (!TextUtilsFrame.isNotEmptyTrimmed(query)) {
            filterQuery = "";
        }

        inputAdapter.getFilter().filter(filterQuery, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                try {
                    int size = inputAdapter.getItemCountAsItemType();
                    Logger.d(TAG, "onFilterComplete() called with: size = [" + size + "] count = " +
                            "[" + count + "]");

                    if (inputAdapter == listadapter) {
                        ImageView imageFilter = viewBinding.imageFilter;

                        // With no matching rows, the filter icon is hidden and the no-data state
                        // is shown; otherwise the icon follows lane availability.
                        if (size <= 0) {
                            imageFilter.setVisibility(View.GONE);
                            onNoDataState();
                        } else {
                            imageFilter.setVisibility(listadapter.isLaneAvailable() ? View.VISIBLE : View.GONE);
                            onContentState();
                        }
                    }

                    if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
                        filterPopupWindow.setItemCount(size);
                    }
                } catch (Exception e) {
                    BreadcrumbHelper.w(TAG, "onFilterComplete: ", e);
                }
            }
        });
    }

    /**
     * Returns true as soon as one group is selected, and false for an empty list or one where
     * every group is unselected. It locks on the fragment, the same monitor as the synchronized
     * list methods.
     */
    private boolean isFilterActive(List<Group> filterList) {
        synchronized (this) {
            for (Group group : filterList) {
                if (!group.isNotSelected()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The click handler captures this exact list, so the request page always opens with the list
     * from the latest fillIncomingConnections call.
     */
    private void setImageNotificationState(boolean hasItem, ArrayList<Connection> incomingConnections) {
        Logger.d(TAG, "setImageNotificationState() called with: hasRequest = " +
                "[" + hasItem + "], incomingConnections = [" + incomingConnections + "]");

        ImageView imageNotification = viewBinding.imageNotification;

        imageNotification.setImageResource(hasItem ? R.drawable.ic_bell_filled : R.drawable.ic_bell);
        imageNotification.setOnClickListener(v -> {
            Logger.d(TAG, "onClick() called with: v = [" + v + "]");

            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            addFragment(R.id.frame_connections_outer,
                    new RequestToolbarFragment.Builder()
                            .connectionList(incomingConnections)
                            .connectionsSubComponent(connectionsSubComponent)
                            .timezone(timezone)
                            .build());
        });
        // With requests, the bell uses the accent tint at full opacity; without them, it uses the
        // disabled text colour at half opacity.
        imageNotification.setImageTintList(ColorStateList.valueOf(ResourceHelper.getColorIntById(
                hasItem ?
                        R.color.color_accent : R.color.disabled_button_text)));
        imageNotification.setAlpha(hasItem ? 1f : 0.5f);
    }

    /**
     * Turns SearchView callbacks into a stream debounced by 250 ms, so only the last text in a
     * burst is filtered. For example, typing "ann" with 100 ms between keys triggers one filter
     * 250 ms after the final "n". Results are observed on the main thread, and the subscription is
     * registered through addDisposable.
     */
    private void setupSearchView() {
        addDisposable(Observable.<String>create(emitter -> {
            SearchView searchView = viewBinding.searchView;
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Header selection is enabled only while the search text is empty.
                    listadapter.setHeaderSelectionActive(!TextUtilsFrame.isNotEmpty(newText));

                    emitter.onNext(newText);

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting hides the keyboard, and the query still goes through the same
                    // debounced path.
                    KeyboardUtils.hideSoftKeyboard(getBaseActivity());

                    emitter.onNext(query);

                    return true;
                }
            });
        })
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String query) {
                        filterList(query, listadapter);
                    }

                    @Override
                    public void onComplete() {
                        Logger.d(TAG, "onComplete() called");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError: ", e);
                    }
                }));
    }

    /**
     * The export icon opens the pre-filled email dialog.
     */
    private final View.OnClickListener imageExportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "onImageExportClick() called");

            checkAlertDialog();
        }
    };

    /**
     * Hidden rather than invisible, so the icon takes no space when there are no connections.
     */
    private void updateExportVisibility(boolean hasItem) {
        ImageView imageExport = viewBinding.imageExport;

        imageExport.setVisibility(hasItem ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one filter Group per event of the user. With no events, the filter icon is hidden,
     * the adapter is marked as lane-less and no filter click handler is set. Either way, the
     * search view is wired at the end, so each call sets a new query listener and adds another
     * subscription.
     */
    @Override
    public void setupToolbar(ArrayList<Event> myEventList) {
        Logger.d(TAG, "setupToolbar() called with: myEventList = [" + myEventList + "]");

        ArrayList<Group> filterList = new ArrayList<>();
        for (Event event : myEventList) {
            filterList.add(ConnectionHelper.createGroupFromEvent(event));
        }

        ImageView imageFilter = viewBinding.imageFilter;
        boolean laneAvailable = ListUtils.isListNotEmpty(filterList);
        imageFilter.setVisibility(laneAvailable ? View.VISIBLE : View.GONE);
        listadapter.setLaneAvailable(laneAvailable);
        // Groups start unselected, then saved selections under CONNECTIONS_COMPONENT_ID are
        // restored. The active flag is computed from that restored state before select-all
        // handling runs, and it drives the icon number.
        if (laneAvailable) {
            //all items are unselected
            for (Group group : filterList) {
                group.setNotSelected(true);
            }
            //mark items which are selected previously
            FilterHelper.updateGroupListDependsFilter(filterList, CONNECTIONS_COMPONENT_ID);

            boolean filterActive = isFilterActive(filterList);

            FilterHelper.initSelectAllActivation(filterList, listadapter);

            listadapter.setNoLaneActive(false);

            listadapter.setLaneList(filterList);

            updateFilterImage(filterActive, filterList);


            viewBinding.imageFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d(TAG, "onClick() called with: v = [" + v + "]");

                    KeyboardUtils.hideSoftKeyboard(getBaseActivity());

                    // The popup is prepared on a new thread. It snapshots the adapter flags and
                    // clones the lanes, filter groups and items, so checking groups in the popup
                    // never touches the main list until Done is pressed.
                    addDisposable(
                            Single.create((SingleOnSubscribe<ConnectionAdapter>) emitter -> {
                                boolean isLaneAvailable = listadapter.isLaneAvailable();
                                boolean isNoLaneActive = listadapter.isNoLaneActive();
                                boolean isSelectAllActive = listadapter.isSelectAllActive();

                                ArrayList<Group> newGroupList = ListUtils.cloneListProperties(listadapter.getLaneList(), Group.class);
                                ArrayList<Group> clonedFilterList = ListUtils.cloneListProperties(filterList, Group.class);
                                ArrayList<Connection> cloneConnList = new ArrayList<>(listadapter.getWholeItemList());

                                // The Realm instance is opened on this worker thread and closed by
                                // try-with-resources. The per-group counts start from whatever
                                // count the cloned groups carried.
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    //update connection counts of clonedFilterList regarding to cloneConnList
                                    Profile profile;
                                    // Rows whose list item type is 1 are skipped. For each other
                                    // connection and each group, the profile's attendee records
                                    // are scanned, and the first one whose event yields an equal
                                    // group adds 1 and stops the scan. So a connection adds at
                                    // most 1 per group: one attending events A and B raises groups
                                    // A and B by one each. The attendee query runs again for every
                                    // group.
                                    for (Connection connection : cloneConnList) {
                                        if (connection.getListItemType() != 1) {
                                            for (Group group : clonedFilterList) {
                                                profile = connection.getProfile();
                                                RealmResults<Attendee> attendees = realm.where(Attendee.class).equalTo("profile.id", profile.getId()).findAll();
                                                if (ListUtils.isListNotEmpty(attendees)) {
                                                    for (int i = 0, size = attendees.size(); i < size; ++i) {
                                                        Attendee attendee = attendees.get(i);
                                                        if (attendee == null) {
                                                            continue;
                                                        }

                                                        Component component = attendee.getComponent(realm);
                                                        if (component != null) {
                                                            Event event = component.getEvent(realm);
                                                            if (event != null) {
                                                                if (group.equals(ConnectionHelper.createGroupFromEvent(event))) {
                                                                    group.setCount(group.getCount() + 1);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Groups for community events go to the right list and all others
                                // to the left. A group whose event id matches no event ends up in
                                // neither list.
                                ArrayList<Group> leftFilterList = new ArrayList<>();
                                ArrayList<Group> rightFilterList = new ArrayList<>();
                                for (Group group : clonedFilterList) {
                                    for (Event event : myEventList) {
                                        if (group.getEventId() == event.getId()) {
                                            if (EventHelper.isEventCommunity(event)) {
                                                rightFilterList.add(group);
                                            } else {
                                                leftFilterList.add(group);
                                            }
                                        }
                                    }
                                }

                                // The clone has no click listeners. It copies the lane flags and
                                // cloned lanes, disables header selection and holds its own copy
                                // of the items, so the popup's filtering stays separate from the
                                // visible list.
                                ConnectionAdapter cloneConnectionsAdapter = new ConnectionAdapter(
                                        timezone,
                                        null,
                                        null,
                                        null
                                );
                                cloneConnectionsAdapter.setLaneAvailable(isLaneAvailable);
                                cloneConnectionsAdapter.setNoLaneActive(isNoLaneActive);
                                cloneConnectionsAdapter.setSelectAllActive(isSelectAllActive);
                                cloneConnectionsAdapter.setLaneList(newGroupList);
                                cloneConnectionsAdapter.setHeaderSelectionActive(false);
                                cloneConnectionsAdapter.swapItems(new ArrayList<>(cloneConnList));

                                // Built on the worker thread and stored in the shared field. The
                                // popup has a communities section first and an events section
                                // second. Each check change or select-all toggle updates the clone
                                // through FilterHelper against that section's own group list, then
                                // filters the clone again.
                                filterPopupWindow = new FilterPopupWindow(
                                        new FilterPopupWindow.Builder()
                                                .context(getBaseActivity())
                                                .title(ResourceHelper.getStringById(R.string.connections_title))
                                                .addInnerFilterList(
                                                        new FilterPopupWindow.InnerFilterListHolder(
                                                                new ArrayList<>(rightFilterList),
                                                                ResourceHelper.getStringById(R.string.your_communities_together),
                                                                (innerFilterListHolder, item, position, checked) -> {
                                                                    Logger.d(TAG, "onCheckStatusChanged() called with: item = [" + item + "], position = [" + position + "], status = [" + checked + "]");

                                                                    FilterHelper.onCheckStatusChanged(innerFilterListHolder, item, position, checked, cloneConnectionsAdapter, rightFilterList, filterPopupWindow);

                                                                    filterList(cloneConnectionsAdapter);
                                                                },
                                                                innerFilterListHolder -> {
                                                                    Logger.d(TAG, "onSelectAllToggleClick() called with: v = [" + v + "]");

                                                                    FilterHelper.checkSelectAll(innerFilterListHolder, rightFilterList, cloneConnectionsAdapter, filterPopupWindow);

                                                                    filterList(cloneConnectionsAdapter);
                                                                }
                                                        )
                                                )
                                                .addInnerFilterList(
                                                        new FilterPopupWindow.InnerFilterListHolder(
                                                                new ArrayList<>(leftFilterList),
                                                                ResourceHelper.getStringById(R.string.your_events_together),
                                                                (innerFilterListHolder, item, position, checked) -> {
                                                                    Logger.d(TAG, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder + "], item = [" + item + "], position = [" + position + "], status = [" + checked + "]");

                                                                    FilterHelper.onCheckStatusChanged(innerFilterListHolder, item, position, checked, cloneConnectionsAdapter, leftFilterList, filterPopupWindow);

                                                                    filterList(cloneConnectionsAdapter);
                                                                },
                                                                innerFilterListHolder -> {
                                                                    Logger.d(TAG, "onSelectAllToggleClicked() called with: innerFilterListHolder = [" + innerFilterListHolder + "]");

                                                                    FilterHelper.checkSelectAll(innerFilterListHolder, leftFilterList, cloneConnectionsAdapter, filterPopupWindow);

                                                                    filterList(cloneConnectionsAdapter);
                                                                }
                                                        )
                                                )
                                                .count(cloneConnectionsAdapter.getItemCountAsItemType())
                                                .doneClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Logger.d(TAG, "onClick() done called with: v = [" + v + "]");

                                                        // Done saves the clone's lanes under
                                                        // CONNECTIONS_COMPONENT_ID, copies the select-all
                                                        // and no-lane flags to listadapter, and refilters
                                                        // the main list with the current search text. The
                                                        // filter icon takes its active flag from updatedList
                                                        // and its number from filterList.
                                                        ArrayList<Group> updatedList = cloneConnectionsAdapter.getLaneList();
                                                        FilterHelper.updateFilterListDependsGroupList(updatedList, filterList, CONNECTIONS_COMPONENT_ID);
                                                        listadapter.setSelectAllActive(cloneConnectionsAdapter.isSelectAllActive());
                                                        listadapter.setNoLaneActive(cloneConnectionsAdapter.isNoLaneActive());
                                                        listadapter.setLaneList(updatedList);
                                                        filterList(viewBinding.searchView.getQuery().toString(), listadapter);

                                                        updateFilterImage(isFilterActive(updatedList), filterList);
                                                    }
                                                })
                                                .cancelClickListener(view -> {
                                                    Logger.d(TAG, "onClick() cancel called with: v = [" + view + "]");
                                                })
                                                .build()
                                );

                                // The cloned adapter is handed to the main thread, where the popup
                                // is shown.
                                emitter.onSuccess(cloneConnectionsAdapter);
                            })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new WorkerDisposableSingleObserver<ConnectionAdapter>(ConnectionsFragment.this, true) {
                                        @Override
                                        public void onSuccess(ConnectionAdapter cloneConnectionsAdapter) {
                                            super.onSuccess(cloneConnectionsAdapter);

                                            View viewAnchor = viewBinding.viewPopupAnchor;

                                            filterList(cloneConnectionsAdapter);
                                            viewAnchor.postDelayed(() -> {
                                                // If the view has been destroyed during the delay,
                                                // the popup is not shown.
                                                if (viewBinding == null) return;
                                                filterPopupWindow.setItemCount(cloneConnectionsAdapter.getItemCountAsItemType());
                                                filterPopupWindow.showAsDropDown(viewAnchor);
                                            }, FILTER_DELAY);
                                        }
                                    })
                    );
                }
            });
        }

        setupSearchView();
    }

    /**
     * Counts the selected groups and picks the drawable by name: 3 gives "ic_filter_3" and 10
     * gives "ic_filter_9_plus". An inactive filter, or any exception during the lookup, falls back
     * to ic_filter_0.
     */
    private void updateFilterImage(boolean isFilterActive, ArrayList<Group> filterList) {
        ImageView imageFilter = viewBinding.imageFilter;
        try {
            if (isFilterActive) {
                int count = 0;
                for (int i = 0, size = filterList.size(); i < size; ++i) {
                    if (!filterList.get(i).isNotSelected()) {
                        ++count;
                    }
                }

                String resName;
                if (count > MAX_FILTER_NO_TRACK_IMAGE_COUNT) {
                    resName = "ic_filter_" + MAX_FILTER_NO_TRACK_IMAGE_COUNT + "_plus";
                } else {
                    resName = "ic_filter_" + count;
                }
                imageFilter.setImageResource(
                        ResourceHelper.getDrawableResByString(
                                resName));
            } else {
                imageFilter.setImageResource(R.drawable.ic_filter_0);
            }
        } catch (Exception e) {
            BreadcrumbHelper.w(TAG, "updateFilterImage: ", e);
            imageFilter.setImageResource(R.drawable.ic_filter_0);
        }

    }

    /**
     * Builds the fragment through the base builder, then applies the timezone, which stays null if
     * timezone() was never called.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionsFragment> {
        private String timezone;

        @Override
        public ConnectionsFragment build() {
            ConnectionsFragment instance = super.build();

            instance.setTimezone(timezone);

            return instance;
        }

        @Override
        protected Class<ConnectionsFragment> initClass() {
            return ConnectionsFragment.class;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}

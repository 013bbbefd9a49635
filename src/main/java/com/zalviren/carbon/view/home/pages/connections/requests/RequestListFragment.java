/*
 * Shows incoming connection requests in a swipeable list and turns user actions into presenter
 * calls. The Builder sets the sub-component, initial list and timezone on the new fragment.
 * initDagger then uses that sub-component, or creates one from the home activity's component, to
 * inject the presenter. initRecyclerAdapter builds the adapter from the timezone and list. Tapping
 * a row opens a profile dialog whose action accepts a pending request or removes any other one;
 * the add action accepts and a swipe removes. Refresh and retry reattach the swipe helper and ask
 * the presenter to reload.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentRequestListBinding;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.requests.adapter.RequestAdapter;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class RequestListFragment extends BaseListFragment<FragmentRequestListBinding, Connection, RecyclerView, RequestAdapter, RequestListView, RequestListPresenter> implements RequestListView {

    @Inject
    protected RequestListPresenter presenter;

    /**
     * Initial rows handed to the adapter when it is created; setConnectionList replaces the
     * reference, so a call made after the adapter exists does not reach it.
     */
    private ArrayList<Connection> connectionList = new ArrayList<>();
    /**
     * Passed to the adapter at creation; null unless the Builder set one.
     */
    private String timezone;
    /**
     * Created in onViewCreated; resetItemTouchHelper dereferences it, so it must not run before
     * the view is created.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Filled by the Builder or lazily by getConnectionsSubComponent; once set, the same instance
     * is reused.
     */
    private ConnectionsSubComponent connectionsSubComponent;

    @NonNull
    @Override
    public FragmentRequestListBinding inflateBindingView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentRequestListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected RequestListView initBaseView() {
        return this;
    }

    @Override
    protected RequestListPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Puts the multi-state layout into its content state before any data arrives.
        onContentState();

        // The helper is built over listadapter, which must already exist here, and is attached to
        // the request list.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(listadapter, false, true));
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerRequestList);
    }

    @Override
    protected RequestAdapter initRecyclerAdapter() {
        // Three listeners are passed in this order: row tap, add action, dismiss.
        return new RequestAdapter(timezone, connectionList, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                Logger.d(TAG, "onItemClicked() called item with: item = [" + item + "]");
                // The dialog action uses the profile the dialog reports back, but takes the
                // pending flag from the tapped connection captured by this click.
                new ProfileDialogFragment.Builder()
                        .profile(item.getProfile())
                        .itemClickListener(new BaseRecyclerAdapter.ItemClickListener<Profile>() {
                            @Override
                            public void onItemClicked(Profile attendeeProfile) {
                                checkAction(attendeeProfile, item.isPending());
                            }
                        }).show();
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {

            @Override
            public void onItemClicked(Connection item) {
                Logger.d(TAG, "onItemClicked() called add with: item = [" + item + "]");
                // Accepts by the profile's user id, not by an id of the connection itself.
                presenter.addConnection(item.getProfile().getUserId());
            }
        }, new BaseRecyclerAdapter.ItemClickListener<Connection>() {
            @Override
            public void onItemClicked(Connection item) {
                Logger.d(TAG, "onItemClicked() called dismiss with: item = [" + item + "]");
                // Removes by the profile's user id; the presenter decides between a server call
                // and a local attendee update.
                presenter.removeConnection(item.getProfile().getUserId());
            }
        });
    }

    @Override
    public synchronized boolean updateItem(Connection item, boolean notify) {
        // Reattaches the swipe helper first, resetting its state before the row changes.
        resetItemTouchHelper();
        boolean wasUpdated = super.updateItem(item, notify);
        if (wasUpdated && notify) {
            // Runs only when notify was requested and the update took effect: if no items of the
            // item type remain, the empty state is shown. Example: handling the last remaining
            // request leaves a count of 0 and switches to the no-data view.
            if (listadapter.getItemCountAsItemType() < 1) {
                onNoDataState();
            }
        }
        return wasUpdated;
    }

    private void checkAction(Profile attendeeProfile, boolean isPending) {
        Logger.d(TAG, "checkAction() called with: attendeeProfile = [" + attendeeProfile + "], isPending = [" + isPending + "]");
        // Hides the soft keyboard before acting on the dialog choice.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity());
        // A pending request is accepted; any other connection is removed.
        if (isPending) {
            presenter.addConnection(attendeeProfile.getUserId());
        } else {
            presenter.removeConnection(attendeeProfile.getUserId());
        }
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setConnectionList(ArrayList<Connection> connectionList) {
        this.connectionList = connectionList;
    }

    private ConnectionsSubComponent getConnectionsSubComponent() {
        if (connectionsSubComponent == null) {
            // Created once from the activity-wide component and reused by later calls.
            connectionsSubComponent = getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
        }

        return connectionsSubComponent;
    }

    private HomeControllerComponent getHomeControllerComponent() {
        return HomeActivity.getHomeControllerComponent();
    }

    protected void setConnectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
        this.connectionsSubComponent = connectionsSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();

        // Fills the presenter field; initPresenter returns that field, so it is null until this
        // runs.
        getConnectionsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        MultiStateFrameLayout multiStateFrameLayout = viewBinding.multiStateFrameLayoutRequestList;
        multiStateFrameLayout.setNoDataIcon(-1);
        multiStateFrameLayout.setNoDataText(R.string.connections_no_data_text_request);
        return multiStateFrameLayout;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return viewBinding.recyclerRequestList;
    }

    @Override
    protected SwipeRefreshLayout initSwipeRefreshLayout() {
        return viewBinding.swipeRefreshRequestList;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Pull-to-refresh follows the same path as retry.
        onRetry();
    }

    @Override
    public void onRetry() {
        super.onRetry();

        resetItemTouchHelper();

        // The presenter downloads the full incoming list and then reloads the view from Realm.
        presenter.refresh();
    }

    public void resetItemTouchHelper() {
        Logger.d(TAG, "resetItemTouchHelper() called");
        // Detaching and reattaching drops any swipe in progress and binds the helper to the same
        // recycler view again.
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerRequestList);
    }

    /**
     * Holds the values until build, then sets them on the fragment: sub-component, then list, then
     * timezone.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, RequestListFragment> {

        private ArrayList<Connection> connectionList = new ArrayList<>();
        private String timezone;
        private ConnectionsSubComponent connectionsSubComponent;

        public Builder connectionList(ArrayList<Connection> connectionList) {
            this.connectionList = connectionList;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder connectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
            this.connectionsSubComponent = connectionsSubComponent;
            return this;
        }

        @Override
        public RequestListFragment build() {
            // The base builder creates the instance; the values are set on it before it is
            // returned, so they are in place before the fragment is shown.
            RequestListFragment requestListFragment = super.build();

            requestListFragment.setConnectionsSubComponent(connectionsSubComponent);

            requestListFragment.setConnectionList(connectionList);

            requestListFragment.setTimezone(timezone);

            return requestListFragment;
        }

        @Override
        protected Class<RequestListFragment> initClass() {
            return RequestListFragment.class;
        }
    }
}

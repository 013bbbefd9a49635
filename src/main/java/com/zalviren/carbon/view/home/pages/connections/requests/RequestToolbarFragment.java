/*
 * Shows a toolbar screen for connection requests, with a back arrow and a fixed title, and fills
 * its frame_request_list container with a RequestListFragment once the view is created. The nested
 * Builder collects the connection list, the connections subcomponent and the timezone. After the
 * base build creates the instance, it pushes these values in through the protected setters, so
 * they are kept as plain fields on the fragment. The child list receives the same three values,
 * plus the parent container id and an insider flag set to true.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentRequestsToolbarBinding;
import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment;

import java.util.ArrayList;

public class RequestToolbarFragment extends SimpleToolbarFragment<FragmentRequestsToolbarBinding> {
    private ConnectionsSubComponent connectionsSubComponent;
    /**
     * build() always overwrites this with the builder's list, which itself starts empty, so it is
     * null only when null is passed to the builder.
     */
    private ArrayList<Connection> connectionList = new ArrayList<>();
    private String timezone;

    protected void setConnectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
        this.connectionsSubComponent = connectionsSubComponent;
    }

    protected void setConnectionList(ArrayList<Connection> connectionList) {
        this.connectionList = connectionList;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @NonNull
    @Override
    public FragmentRequestsToolbarBinding inflateBindingView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentRequestsToolbarBinding.inflate(layoutInflater, viewGroup, attachToRoot);
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        // The base class reads this limit when back is pressed; this screen uses 1, while
        // EventsFragment uses 2.
        return 1;
    }

    @Override
    protected int initNavigationIconRes() {
        // Uses toolbar directly, so it must already be set when the base class calls this hook;
        // this gives the back arrow a spoken label alongside its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.requests_title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base view setup must finish before the child list is added into this fragment's
        // container.
        super.onViewCreated(view, savedInstanceState);
        openFollowUsListFragment();
    }

    private void openFollowUsListFragment() {
        // A new list fragment is built each time the view is created, so returning here replaces
        // the earlier list with one built from the current field values.
        RequestListFragment requestListFragment = new RequestListFragment.Builder().isInsider(true).parentBaseContainerId(parentBaseContainerId)
                .connectionList(connectionList).connectionsSubComponent(connectionsSubComponent).timezone(timezone).build();
        replaceFragment(R.id.frame_request_list, requestListFragment);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // After the base navigation handling, the arrow acts like the activity's back button.
        activityBackPress();
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, RequestToolbarFragment> {
        private ArrayList<Connection> connectionList = new ArrayList<>();
        private ConnectionsSubComponent connectionsSubComponent;
        private String timezone;

        @Override
        protected Class<RequestToolbarFragment> initClass() {
            return RequestToolbarFragment.class;
        }

        public Builder connectionList(ArrayList<Connection> connectionList) {
            this.connectionList = connectionList;
            return this;
        }

        public Builder connectionsSubComponent(ConnectionsSubComponent connectionsSubComponent) {
            this.connectionsSubComponent = connectionsSubComponent;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        public RequestToolbarFragment build() {
            // super.build() creates the instance, and the setters run only afterwards, so these
            // values are set on the object rather than passed at creation.
            RequestToolbarFragment requestFragment = super.build();
            requestFragment.setConnectionsSubComponent(connectionsSubComponent);
            requestFragment.setConnectionList(connectionList);
            requestFragment.setTimezone(timezone);
            return requestFragment;
        }
    }
}

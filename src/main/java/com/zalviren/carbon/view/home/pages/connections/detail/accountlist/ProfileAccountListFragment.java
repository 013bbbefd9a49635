/*
 * The Builder stores the profile id both on the fragment and in its arguments bundle.
 * onViewCreated reads the id back from the arguments and asks the presenter to load that profile's
 * accounts, and the presenter fills the list. The presenter is injected through a
 * connection-detail subcomponent, which is either passed in by the Builder or built from the home
 * activity's component. A tapped account opens a link built from its type id and detail.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.databinding.FragmentAccountListUserBinding;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * Lists the accounts a connection's profile shares. Tapping one opens its link.
 */
public class ProfileAccountListFragment
        extends BaseListFragment<
                FragmentAccountListUserBinding,
                Account,
                RecyclerView,
                AccountListAdapter,
                ProfileAccountListView,
                ProfileAccountListPresenter>
        implements ProfileAccountListView {

    /**
     * Filled by initDagger, then handed to the base list fragment by initPresenter.
     */
    @Inject
    protected ProfileAccountListPresenter presenterProfileAccountList;

    /**
     * Set by the Builder, or created lazily in getConnectionDetailSubComponent().
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;

    /**
     * Stays 0 when the Builder is not given it.
     */
    private long profileId;

    /**
     * The arguments key for the profile id; the id survives recreation because it is stored in the
     * arguments.
     */
    private static final String ARG_PROFILE_ID = "profile_account_list_profile_id";

    @Override
    protected ProfileAccountListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentAccountListUserBinding inflateBindingView(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return FragmentAccountListUserBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected ProfileAccountListPresenter initPresenter() {
        return presenterProfileAccountList;
    }

    @Override
    protected AccountListAdapter initRecyclerAdapter() {
        // The adapter is built with its click listener, so each row tap reaches onItemClicked with
        // that row's Account.
        return new AccountListAdapter(new BaseRecyclerAdapter.ItemClickListener<Account>() {
            @Override
            public void onItemClicked(Account item) {
                Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                // Opens the account's link with the hosting activity.
                OpenUriProvider.openActionView(getBaseActivity(),
                        AccountHelper.getListItemOpenUrl(item.getTypeId(), item.getDetail()));
            }
        });
    }

    /**
     * A new subcomponent is created only when the Builder supplied none.
     */
    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            // A connections subcomponent is built with a new module, and the detail subcomponent
            // is built from it. The result is cached, so later calls reuse it.
            connectionDetailSubComponent = HomeActivity.getHomeControllerComponent()
                    .createConnectionsSubComponent(new ConnectionsModule())
                    .createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injection fills presenterProfileAccountList after the base setup in super.initDagger().
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutAccountList;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return viewBinding.recyclerAccountList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The argument wins over the field, and the field is used only as the default when the
            // key is missing. For example, a fragment built with profileId(42) and recreated
            // without the Builder has a field of 0, but it reads 42 from the arguments.
            profileId = getArguments().getLong(ARG_PROFILE_ID, profileId);
        }
        // Runs on every view creation, so each new view loads the list again.
        presenterProfileAccountList.executeProfileAccountList(profileId);
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, ProfileAccountListFragment> {
        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long profileId;

        @Override
        public ProfileAccountListFragment build() {
            ProfileAccountListFragment fragment = super.build();
            fragment.connectionDetailSubComponent = connectionDetailSubComponent;
            fragment.profileId = profileId;
            // An existing bundle from super.build() is reused so that its other arguments are
            // kept; a new one is attached only when there is none.
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
                fragment.setArguments(args);
            }
            // Written even when profileId was never set, in which case 0 is stored.
            args.putLong(ARG_PROFILE_ID, profileId);
            return fragment;
        }

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder profileId(long profileId) {
            this.profileId = profileId;
            return this;
        }

        @Override
        protected Class<ProfileAccountListFragment> initClass() {
            return ProfileAccountListFragment.class;
        }
    }
}

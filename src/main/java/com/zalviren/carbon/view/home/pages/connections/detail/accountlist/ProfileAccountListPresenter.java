package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter contract for the accounts a connection's profile shares.
 */
public interface ProfileAccountListPresenter extends BaseListFragmentPresenter<Account, ProfileAccountListView> {

    void executeProfileAccountList(long profileId);
}

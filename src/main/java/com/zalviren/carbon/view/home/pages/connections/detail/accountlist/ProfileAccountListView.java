/*
 * Declares a list fragment view of Account items, adding no members of its own.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface ProfileAccountListView extends BaseListFragmentView<Account> {
}

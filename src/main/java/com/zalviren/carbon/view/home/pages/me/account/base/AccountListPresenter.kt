package com.zalviren.carbon.view.home.pages.me.account.base

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

/**
 * The user's accounts are loaded when the view attaches and follow the store's changes.
 */
interface AccountListPresenter : BaseListFragmentPresenter<Account, AccountListView>

/*
 * Contract the add-account presenter fills: a list of Account items that can also return its
 * hosting fragment, which may be null.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface AccountAddView : BaseListFragmentView<Account> {
    override fun getSelf(): BaseFragment<*, *, *>?
}

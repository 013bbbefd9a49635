package com.zalviren.carbon.view.home.pages.me.account.addaccount

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface AccountAddPresenter : BaseListFragmentPresenter<Account, AccountAddView> {

    /**
     * Adds an account of this type with the detail as typed.
     */
    fun addAccount(typeId: Int, detail: String)
}

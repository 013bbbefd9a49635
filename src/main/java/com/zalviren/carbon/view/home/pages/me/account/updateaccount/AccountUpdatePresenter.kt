/*
 * Adds delete and detail-update actions to the shared account list presenter contract.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter

interface AccountUpdatePresenter : AccountListPresenter {

    fun deleteAccount(account: Account)

    fun updateAccount(account: Account, detail: String)
}

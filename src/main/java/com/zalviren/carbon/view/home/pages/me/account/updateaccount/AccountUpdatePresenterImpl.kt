/*
 * Extends the account list presenter with delete and update requests sent through the
 * AccountInteractor. Each request's subscription goes through addDisposable, so the base presenter
 * tracks it.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import org.apache.commons.beanutils.BeanUtils
import java.lang.reflect.InvocationTargetException

class AccountUpdatePresenterImpl(accountInteractor: AccountInteractor)
    : AccountListPresenterImpl(accountInteractor), AccountUpdatePresenter {

    override fun deleteAccount(account: Account) {
        Logger.d(TAG, "deleteAccount() called with: account = [$account]")

        // onComplete only logs after super, so any visible result of the delete comes from the
        // base observer or the list presenter.
        addDisposable(accountInteractor.deleteAccount(account)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view) {
                override fun onComplete() {
                    super.onComplete()

                    Logger.d(TAG, "onComplete() called")
                }
            }))
    }

    override fun updateAccount(account: Account, detail: String) {
        Logger.d(TAG, "updateAccount() called with: account = [$account]")
        // The update goes to a new Account copied property by property, so the caller's account
        // keeps its old detail and only the copy carries the new one.
        val updatedAccount = Account()
        try {
            BeanUtils.copyProperties(updatedAccount, account)
            updatedAccount.detail = detail
            addDisposable(accountInteractor.updateAccount(updatedAccount)
                .subscribeWith(WorkerDisposableSingleObserver(view, true)))
        } catch (e: IllegalAccessException) {
            BreadcrumbHelper.w(TAG, "updateAccount: ", e)
            view.showSnackbarError(R.string.please_try_again)
        } catch (e: InvocationTargetException) {
            BreadcrumbHelper.w(TAG, "updateAccount: ", e)
            view.showSnackbarError(R.string.please_try_again)
        }

    }

}

/*
 * Fills a list view with a fixed menu of fourteen account types as soon as the presenter attaches,
 * and adds a new account for the user. Each menu entry is an Account made from a numeric type id
 * and that type's visible name. addAccount sends the add request through the interactor as a
 * completable. A progress dialog is shown when the subscription starts and dismissed on either
 * success or error. The subscription is handed to addDisposable.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.enums.AccountTypeVisibleName
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.ArrayList

/**
 * The type Account add presenter.
 */
class AccountAddPresenterImpl
    (private val accountInteractor: AccountInteractor) :
    BaseListFragmentPresenterImpl<Account, AccountAddView>(), AccountAddPresenter {

    // The menu is rebuilt on every attach, so each reattach refills the view with the same
    // entries.
    override fun attachView(view: AccountAddView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // Runs after super.attachView, because setupAccountList writes to view.
        setupAccountList()
    }

    // The second Account argument here is a display name, while in addAccount the same slot
    // carries the user's detail.
    private fun setupAccountList() {
        // Account type ids paired with their visible names
        val accountList = ArrayList<Account>()
        accountList.add(Account(5, AccountTypeVisibleName.EMAIL.typeName))
        accountList.add(Account(8, AccountTypeVisibleName.PHONE.typeName))
        accountList.add(Account(10, AccountTypeVisibleName.WEBSITE.typeName))
        accountList.add(Account(19, AccountTypeVisibleName.ADDRESS.typeName))

        accountList.add(Account(7, AccountTypeVisibleName.LINKEDIN.typeName))
        accountList.add(Account(1, AccountTypeVisibleName.FACEBOOK.typeName))
        accountList.add(Account(2, AccountTypeVisibleName.TWITTER.typeName))
        accountList.add(Account(3, AccountTypeVisibleName.INSTAGRAM.typeName))
        accountList.add(Account(6, AccountTypeVisibleName.SNAPCHAT.typeName))
        accountList.add(Account(16, AccountTypeVisibleName.YOUTUBE.typeName))

        accountList.add(Account(9, AccountTypeVisibleName.SKYPE.typeName))
        accountList.add(Account(20, AccountTypeVisibleName.SLACK.typeName))
        accountList.add(Account(21, AccountTypeVisibleName.WECHAT.typeName))
        accountList.add(Account(11, AccountTypeVisibleName.PINTEREST.typeName))
        // Entries reach the view in the order they were added: the first four, then the next six,
        // then the last four.
        view.fillItemList(accountList)
    }

    // The interactor's result value is dropped by ignoreElement, so the observer only learns
    // whether the add succeeded or failed.
    override fun addAccount(typeId: Int, detail: String) {
        Logger.d(TAG, "addAccount() called with: typeId = [$typeId], detail = [$detail]")
        // The dialog is created before subscribing but is shown only when onStart fires.
        val progressDialog: FrameProgressDialog = CarbonApp.getInstance().dialogManager.createProgressDialog()
        addDisposable(accountInteractor.addAccount(Account(typeId, detail))
            .ignoreElement()
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                // Each override calls super first and only then touches the dialog.
                override fun onComplete() {
                    super.onComplete()
                    progressDialog.dismiss()
                }

                // Dismissing here too keeps a failed add from leaving the dialog on screen.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    progressDialog.dismiss()
                }

                override fun onStart() {
                    super.onStart()
                    progressDialog.show()
                }
            }))
    }
}

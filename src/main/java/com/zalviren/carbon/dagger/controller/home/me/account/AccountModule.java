/*
 * Wraps the account interactor from the enclosing graph in one presenter per account screen: list,
 * add and update. All three providers share one shape. Adding a screen means adding an interface,
 * an Impl taking the interactor, and a provider returning the interface.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenterImpl;

import dagger.Provides;

/**
 * Presenters of the account list, add and update screens, all over the account interactor. Every
 * method is unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class AccountModule {

    @Provides
    AccountAddPresenter provideAccountAddPresenter(AccountInteractor accountInteractor) {
        return new AccountAddPresenterImpl(accountInteractor);
    }

    @Provides
    AccountListPresenter provideAccountListPresenter(AccountInteractor accountInteractor) {
        return new AccountListPresenterImpl(accountInteractor);
    }

    /**
     * Receives the same interactor binding as the other two. Dagger binds it by the
     * AccountUpdatePresenter return type.
     */
    @Provides
    AccountUpdatePresenter provideAccountUpdatePresenter(AccountInteractor accountInteractor) {
        return new AccountUpdatePresenterImpl(accountInteractor);
    }
}

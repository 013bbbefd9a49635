package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;

import dagger.Subcomponent;

/**
 * Child of the Me subcomponent that injects the account list, add, update and edit screens.
 */
@Subcomponent(modules = {AccountModule.class})
public interface AccountSubComponent {
    void inject(EditAccountsFragment fragment);

    void inject(AccountListFragment fragment);

    void inject(AccountUpdateFragment fragment);

    void inject(AccountAddFragment fragment);
}

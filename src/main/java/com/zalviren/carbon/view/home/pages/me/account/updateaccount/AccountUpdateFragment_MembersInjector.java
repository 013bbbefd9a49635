/*
 * Injects an AccountUpdateFragment, which the code shows is an AccountListFragment: the inherited
 * list presenter is set through the base injector's static method, then the update presenter
 * through this class's own. Two providers feed these, one per field, and each is asked for a value
 * once per injectMembers call. Either create factory builds the injector; the javax.inject version
 * adapts its providers first.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountUpdateFragment_MembersInjector implements MembersInjector<AccountUpdateFragment> {
  /**
   * Supplies the presenter for the presenterAccountList field reached through AccountListFragment.
   */
  private final Provider<AccountListPresenter> presenterAccountListProvider;

  private final Provider<AccountUpdatePresenter> accountUpdatePresenterProvider;

  public AccountUpdateFragment_MembersInjector(
      Provider<AccountListPresenter> presenterAccountListProvider,
      Provider<AccountUpdatePresenter> accountUpdatePresenterProvider) {
    this.presenterAccountListProvider = presenterAccountListProvider;
    this.accountUpdatePresenterProvider = accountUpdatePresenterProvider;
  }

  public static MembersInjector<AccountUpdateFragment> create(
      Provider<AccountListPresenter> presenterAccountListProvider,
      Provider<AccountUpdatePresenter> accountUpdatePresenterProvider) {
    return new AccountUpdateFragment_MembersInjector(presenterAccountListProvider, accountUpdatePresenterProvider);
  }

  public static MembersInjector<AccountUpdateFragment> create(
      javax.inject.Provider<AccountListPresenter> presenterAccountListProvider,
      javax.inject.Provider<AccountUpdatePresenter> accountUpdatePresenterProvider) {
    return new AccountUpdateFragment_MembersInjector(Providers.asDaggerProvider(presenterAccountListProvider), Providers.asDaggerProvider(accountUpdatePresenterProvider));
  }

  @Override
  public void injectMembers(AccountUpdateFragment instance) {
    // Reusing the base injector keeps that field's injection in one place; the base field is set
    // first, then this type's own, the same base-then-derived order the liker-list injector
    // follows.
    AccountListFragment_MembersInjector.injectPresenterAccountList(instance, presenterAccountListProvider.get());
    injectAccountUpdatePresenter(instance, accountUpdatePresenterProvider.get());
  }

  public static void injectAccountUpdatePresenter(AccountUpdateFragment instance,
      AccountUpdatePresenter accountUpdatePresenter) {
    instance.accountUpdatePresenter = accountUpdatePresenter;
  }
}

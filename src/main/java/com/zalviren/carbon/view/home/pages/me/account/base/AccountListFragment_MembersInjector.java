/*
 * Injects the AccountListPresenter into an AccountListFragment, taking one presenter from the
 * stored provider on each injectMembers call.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountListFragment_MembersInjector implements MembersInjector<AccountListFragment> {
  private final Provider<AccountListPresenter> presenterAccountListProvider;

  public AccountListFragment_MembersInjector(
      Provider<AccountListPresenter> presenterAccountListProvider) {
    this.presenterAccountListProvider = presenterAccountListProvider;
  }

  public static MembersInjector<AccountListFragment> create(
      Provider<AccountListPresenter> presenterAccountListProvider) {
    return new AccountListFragment_MembersInjector(presenterAccountListProvider);
  }

  public static MembersInjector<AccountListFragment> create(
      javax.inject.Provider<AccountListPresenter> presenterAccountListProvider) {
    // Wrapping lets javax.inject callers reach the constructor that expects Dagger's Provider.
    return new AccountListFragment_MembersInjector(Providers.asDaggerProvider(presenterAccountListProvider));
  }

  @Override
  public void injectMembers(AccountListFragment instance) {
    injectPresenterAccountList(instance, presenterAccountListProvider.get());
  }

  /**
   * Also called by the update-account injector for AccountUpdateFragment, a subtype, so changing
   * its signature or the field it writes affects that fragment's injection too.
   */
  public static void injectPresenterAccountList(AccountListFragment instance,
      AccountListPresenter presenterAccountList) {
    instance.presenterAccountList = presenterAccountList;
  }
}

/*
 * Injects an AccountAddFragment's presenter: the stored provider is asked for one
 * AccountAddPresenter per injectMembers call, and the result is written straight into the
 * fragment's presenterAccountAdd field.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountAddFragment_MembersInjector implements MembersInjector<AccountAddFragment> {
  private final Provider<AccountAddPresenter> presenterAccountAddProvider;

  public AccountAddFragment_MembersInjector(
      Provider<AccountAddPresenter> presenterAccountAddProvider) {
    this.presenterAccountAddProvider = presenterAccountAddProvider;
  }

  public static MembersInjector<AccountAddFragment> create(
      Provider<AccountAddPresenter> presenterAccountAddProvider) {
    return new AccountAddFragment_MembersInjector(presenterAccountAddProvider);
  }

  public static MembersInjector<AccountAddFragment> create(
      javax.inject.Provider<AccountAddPresenter> presenterAccountAddProvider) {
    // Adapts the javax.inject provider to Dagger's Provider type before constructing.
    return new AccountAddFragment_MembersInjector(Providers.asDaggerProvider(presenterAccountAddProvider));
  }

  @Override
  public void injectMembers(AccountAddFragment instance) {
    injectPresenterAccountAdd(instance, presenterAccountAddProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null presenter coming from the provider is stored as
   * is.
   */
  public static void injectPresenterAccountAdd(AccountAddFragment instance,
      AccountAddPresenter presenterAccountAdd) {
    instance.presenterAccountAdd = presenterAccountAdd;
  }
}

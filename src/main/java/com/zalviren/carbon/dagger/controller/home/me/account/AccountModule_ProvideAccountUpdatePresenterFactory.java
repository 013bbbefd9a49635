/*
 * Builds AccountUpdatePresenter objects on request. get() takes an AccountInteractor from the
 * stored provider, hands it to AccountModule's update presenter method, and throws if that method
 * returns null. The static provideAccountUpdatePresenter does the module call and null check, so
 * code holding a module and an interactor can get a presenter without building a factory.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountModule_ProvideAccountUpdatePresenterFactory implements Provider<AccountUpdatePresenter> {
  /**
   * Owns no state beyond this module and the provider below, both fixed at construction.
   */
  private final AccountModule module;

  /**
   * Read on every get(), so repeated calls may or may not share an interactor depending on how
   * this provider was bound.
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountUpdatePresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountUpdatePresenter get() {
    // Interactor first, then module. An exception from the provider skips presenter construction
    // entirely.
    return provideAccountUpdatePresenter(module, accountInteractorProvider.get());
  }

  /**
   * This overload wraps its javax.inject provider with Providers.asDaggerProvider first. The overload after it
   * takes a dagger provider and stores it directly.
   */
  public static AccountModule_ProvideAccountUpdatePresenterFactory create(AccountModule module,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountUpdatePresenterFactory(module, Providers.asDaggerProvider(accountInteractorProvider));
  }

  public static AccountModule_ProvideAccountUpdatePresenterFactory create(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountUpdatePresenterFactory(module, accountInteractorProvider);
  }

  public static AccountUpdatePresenter provideAccountUpdatePresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    // Preconditions.checkNotNullFromProvides turns a null from the module method into a
    // NullPointerException, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountUpdatePresenter(accountInteractor));
  }
}

/*
 * Builds AccountListPresenter objects on request. Each get() fetches an AccountInteractor from the
 * stored provider and passes it to the matching AccountModule method, then rejects a null result.
 * The constructor, fields and get() follow the same shape as the other account presenter
 * factories, differing only in the presenter type and the module method called.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountModule_ProvideAccountListPresenterFactory implements Provider<AccountListPresenter> {
  /**
   * Holds the AccountModule instance whose provideAccountListPresenter method builds each
   * presenter.
   */
  private final AccountModule module;

  /**
   * Asked for a fresh value on each get(), so sharing of interactors is decided by this provider's
   * own binding.
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountListPresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountListPresenter get() {
    // The provider call runs before the module call, so a failure there stops construction.
    return provideAccountListPresenter(module, accountInteractorProvider.get());
  }

  /**
   * Takes a javax.inject provider and runs it through Providers.asDaggerProvider before storing it. The next
   * overload accepts a dagger provider and keeps it unchanged.
   */
  public static AccountModule_ProvideAccountListPresenterFactory create(AccountModule module,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountListPresenterFactory(module, Providers.asDaggerProvider(accountInteractorProvider));
  }

  public static AccountModule_ProvideAccountListPresenterFactory create(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountListPresenterFactory(module, accountInteractorProvider);
  }

  public static AccountListPresenter provideAccountListPresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    // A null returned by the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountListPresenter(accountInteractor));
  }
}

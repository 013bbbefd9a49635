/*
 * Builds AccountAddPresenter objects on request. Each get() call fetches an AccountInteractor from
 * the stored provider, passes it to the AccountModule method that constructs the presenter, and
 * rejects a null result before returning it. Either create overload yields an equivalent factory,
 * so callers pick whichever matches the provider type they hold.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccountModule_ProvideAccountAddPresenterFactory implements Provider<AccountAddPresenter> {
  /**
   * The module that does the actual construction, kept for the factory's whole life and reused on
   * every get() call.
   */
  private final AccountModule module;

  /**
   * Queried on every get() call, so whether presenters share one interactor depends on how that
   * provider is bound, not on this class.
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountAddPresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountAddPresenter get() {
    // The interactor is fetched first and only then handed to the module. If the provider throws,
    // the module method is never reached.
    return provideAccountAddPresenter(module, accountInteractorProvider.get());
  }

  /**
   * Overload for javax.inject providers: the argument goes through Providers.asDaggerProvider before being
   * stored, while the overload below stores its dagger provider as given.
   */
  public static AccountModule_ProvideAccountAddPresenterFactory create(AccountModule module,
      javax.inject.Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountAddPresenterFactory(module, Providers.asDaggerProvider(accountInteractorProvider));
  }

  public static AccountModule_ProvideAccountAddPresenterFactory create(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountAddPresenterFactory(module, accountInteractorProvider);
  }

  public static AccountAddPresenter provideAccountAddPresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this method and get() never hand out null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAddPresenter(accountInteractor));
  }
}

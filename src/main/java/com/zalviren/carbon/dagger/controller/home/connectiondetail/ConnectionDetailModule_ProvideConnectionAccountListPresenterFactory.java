/*
 * Supplies a ProfileAccountListPresenter on demand by asking ConnectionDetailModule to build one
 * from an AccountInteractor. The factory keeps the module and an account interactor provider. Each
 * get() pulls an interactor from that provider and passes both to the static provide method, which
 * rejects a null result. The two create overloads differ only in whether the interactor provider
 * must first be wrapped as a Dagger provider.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory implements Provider<ProfileAccountListPresenter> {
  private final ConnectionDetailModule module;

  /**
   * Queried on every get(), so this provider's own scoping decides whether presenters share one
   * interactor.
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  public ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory(
      ConnectionDetailModule module, Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public ProfileAccountListPresenter get() {
    return provideConnectionAccountListPresenter(module, accountInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory create(
      ConnectionDetailModule module, javax.inject.Provider<AccountInteractor> accountInteractorProvider) {
    return new ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory(module, Providers.asDaggerProvider(accountInteractorProvider));
  }

  public static ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory create(
      ConnectionDetailModule module, Provider<AccountInteractor> accountInteractorProvider) {
    return new ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory(module, accountInteractorProvider);
  }

  public static ProfileAccountListPresenter provideConnectionAccountListPresenter(
      ConnectionDetailModule instance, AccountInteractor accountInteractor) {
    // A null from the module method becomes a NullPointerException carrying this message rather
    // than a null presenter.
    return Preconditions.checkNotNull(instance.provideConnectionAccountListPresenter(accountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates the MeToolbarPresenter by passing a UserInteractor and an AccountInteractor, each drawn
 * from its own stored provider, to MeModule.provideMeToolbarPresenter. Construction only records
 * the module and the two providers, so no interactor is touched until get() is called. Each get()
 * resolves both interactors again and null-checks the presenter that the module returns.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MeModule_ProvideMeToolbarPresenterFactory implements Provider {
    private final MeModule module;
    private final Provider<UserInteractor> userInteractorProvider;
    /**
     * Paired with userInteractorProvider and needed for every presenter this factory builds; a
     * failure in either lookup stops get() before the module is reached.
     */
    private final Provider<AccountInteractor> accountInteractorProvider;

    public static MeModule_ProvideMeToolbarPresenterFactory create(MeModule module, javax.inject.Provider<UserInteractor> userInteractorProvider, javax.inject.Provider<AccountInteractor> accountInteractorProvider) {
        return new MeModule_ProvideMeToolbarPresenterFactory(module, Providers.asDaggerProvider(userInteractorProvider), Providers.asDaggerProvider(accountInteractorProvider));
    }

    public static MeModule_ProvideMeToolbarPresenterFactory create(MeModule module, Provider<UserInteractor> userInteractorProvider, Provider<AccountInteractor> accountInteractorProvider) {
        return new MeModule_ProvideMeToolbarPresenterFactory(module, userInteractorProvider, accountInteractorProvider);
    }

    @Override
    public MeToolbarPresenter get() {
        // The user interactor is fetched before the account interactor, because Java evaluates
        // arguments left to right.
        return provideMeToolbarPresenter(this.module, this.userInteractorProvider.get(), this.accountInteractorProvider.get());
    }

    public MeModule_ProvideMeToolbarPresenterFactory(MeModule module, Provider<UserInteractor> userInteractorProvider, Provider<AccountInteractor> accountInteractorProvider) {
        this.module = module;
        this.userInteractorProvider = userInteractorProvider;
        this.accountInteractorProvider = accountInteractorProvider;
    }

    public static MeToolbarPresenter provideMeToolbarPresenter(MeModule module, UserInteractor userInteractor, AccountInteractor accountInteractor) {
        // A NullPointerException results if MeModule returns null for the toolbar presenter.
        return (MeToolbarPresenter) Preconditions.checkNotNullFromProvides(module.provideMeToolbarPresenter(userInteractor, accountInteractor));
    }
}

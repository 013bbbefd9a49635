package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the Me tab toolbar. The method is unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class MeModule {

    @Provides
    MeToolbarPresenter provideMeToolbarPresenter(UserInteractor userInteractor,
                                                 AccountInteractor accountInteractor) {
        return new MeToolbarPresenterImpl(userInteractor, accountInteractor);
    }
}

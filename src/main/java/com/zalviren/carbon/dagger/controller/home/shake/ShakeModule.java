/*
 * Builds the presenters of the shake flow: the shake screen itself with no dependencies, the
 * location picker over the shake interactor, and the results list over the connection interactor.
 * The providers carry no scope annotation. The shake scope on the subcomponent therefore does not
 * make any of them shared, and each injection gets its own presenter.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.view.home.pages.shake.ShakePresenter;
import com.zalviren.carbon.view.home.pages.shake.ShakePresenterImpl;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenterImpl;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenterImpl;

import dagger.Provides;

/**
 * Presenters of the shake screen, the location picker and the shake results. Every method is
 * unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class ShakeModule {

    @Provides
    LocationPresenter provideLocationPresenter(ShakeInteractor shakeInteractor) {
        return new LocationPresenterImpl(shakeInteractor);
    }

    @Provides
    ShakePresenter provideShakePresenter() {
        return new ShakePresenterImpl();
    }

    @Provides
    ShakerResultPresenter provideShakerResultPresenter(ConnectionInteractor connectionInteractor) {
        return new ShakerResultPresenterImpl(connectionInteractor);
    }
}

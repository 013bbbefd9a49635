package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenterImpl;

import dagger.Provides;

/**
 * Presenter of the event's poll list. The method is unscoped, so each request builds a new
 * presenter.
 */
@dagger.Module
public class PollingModule {

    @Provides
    PollingListFragmentPresenter providePollingToolbarPresenter(EventInteractor interactor) {
        return new PollingListFragmentPresenterImpl(interactor);
    }
}

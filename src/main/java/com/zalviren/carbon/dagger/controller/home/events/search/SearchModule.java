/*
 * Builds the presenters of the event search flow: the search screen, the access code dialog and
 * the result lists for past and upcoming events. Every provider takes only the event interactor
 * from the enclosing graph and wraps it in a new Impl. The past and upcoming result providers
 * build the same SearchResultPresenterImpl type.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenterImpl;

import dagger.Provides;

/**
 * Presenters of the event search screen, its past and upcoming result lists and the access code
 * dialog. Every method is unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class SearchModule {

    @Provides
    AccessCodeDialogFragmentPresenter provideAccessCodeDialogPresenter(EventInteractor eventInteractor) {
        return new AccessCodeDialogFragmentPresenterImpl(eventInteractor);
    }

    @Provides
    SearchResultPresenter providePastSearchResultListPresenter(EventInteractor eventInteractor) {
        return new SearchResultPresenterImpl(eventInteractor);
    }

    /**
     * The search screen presenter is a separate instance from the result list presenters, so state
     * held in its own fields is not seen by them.
     */
    @Provides
    SearchFragmentPresenter provideSearchPresenter(EventInteractor eventInteractor) {
        return new SearchFragmentPresenterImpl(eventInteractor);
    }

    @Provides
    SearchResultPresenter provideUpcomingSearchResultListPresenter(EventInteractor eventInteractor) {
        return new SearchResultPresenterImpl(eventInteractor);
    }
}

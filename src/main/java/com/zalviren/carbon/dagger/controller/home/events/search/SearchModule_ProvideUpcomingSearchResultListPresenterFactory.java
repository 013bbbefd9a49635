/*
 * Produces the SearchResultPresenter for upcoming search results through
 * SearchModule.provideUpcomingSearchResultListPresenter, giving it an EventInteractor fetched from
 * the stored provider. It matches the past-results factory field for field. Only the module method
 * it calls differs.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchModule_ProvideUpcomingSearchResultListPresenterFactory implements Provider {
    private final SearchModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public static SearchModule_ProvideUpcomingSearchResultListPresenterFactory create(SearchModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        // The javax.inject.Provider is adapted once, here; every later get() reads from the
        // resulting wrapper.
        return new SearchModule_ProvideUpcomingSearchResultListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
    }

    public static SearchModule_ProvideUpcomingSearchResultListPresenterFactory create(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvideUpcomingSearchResultListPresenterFactory(module, eventInteractorProvider);
    }

    @Override
    public SearchResultPresenter get() {
        // The field is final and set only in the constructor, so the same provider serves every
        // call.
        return provideUpcomingSearchResultListPresenter(this.module, this.eventInteractorProvider.get());
    }

    public SearchModule_ProvideUpcomingSearchResultListPresenterFactory(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static SearchResultPresenter provideUpcomingSearchResultListPresenter(SearchModule module, EventInteractor eventInteractor) {
        // The null check runs on every call, so a module method that returns null only some of the
        // time fails at the call that gets the null.
        return (SearchResultPresenter) Preconditions.checkNotNullFromProvides(module.provideUpcomingSearchResultListPresenter(eventInteractor));
    }
}

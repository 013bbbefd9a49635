/*
 * Produces the SearchResultPresenter bound for past search results by delegating to
 * SearchModule.providePastSearchResultListPresenter. It shares its return type with the
 * upcoming-results factory in this package. The two are told apart only by the module method they
 * call. The stored EventInteractor provider is queried once per get(), and the result of the
 * module call is null-checked before it is returned.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchModule_ProvidePastSearchResultListPresenterFactory implements Provider {
    private final SearchModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public static SearchModule_ProvidePastSearchResultListPresenterFactory create(SearchModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvidePastSearchResultListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
    }

    /**
     * Takes an existing dagger.internal.Provider as is; only the javax.inject overload needs an
     * adapter.
     */
    public static SearchModule_ProvidePastSearchResultListPresenterFactory create(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvidePastSearchResultListPresenterFactory(module, eventInteractorProvider);
    }

    @Override
    public SearchResultPresenter get() {
        // Both the interactor lookup and the module call happen on every get(), with no caching
        // between them.
        return providePastSearchResultListPresenter(this.module, this.eventInteractorProvider.get());
    }

    public SearchModule_ProvidePastSearchResultListPresenterFactory(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static SearchResultPresenter providePastSearchResultListPresenter(SearchModule module, EventInteractor eventInteractor) {
        return (SearchResultPresenter) Preconditions.checkNotNullFromProvides(module.providePastSearchResultListPresenter(eventInteractor));
    }
}

/*
 * Supplies the SearchFragmentPresenter by handing SearchModule an EventInteractor obtained from
 * the stored provider. Either create overload or the public constructor can build the factory.
 * get() and the static provideSearchPresenter helper then do the same work, except that the helper
 * takes the interactor directly instead of through a provider.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchModule_ProvideSearchPresenterFactory implements Provider {
    private final SearchModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public static SearchModule_ProvideSearchPresenterFactory create(SearchModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvideSearchPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
    }

    public static SearchModule_ProvideSearchPresenterFactory create(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvideSearchPresenterFactory(module, eventInteractorProvider);
    }

    @Override
    public SearchFragmentPresenter get() {
        // Resolving the interactor here, on each call, lets the provider decide whether the same
        // EventInteractor or a new one is handed over.
        return provideSearchPresenter(this.module, this.eventInteractorProvider.get());
    }

    public SearchModule_ProvideSearchPresenterFactory(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static SearchFragmentPresenter provideSearchPresenter(SearchModule module, EventInteractor eventInteractor) {
        // A null from the module method makes checkNotNullFromProvides throw a
        // NullPointerException.
        return (SearchFragmentPresenter) Preconditions.checkNotNullFromProvides(module.provideSearchPresenter(eventInteractor));
    }
}

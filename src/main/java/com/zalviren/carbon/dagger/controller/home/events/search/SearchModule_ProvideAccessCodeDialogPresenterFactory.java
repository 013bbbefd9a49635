/*
 * Builds an AccessCodeDialogFragmentPresenter from SearchModule, giving it the EventInteractor
 * taken from the stored provider. The create overloads and the constructor only store the module
 * and the provider. Each get() then pulls an EventInteractor and routes it through the static
 * provideAccessCodeDialogPresenter helper, which can also be called directly with an interactor
 * and no factory instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchModule_ProvideAccessCodeDialogPresenterFactory implements Provider {
    private final SearchModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public static SearchModule_ProvideAccessCodeDialogPresenterFactory create(SearchModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvideAccessCodeDialogPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
    }

    public static SearchModule_ProvideAccessCodeDialogPresenterFactory create(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new SearchModule_ProvideAccessCodeDialogPresenterFactory(module, eventInteractorProvider);
    }

    @Override
    public AccessCodeDialogFragmentPresenter get() {
        // No result is stored, so two get() calls ask the module twice; whether they return the
        // same presenter object depends on the module method.
        return provideAccessCodeDialogPresenter(this.module, this.eventInteractorProvider.get());
    }

    public SearchModule_ProvideAccessCodeDialogPresenterFactory(SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static AccessCodeDialogFragmentPresenter provideAccessCodeDialogPresenter(SearchModule module, EventInteractor eventInteractor) {
        // A null result from SearchModule.provideAccessCodeDialogPresenter fails here with a
        // NullPointerException, so null never reaches the injected field.
        return (AccessCodeDialogFragmentPresenter) Preconditions.checkNotNullFromProvides(module.provideAccessCodeDialogPresenter(eventInteractor));
    }
}

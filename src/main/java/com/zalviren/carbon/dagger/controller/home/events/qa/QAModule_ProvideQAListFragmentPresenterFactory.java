/*
 * Supplies a QAListFragmentPresenter on demand by calling QAModule's provide method with an
 * EventInteractor taken from a stored provider. Either create overload, or the constructor, only
 * records the module and the provider. The work happens in get(), which fetches an EventInteractor
 * and passes it through the static provideQAListFragmentPresenter helper. Nothing is cached here,
 * so every get() reaches the module method again.
 */
package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.qanda.QAListFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class QAModule_ProvideQAListFragmentPresenterFactory implements Provider {
    private final QAModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    public static QAModule_ProvideQAListFragmentPresenterFactory create(QAModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        // The javax.inject.Provider is wrapped with Providers.asDaggerProvider because the constructor only takes
        // dagger.internal.Provider.
        return new QAModule_ProvideQAListFragmentPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
    }

    /**
     * Overload for a provider that is already a dagger.internal.Provider, which is stored as is
     * with no adapter.
     */
    public static QAModule_ProvideQAListFragmentPresenterFactory create(QAModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new QAModule_ProvideQAListFragmentPresenterFactory(module, eventInteractorProvider);
    }

    @Override
    public QAListFragmentPresenter get() {
        // The interactor is resolved here on each call, not in the constructor, so building the
        // factory never touches the EventInteractor binding.
        return provideQAListFragmentPresenter(this.module, this.eventInteractorProvider.get());
    }

    public QAModule_ProvideQAListFragmentPresenterFactory(QAModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static QAListFragmentPresenter provideQAListFragmentPresenter(QAModule module, EventInteractor eventInteractor) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a caller of get() never receives a null presenter.
        return (QAListFragmentPresenter) Preconditions.checkNotNullFromProvides(module.provideQAListFragmentPresenter(eventInteractor));
    }
}

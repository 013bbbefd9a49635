/*
 * Supplies an AgendaStateFragmentPresenter for injection. Each get() resolves an EventInteractor
 * from the stored provider and passes it, with the AgendaModule, to the static
 * provideAgendaStateFragmentPresenter, which calls the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaModule_ProvideAgendaStateFragmentPresenterFactory implements Provider {
    private final AgendaModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    /**
     * Each javax.inject provider passes through Providers.asDaggerProvider to become the dagger.internal.Provider
     * the constructor stores.
     */
    public static AgendaModule_ProvideAgendaStateFragmentPresenterFactory create(AgendaModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaModule_ProvideAgendaStateFragmentPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
 
    }

    /**
     * Takes a dagger.internal.Provider directly, so the provider is stored without wrapping.
     */
    public static AgendaModule_ProvideAgendaStateFragmentPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaModule_ProvideAgendaStateFragmentPresenterFactory(module, eventInteractorProvider);
 
    }

        @Override
    public AgendaStateFragmentPresenter get() {
    // The EventInteractor is fetched anew on each call rather than cached in this factory.
    return provideAgendaStateFragmentPresenter(module, eventInteractorProvider.get());
  }

    public AgendaModule_ProvideAgendaStateFragmentPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
  this.module = module;
  this.eventInteractorProvider = eventInteractorProvider;
  }

  public static AgendaStateFragmentPresenter provideAgendaStateFragmentPresenter(AgendaModule module, EventInteractor eventInteractor) {
  // Preconditions.checkNotNullFromProvides throws NullPointerException if the module method
  // returns null, so callers never receive a null presenter.
  return Preconditions.checkNotNullFromProvides(module.provideAgendaStateFragmentPresenter( eventInteractor));
  }
}

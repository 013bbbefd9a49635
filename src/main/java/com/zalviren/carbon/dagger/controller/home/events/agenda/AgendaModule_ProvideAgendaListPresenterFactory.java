/*
 * Builds an AgendaListPresenter on demand for injection. get() pulls an EventInteractor, a
 * SessionInteractor and an OpenUriProvider from the stored providers. It hands them, with the
 * AgendaModule, to the static provideAgendaListPresenter, which delegates to the module and
 * rejects a null result. The create overloads and the constructor only capture the module and
 * providers, so no dependency is resolved until get() runs.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaModule_ProvideAgendaListPresenterFactory implements Provider {
    private final AgendaModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<SessionInteractor> sessionInteractorProvider;
    private final Provider<OpenUriProvider> openUriProvider;

    /**
     * Overload for javax.inject providers. Each one passes through Providers.asDaggerProvider so the constructor
     * receives the dagger.internal.Provider type it stores.
     */
    public static AgendaModule_ProvideAgendaListPresenterFactory create(AgendaModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<SessionInteractor> sessionInteractorProvider, javax.inject.Provider<OpenUriProvider> openUriProvider) {
        return new AgendaModule_ProvideAgendaListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(openUriProvider));
 
    }

    /**
     * Overload for callers that already hold dagger.internal.Provider instances; they are stored
     * as given, with no wrapping and no null check.
     */
    public static AgendaModule_ProvideAgendaListPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
        return new AgendaModule_ProvideAgendaListPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, openUriProvider);
 
    }

        @Override
    public AgendaListPresenter get() {
    // Each provider is queried on every call, in parameter order, so whether instances are shared
    // depends on those providers; a null provider field surfaces here as a NullPointerException.
    return provideAgendaListPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProvider.get());
  }

    public AgendaModule_ProvideAgendaListPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
  this.module = module;
  this.eventInteractorProvider = eventInteractorProvider;
  this.sessionInteractorProvider = sessionInteractorProvider;
  this.openUriProvider = openUriProvider;
  }

  /**
   * Static so a caller can build the presenter from already-resolved dependencies without a
   * factory instance. A null module throws NullPointerException before the module method runs, and
   * a null result from the module makes checkNotNullFromProvides throw.
   */
  public static AgendaListPresenter provideAgendaListPresenter(AgendaModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
  return Preconditions.checkNotNullFromProvides(module.provideAgendaListPresenter( eventInteractor, sessionInteractor, openUriProvider));
  }
}

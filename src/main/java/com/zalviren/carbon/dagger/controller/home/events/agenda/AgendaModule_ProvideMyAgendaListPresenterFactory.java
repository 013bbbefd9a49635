/*
 * Supplies a MyAgendaListPresenter for injection from an EventInteractor, a SessionInteractor and
 * an OpenUriProvider. The create overloads and the constructor only capture the AgendaModule and
 * the three providers. get() resolves each provider and hands the values to the static
 * provideMyAgendaListPresenter, which delegates to the module and rejects a null presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaModule_ProvideMyAgendaListPresenterFactory implements Provider {
    private final AgendaModule module;
    private final Provider<EventInteractor> eventInteractorProvider;
    private final Provider<SessionInteractor> sessionInteractorProvider;
    private final Provider<OpenUriProvider> openUriProvider;

    /**
     * Each javax.inject provider is wrapped with Providers.asDaggerProvider so the constructor
     * gets the dagger.internal.Provider type it stores.
     */
    public static AgendaModule_ProvideMyAgendaListPresenterFactory create(AgendaModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider, javax.inject.Provider<SessionInteractor> sessionInteractorProvider, javax.inject.Provider<OpenUriProvider> openUriProvider) {
        return new AgendaModule_ProvideMyAgendaListPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider), Providers.asDaggerProvider(sessionInteractorProvider), Providers.asDaggerProvider(openUriProvider));
 
    }

    /**
     * Takes dagger.internal.Provider arguments and stores them unchanged.
     */
    public static AgendaModule_ProvideMyAgendaListPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
        return new AgendaModule_ProvideMyAgendaListPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, openUriProvider);
 
    }

        @Override
    public MyAgendaListPresenter get() {
    // All three providers are queried on every call, in parameter order; this factory caches
    // nothing, so instance reuse depends on the providers and the module.
    return provideMyAgendaListPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProvider.get());
  }

    public AgendaModule_ProvideMyAgendaListPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProvider) {
  this.module = module;
  this.eventInteractorProvider = eventInteractorProvider;
  this.sessionInteractorProvider = sessionInteractorProvider;
  this.openUriProvider = openUriProvider;
  }

  /**
   * The module result is returned only through Preconditions.checkNotNullFromProvides.
   */
  public static MyAgendaListPresenter provideMyAgendaListPresenter(AgendaModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
  // If the module method returns null, checkNotNullFromProvides throws NullPointerException; a
  // null module fails earlier, on the call itself.
  return Preconditions.checkNotNullFromProvides(module.provideMyAgendaListPresenter( eventInteractor, sessionInteractor, openUriProvider));
  }
}

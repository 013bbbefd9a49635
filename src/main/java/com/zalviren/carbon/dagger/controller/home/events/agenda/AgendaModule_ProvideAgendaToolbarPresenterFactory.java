/*
 * Supplies an AgendaToolbarPresenter for injection. get() resolves the EventInteractor through the
 * stored provider and delegates to the static provideAgendaToolbarPresenter, which asks the
 * AgendaModule for the presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaModule_ProvideAgendaToolbarPresenterFactory implements Provider {
    private final AgendaModule module;
    private final Provider<EventInteractor> eventInteractorProvider;

    /**
     * Converts the javax.inject provider with Providers.asDaggerProvider so the constructor
     * receives the dagger.internal.Provider type it stores.
     */
    public static AgendaModule_ProvideAgendaToolbarPresenterFactory create(AgendaModule module, javax.inject.Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaModule_ProvideAgendaToolbarPresenterFactory(module, Providers.asDaggerProvider(eventInteractorProvider));
 
    }

    /**
     * The provider is already of the dagger.internal type, so it is stored as given.
     */
    public static AgendaModule_ProvideAgendaToolbarPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaModule_ProvideAgendaToolbarPresenterFactory(module, eventInteractorProvider);
 
    }

        @Override
    public AgendaToolbarPresenter get() {
    // Resolution happens per call: the factory holds no presenter or interactor, so every get()
    // goes through the module again.
    return provideAgendaToolbarPresenter(module, eventInteractorProvider.get());
  }

    public AgendaModule_ProvideAgendaToolbarPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
  this.module = module;
  this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * The module result is returned only through Preconditions.checkNotNullFromProvides. A null module throws
   * NullPointerException on this call.
   */
  public static AgendaToolbarPresenter provideAgendaToolbarPresenter(AgendaModule module, EventInteractor eventInteractor) {
  return Preconditions.checkNotNullFromProvides(module.provideAgendaToolbarPresenter( eventInteractor));
  }
}

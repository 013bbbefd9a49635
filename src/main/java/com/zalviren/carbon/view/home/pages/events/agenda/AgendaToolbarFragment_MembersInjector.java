/*
 * Fills the presenterAgendaToolbar field of an AgendaToolbarFragment from a provider that is held
 * until injection time. A caller builds the injector with the constructor or either create
 * overload, then calls injectMembers on each fragment. That call asks the provider once and stores
 * the result through the public static setter.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AgendaToolbarFragment_MembersInjector implements MembersInjector<AgendaToolbarFragment> {
  private final Provider<AgendaToolbarPresenter> presenterAgendaToolbarProvider;

  public AgendaToolbarFragment_MembersInjector(
      Provider<AgendaToolbarPresenter> presenterAgendaToolbarProvider) {
    this.presenterAgendaToolbarProvider = presenterAgendaToolbarProvider;
  }

  public static MembersInjector<AgendaToolbarFragment> create(
      Provider<AgendaToolbarPresenter> presenterAgendaToolbarProvider) {
    return new AgendaToolbarFragment_MembersInjector(presenterAgendaToolbarProvider);
  }

  public static MembersInjector<AgendaToolbarFragment> create(
      javax.inject.Provider<AgendaToolbarPresenter> presenterAgendaToolbarProvider) {
    return new AgendaToolbarFragment_MembersInjector(Providers.asDaggerProvider(presenterAgendaToolbarProvider));
  }

  @Override
  public void injectMembers(AgendaToolbarFragment instance) {
    // The provider is read once per call, so each fragment injected gets whatever the provider
    // returns at that moment, and a null result is stored unchanged.
    injectPresenterAgendaToolbar(instance, presenterAgendaToolbarProvider.get());
  }

  public static void injectPresenterAgendaToolbar(
      AgendaToolbarFragment instance, AgendaToolbarPresenter presenterAgendaToolbar) {
    instance.presenterAgendaToolbar = presenterAgendaToolbar;
  }
}

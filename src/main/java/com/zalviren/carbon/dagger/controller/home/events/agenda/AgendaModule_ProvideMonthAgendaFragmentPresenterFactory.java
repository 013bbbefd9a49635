/*
 * Supplies a MonthAgendaFragmentPresenter for injection. With no dependencies to resolve, get()
 * simply forwards the stored AgendaModule to the static provideMonthAgendaFragmentPresenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AgendaModule_ProvideMonthAgendaFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

        @Override
    public MonthAgendaFragmentPresenter get() {
    return provideMonthAgendaFragmentPresenter(module);
  }

    public AgendaModule_ProvideMonthAgendaFragmentPresenterFactory(AgendaModule module) {
  this.module = module;
  }

  public static AgendaModule_ProvideMonthAgendaFragmentPresenterFactory create(AgendaModule module) {
  return new AgendaModule_ProvideMonthAgendaFragmentPresenterFactory(module);
  }

  public static MonthAgendaFragmentPresenter provideMonthAgendaFragmentPresenter(AgendaModule module) {
  // Whatever the module method returns passes through checkNotNullFromProvides, which throws
  // NullPointerException on null instead of returning it.
  return Preconditions.checkNotNullFromProvides(module.provideMonthAgendaFragmentPresenter());
  }
}

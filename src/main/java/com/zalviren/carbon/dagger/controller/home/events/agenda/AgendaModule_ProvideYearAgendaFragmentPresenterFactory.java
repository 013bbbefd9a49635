/*
 * Supplies a YearAgendaFragmentPresenter for injection. get() takes no dependencies and forwards
 * the stored AgendaModule to the static provideYearAgendaFragmentPresenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AgendaModule_ProvideYearAgendaFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

        @Override
    public YearAgendaFragmentPresenter get() {
    return provideYearAgendaFragmentPresenter(module);
  }

    /**
     * The module is stored without a null check, so a null module only fails when get() reaches
     * the module method call.
     */
    public AgendaModule_ProvideYearAgendaFragmentPresenterFactory(AgendaModule module) {
  this.module = module;
  }

  public static AgendaModule_ProvideYearAgendaFragmentPresenterFactory create(AgendaModule module) {
  return new AgendaModule_ProvideYearAgendaFragmentPresenterFactory(module);
  }

  public static YearAgendaFragmentPresenter provideYearAgendaFragmentPresenter(AgendaModule module) {
  return Preconditions.checkNotNullFromProvides(module.provideYearAgendaFragmentPresenter());
  }
}

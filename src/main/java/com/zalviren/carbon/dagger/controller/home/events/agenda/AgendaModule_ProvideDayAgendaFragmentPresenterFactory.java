/*
 * Supplies a DayAgendaFragmentPresenter for injection. The presenter needs no dependencies, so
 * get() only forwards the stored AgendaModule to the static provideDayAgendaFragmentPresenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AgendaModule_ProvideDayAgendaFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

        @Override
    public DayAgendaFragmentPresenter get() {
    return provideDayAgendaFragmentPresenter(module);
  }

    public AgendaModule_ProvideDayAgendaFragmentPresenterFactory(AgendaModule module) {
  this.module = module;
  }

  public static AgendaModule_ProvideDayAgendaFragmentPresenterFactory create(AgendaModule module) {
  return new AgendaModule_ProvideDayAgendaFragmentPresenterFactory(module);
  }

  public static DayAgendaFragmentPresenter provideDayAgendaFragmentPresenter(AgendaModule module) {
  // checkNotNullFromProvides throws NullPointerException if the module returns null, and a null
  // module fails before that, on the method call.
  return Preconditions.checkNotNullFromProvides(module.provideDayAgendaFragmentPresenter());
  }
}

/*
 * Sets the single presenter field of a DayAgendaFragment. The provider is kept from construction
 * and asked for a value only when injectMembers runs, so each injected fragment receives whatever
 * that provider gives on that call.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DayAgendaFragment_MembersInjector implements MembersInjector<DayAgendaFragment> {
  private final Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider;

  public DayAgendaFragment_MembersInjector(
      Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider) {
    this.presenterDayAgendaProvider = presenterDayAgendaProvider;
  }

  public static MembersInjector<DayAgendaFragment> create(
      Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider) {
    return new DayAgendaFragment_MembersInjector(presenterDayAgendaProvider);
  }

  /**
   * The javax.inject provider is adapted to the Dagger Provider type, so both factories build the
   * same injector.
   */
  public static MembersInjector<DayAgendaFragment> create(
      javax.inject.Provider<DayAgendaFragmentPresenter> presenterDayAgendaProvider) {
    return new DayAgendaFragment_MembersInjector(Providers.asDaggerProvider(presenterDayAgendaProvider));
  }

  @Override
  public void injectMembers(DayAgendaFragment instance) {
    injectPresenterDayAgenda(instance, presenterDayAgendaProvider.get());
  }

  /**
   * This is a plain field write that a caller can use on its own, and the value is stored as
   * given, null included.
   */
  public static void injectPresenterDayAgenda(DayAgendaFragment instance,
      DayAgendaFragmentPresenter presenterDayAgenda) {
    instance.presenterDayAgenda = presenterDayAgenda;
  }
}

/*
 * Injection entry for the eight agenda fragments. Each is filled from AgendaModule and every
 * ancestor binding, including EventLandingModule's, because EventLandingSubComponent creates this
 * child.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the agenda screens and creates the agenda
 * detail children.
 */
@Subcomponent(modules = {AgendaModule.class})
public interface AgendaSubComponent {
    // Each call returns a new child component built with the given module. AgendaModule's bindings
    // stay visible inside the child, so session detail fragments can request agenda presenters
    // too. Two calls give two independent children, and their unscoped presenters are never
    // shared.
    AgendaDetailSubComponent createAgendaDetailSubComponent(AgendaDetailModule module);

    void inject(AgendaToolbarFragment fragment);

    void inject(AgendaListFragment fragment);

    void inject(MyAgendaListFragment fragment);

    void inject(AgendaStateFragment fragment);

    void inject(HappeningNowFragment fragment);

    void inject(DayAgendaFragment fragment);

    void inject(MonthAgendaFragment fragment);

    void inject(YearAgendaFragment fragment);
}

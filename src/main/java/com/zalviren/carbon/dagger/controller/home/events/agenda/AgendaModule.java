/*
 * Maps every agenda presenter interface to its Impl. Dagger selects a method by return type
 * whenever AgendaSubComponent, or a child such as AgendaDetailSubComponent, injects a field of
 * that type. The dependencies fall into three groups. The all-sessions list, my-agenda list and
 * happening-now screens take EventInteractor, SessionInteractor and OpenUriProvider, with
 * happening-now also taking MeetingInteractor. The toolbar and state screens take only
 * EventInteractor. The day, month and year views take nothing from the graph. None of these
 * dependencies is bound here, so each must be resolvable from an ancestor component.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenter;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragmentPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Provides;

/**
 * Presenters of the agenda screens: the lists, the toolbar, the state screen and the now, day,
 * month and year views. Every method is unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class AgendaModule {

    /**
     * Example: if AgendaListFragment and MyAgendaListFragment are both injected, this method and
     * provideMyAgendaListPresenter each run once. The result is two separate presenters, each
     * built from the same three dependency types.
     */
    @Provides
    AgendaListPresenter provideAgendaListPresenter(EventInteractor eventInteractor,
                                                   SessionInteractor sessionInteractor,
                                                   OpenUriProvider openUriProvider) {
        return new AgendaListPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    @Provides
    AgendaStateFragmentPresenter provideAgendaStateFragmentPresenter(EventInteractor eventInteractor) {
        return new AgendaStateFragmentPresenterImpl(eventInteractor);
    }

    /**
     * The toolbar and the state screen each get their own presenter, even though both are built
     * from EventInteractor alone.
     */
    @Provides
    AgendaToolbarPresenter provideAgendaToolbarPresenter(EventInteractor eventInteractor) {
        return new AgendaToolbarPresenterImpl(eventInteractor);
    }

    /**
     * Takes no arguments. The day, month and year presenters are built with default constructors
     * and receive no dependency from Dagger.
     */
    @Provides
    DayAgendaFragmentPresenter provideDayAgendaFragmentPresenter() {
        return new DayAgendaFragmentPresenterImpl();
    }

    /**
     * This is the only method in this module that needs MeetingInteractor. If the ancestor graph
     * stops binding it, the build breaks through this method.
     */
    @Provides
    HappeningNowFragmentPresenter provideHappeningNowFragmentPresenter(EventInteractor eventInteractor,
                                                                       SessionInteractor sessionInteractor,
                                                                       MeetingInteractor meetingInteractor,
                                                                       OpenUriProvider openUriProvider) {
        return new HappeningNowFragmentPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider);
    }

    @Provides
    MonthAgendaFragmentPresenter provideMonthAgendaFragmentPresenter() {
        return new MonthAgendaFragmentPresenterImpl();
    }

    @Provides
    MyAgendaListPresenter provideMyAgendaListPresenter(EventInteractor eventInteractor,
                                                       SessionInteractor sessionInteractor,
                                                       OpenUriProvider openUriProvider) {
        return new MyAgendaListPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    @Provides
    YearAgendaFragmentPresenter provideYearAgendaFragmentPresenter() {
        return new YearAgendaFragmentPresenterImpl();
    }
}

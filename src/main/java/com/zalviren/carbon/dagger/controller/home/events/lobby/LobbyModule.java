/*
 * Builds the presenters for the event lobby screen: one toolbar presenter and one per lobby module
 * kind (carousel or grid item lists, agenda, countdown, description, happening-now, image and live
 * stream list). Each provider takes the interactors and the URI opener it needs as parameters.
 * Dagger fills those from the graph the module is installed in, since this module binds none of
 * them itself. Dagger matches bindings by return type, so a fragment asking for a presenter
 * interface gets the Impl built here. The countdown, description and image presenters need no
 * dependencies.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenterImpl;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.Provides;

/**
 * Presenters of the lobby toolbar and its modules. Every method is unscoped, so each request
 * builds a new presenter.
 */
@dagger.Module
public class LobbyModule {

    /**
     * The carousel and grid item list presenters are built the same way, from the event interactor
     * alone. Only the presenter type that the requesting fragment declares decides which one it
     * gets.
     */
    @Provides
    CarouselLobbyItemListPresenter provideCarouselLobbyItemListPresenter(EventInteractor eventInteractor) {
        return new CarouselLobbyItemListPresenterImpl(eventInteractor);
    }

    @Provides
    GridLobbyItemListPresenter provideGridLobbyItemListPresenter(EventInteractor eventInteractor) {
        return new GridLobbyItemListPresenterImpl(eventInteractor);
    }

    /**
     * Needs the session interactor and the URI opener besides the event interactor. The argument
     * order in the constructor call must match the Impl's constructor, while the parameter order
     * here is free, since Dagger resolves each parameter by type.
     */
    @Provides
    LobbyAgendaPresenter provideLobbyAgendaPresenter(EventInteractor eventInteractor,
                                                     SessionInteractor sessionInteractor,
                                                     OpenUriProvider openUriProvider) {
        return new LobbyAgendaPresenterImpl(eventInteractor, sessionInteractor, openUriProvider);
    }

    @Provides
    LobbyCountdownPresenter provideLobbyCountdownPresenter() {
        return new LobbyCountdownPresenterImpl();
    }

    @Provides
    LobbyDescriptionPresenter provideLobbyDescriptionPresenter() {
        return new LobbyDescriptionPresenterImpl();
    }

    /**
     * Takes the most dependencies in this module: the agenda presenter's three plus the meeting
     * interactor.
     */
    @Provides
    LobbyHappeningNowPresenter provideLobbyHappeningNowPresenter(EventInteractor eventInteractor,
                                                                 SessionInteractor sessionInteractor,
                                                                 MeetingInteractor meetingInteractor,
                                                                 OpenUriProvider openUriProvider) {
        return new LobbyHappeningNowPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider);
    }

    @Provides
    LobbyImagePresenter provideLobbyImagePresenter() {
        return new LobbyImagePresenterImpl();
    }

    @Provides
    LobbyLiveStreamListPresenter provideLobbyLiveStreamListPresenter(EventInteractor eventInteractor) {
        return new LobbyLiveStreamListPresenterImpl(eventInteractor);
    }

    /**
     * The method name says lobby presenter but the bound type is the toolbar presenter. Dagger
     * only looks at the return type, so renaming the method changes no binding.
     */
    @Provides
    LobbyToolbarPresenter provideLobbyPresenter(EventInteractor eventInteractor) {
        return new LobbyToolbarPresenterImpl(eventInteractor);
    }
}

/*
 * Declares the injector for the lobby fragments: each inject method fills that fragment's injected
 * members from LobbyModule, AgendaModule and whatever the parent graph binds, which this child
 * inherits. Dagger injects by the parameter's declared type. A new lobby fragment therefore needs
 * its own inject method here, and passing a subclass instance injects only the members the
 * declared class and its supertypes hold.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the lobby toolbar and its modules.
 * AgendaModule is installed too, for the happening-now presenter of the lobby.
 */
@Subcomponent(modules = {LobbyModule.class, AgendaModule.class})
public interface LobbySubComponent {
    void inject(LobbyHappeningNowFragment lobbyHappeningNowFragment);

    void inject(LobbyCountdownFragment lobbyCountdownFragment);

    void inject(LobbyDescriptionFragment lobbyDescriptionFragment);

    void inject(LobbyImageFragment lobbyImageFragment);

    void inject(GridLobbyItemListFragment gridLobbyItemListFragment);

    void inject(CarouselLobbyItemListFragment carouselLobbyItemListFragment);

    void inject(LobbyLiveStreamListFragment lobbyLiveStreamListFragment);

    void inject(LobbyAgendaFragment lobbyAgendaFragment);

    void inject(LobbyToolbarFragment lobbyToolbarFragment);
}

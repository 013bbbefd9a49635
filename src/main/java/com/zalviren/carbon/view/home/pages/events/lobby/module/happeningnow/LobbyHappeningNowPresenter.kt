/*
 * Adds to the happening-now presenter a setter for the lobby block whose sessions it loads.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter

interface LobbyHappeningNowPresenter : HappeningNowFragmentPresenter {

    fun initLobbyBlockId(blockId: Long)
}

/*
 * Adds no members to the happening-now view contract for the lobby.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentView

interface LobbyHappeningNowView : HappeningNowFragmentView

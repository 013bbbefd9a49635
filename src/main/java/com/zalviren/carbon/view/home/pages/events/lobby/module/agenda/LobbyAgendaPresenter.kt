/*
 * Declares the agenda presenter contract for Session items shown in a LobbyAgendaView, adding
 * live, replay, join and agenda component actions.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

interface LobbyAgendaPresenter :
    BaseLobbyChildListPresenter<Session, LobbyAgendaView> {

    fun openLiveData(eventId: Long, session: Session)

    fun openReplayData(eventId: Long, session: Session)

    /**
     * reminderOption is nullable, so a join status update may be sent without any reminder choice.
     */
    fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?)

    fun openAgendaComponent(eventId: Long?)

}

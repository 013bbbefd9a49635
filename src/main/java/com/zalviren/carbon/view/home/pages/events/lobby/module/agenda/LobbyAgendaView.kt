/*
 * Declares what the agenda page must show: the session list, the agenda component screen, conflict
 * and join error dialogs, and the selected day, plus the timezone it reports.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView
import com.drarerex.frame.model.Day

interface LobbyAgendaView : BaseLobbyChildListView<Session> {


    fun openAgendaComponentFragment(component: Component)

    fun showSessionConflictDialog(
        title: String, description: String,
        conflictedSessions: ArrayList<ConflictedSession>
    )

    fun showSessionJoinErrorDialog(title: String?, message: String?)

    /**
     * Header rows are Session objects too; LobbyAgendaSessionAdapter tells them apart from session
     * rows by listItemType.
     */
    fun fillSessionList(
        sessionAndHeaderList: ArrayList<Session>,
        hasMoreSessions: Boolean
    )

    fun getTimeZone(): String

    fun updateDayView(day: Day)

}

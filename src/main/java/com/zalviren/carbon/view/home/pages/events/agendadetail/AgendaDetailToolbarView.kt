package com.zalviren.carbon.view.home.pages.events.agendadetail

import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface AgendaDetailToolbarView : BaseToolbarFragmentView {

    /**
     * Builds the screen for the session; a null session closes it.
     */
    fun setupView(inputSession: Session?)

    /**
     * The session shown, or null before it is loaded.
     */
    fun getSession(): Session?

    fun updateSession(session: Session, isJoined: Boolean)

    fun showSessionJoinErrorDialog(message: String)

    fun showSessionConflictDialog(title: String, description: String, conflictedSessions: ArrayList<ConflictedSession>)
}

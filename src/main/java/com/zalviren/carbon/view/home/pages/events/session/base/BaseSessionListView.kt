/*
 * Declares what a session list screen must offer its presenter beyond the generic list view: its
 * RecyclerView, a dialog for a failed join, and a dialog listing conflicting sessions.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.list.BaseListFragmentView
import java.util.ArrayList

interface BaseSessionListView : BaseListFragmentView<Session> {
    val recyclerView : RecyclerView

    fun showSessionJoinErrorDialog(title: String, message: String)

    fun showSessionConflictDialog(
        title: String,
        description: String,
        conflictedSessions: ArrayList<ConflictedSession>
    )
}

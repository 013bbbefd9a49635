/*
 * Builds the header text for a session's participant list by looking up the session by sessionId.
 * A session with a capacity limit gets a "joined" header built from the participant total and the
 * capacity. An unlimited or unknown session falls back to the paginated adapter's default header.
 * participantHeaderText is a synchronized property that returns the same text.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.SessionHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.ResourceHelper

class SessionParticipantsAdapter(
    timezone:String,
    private val sessionId: Long,
    itemList: ArrayList<Attendee>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>,
    addClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>
) : PeopleAdapter(timezone, itemList, itemClickListener, addClickListener) {

    @Synchronized
    override fun getHeaderText(): CharSequence {
        // The let block always returns from the function, so the elvis branch below runs only when
        // getSession finds no session for sessionId.
        SessionHelper.getSession(sessionId)
            ?.let { session ->
                return if (session.isSessionLimited) {
                    // the count argument is already a formatted string, so the placeholder is switched to %s
                    String.format(
                        ResourceHelper.getStringById(R.string.joined_count).replace("%1\$d", "%1\$s", false),
                        ResourceHelper.getStringById(
                            R.string.session_attendee_count,
                            getTotalParticipantCount(),
                            session.capacity
                        )
                    )
                } else {
                    // Unlimited sessions show no capacity, so the base header is used.
                    super.getHeaderText()
                }
            }
            ?: return super.getHeaderText()
    }

    /**
     * The getter and getHeaderText lock the same adapter instance, and the lock is reentrant, so
     * calling one from the other cannot deadlock.
     */
    val participantHeaderText: CharSequence
        @Synchronized get() = getHeaderText()
}

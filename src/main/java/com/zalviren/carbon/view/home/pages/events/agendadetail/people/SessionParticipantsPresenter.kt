/*
 * Adds to the paginated attendee presenter a load call that takes the event, component and session
 * ids together.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenter

interface SessionParticipantsPresenter : BasePaginatedAttendeeListPresenter<Attendee, SessionParticipantsView> {
    fun executeAttendeeList(eventId: Long, componentId: Long, sessionId: Long)
}

/*
 * Binds the paginated attendee list view to Attendee items; it declares no members of its own.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListView

interface SessionParticipantsView : BasePaginatedAttendeeListView<Attendee>

/*
 * Declares an open attendee adapter that passes its timezone, list and both click listeners
 * unchanged to BasePaginatedAttendeeAdapter; SessionParticipantsAdapter extends it to replace the
 * header text.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

open class PeopleAdapter(
        timezone: String,
        itemList: ArrayList<Attendee>,
        itemClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>,
        addClickListener: BaseRecyclerAdapter.ItemClickListener<Attendee>)
    : BasePaginatedAttendeeAdapter<Attendee>(
        timezone, itemList, itemClickListener, addClickListener)

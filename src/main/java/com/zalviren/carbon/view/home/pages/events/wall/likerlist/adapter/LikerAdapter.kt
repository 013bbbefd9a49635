/*
 * Lists MiniAttendee likers with the shared paginated attendee adapter as its base.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist.adapter

import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import java.util.ArrayList

/**
 * Forwards the timezone and both click listeners to the base class and starts with an empty
 * ArrayList.
 */
class LikerAdapter(
    timezone: String?,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<MiniAttendee>,
    addClickListener: BaseRecyclerAdapter.ItemClickListener<MiniAttendee>
) : BasePaginatedAttendeeAdapter<MiniAttendee>(timezone, ArrayList(), itemClickListener, addClickListener)

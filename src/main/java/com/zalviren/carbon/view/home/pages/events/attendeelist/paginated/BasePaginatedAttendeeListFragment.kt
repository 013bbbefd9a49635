/*
 * Base fragment for attendee lists filled page by page, which reads the total count and the full
 * item list from the list adapter instead of keeping its own copy. isPageFetchingActive is fixed
 * to true and prepareList does nothing, so subclasses get paging without preparing the list
 * locally. The nested Builder only narrows the generic types of the base builder.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter

abstract class BasePaginatedAttendeeListFragment<ViewBindingType : ViewBinding, AttendeeType : AttendeeItem?, AttendeeAdapterType : BasePaginatedAttendeeAdapter<AttendeeType>?, AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>?, AttendeeListPresenterType : BasePaginatedAttendeeListPresenter<AttendeeType, AttendeeListViewType>> : BaseAttendeeListFragment<ViewBindingType, AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>(), BasePaginatedAttendeeListView<AttendeeType> {
    @Synchronized
    override fun getTotalItemCount(): Long {
        // With no adapter yet the total reads as 0.
        return if (listadapter != null) listadapter!!.totalParticipantCount else 0
    }

    @Synchronized
    override fun setTotalItemCount(totalItemCount: Long) {
        // The superclass is updated first; the adapter's count is set only when an adapter exists,
        // so a count set before the adapter is created is not stored there.
        super.setTotalItemCount(totalItemCount)
        if (listadapter != null) {
            listadapter!!.totalParticipantCount = totalItemCount
        }
    }

    override fun isPageFetchingActive(): Boolean {
        return true
    }

    override fun prepareList(attendeeList: ArrayList<AttendeeType>) {}
    override fun getWholeItemList(): ArrayList<AttendeeType> {
        // Returns a new ArrayList, so callers can change it without touching the adapter's list; a
        // missing adapter or list yields an empty list.
        return if (listadapter != null && listadapter!!.wholeItemList != null) ArrayList(listadapter!!.wholeItemList!!) else ArrayList()
    }

    abstract class Builder<ViewBindingType : ViewBinding, AttendeeType : AttendeeItem?, BuilderType : Builder<ViewBindingType, AttendeeType, BuilderType, *>, AttendeeListFragmentType : BasePaginatedAttendeeListFragment<ViewBindingType, AttendeeType, *, *, *>> : BaseAttendeeListFragment.Builder<ViewBindingType, AttendeeType, BuilderType, AttendeeListFragmentType>()
}

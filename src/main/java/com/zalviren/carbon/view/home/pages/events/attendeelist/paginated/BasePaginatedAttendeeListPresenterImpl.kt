/*
 * Presenter for paginated attendee lists: after the base class handles a component id, it either
 * starts paginated loading or, when no component is set, reports the failure and leaves the
 * screen.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.paginated

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.drarerex.frame.provider.helper.Logger

open class BasePaginatedAttendeeListPresenterImpl<AttendeeType : AttendeeItem?, AttendeeListViewType : BasePaginatedAttendeeListView<AttendeeType>> constructor(eventInteractor: EventInteractor,  attendeeInteractor: AttendeeInteractor, connectionInteractor: ConnectionInteractor) : BaseAttendeeListPresenterImpl<AttendeeType, AttendeeListViewType>(eventInteractor, attendeeInteractor, connectionInteractor), BasePaginatedAttendeeListPresenter<AttendeeType, AttendeeListViewType> {
    override fun executeAttendeeList(componentId: Long) {
        super.executeAttendeeList(componentId)
        // component is checked only after the base call has run for componentId.
        if (component != null) {
            executePaginatedList()
        } else {
            // The exception is built only to log and carry its message and is not thrown; the view
            // then shows the empty state, a toast with that message, and goes back.
            val e: Throwable = NullPointerException("Component is null with this id: $componentId")
            Logger.e(TAG, "executeAttendeeList: ", e)
            view.onNoDataState()
            view.showToast(e.message)
            view.onBackPressed()
        }
    }
}

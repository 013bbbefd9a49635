/*
 * Loads a session's attendees page by page through SessionInteractor, following the base's dynamic
 * next link, and a missing link means the first page. On the first page, the current user is put
 * at index 0 when they have joined the session and removed when they haven't. A join count header,
 * copied from the first item, is then placed ahead of the list. Appended pages only have the
 * current user taken out. If the first load fails while offline, it shows a snackbar and falls
 * back to a stored attendee copy. UpdateSessionEvent keeps the user's own row and the total in
 * step.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.reactivex.rxjava3.core.Single

class SessionParticipantsPresenterImpl(eventInteractor: EventInteractor,
                                       attendeeInteractor: AttendeeInteractor,
                                       connectionInteractor: ConnectionInteractor,
                                       private val sessionInteractor: SessionInteractor) : BasePaginatedAttendeeListPresenterImpl<Attendee, SessionParticipantsView>(eventInteractor, attendeeInteractor, connectionInteractor), SessionParticipantsPresenter {
    /**
     * Both are set by executeAttendeeList before loading starts; while either is null, the fetch
     * yields an empty list.
     */
    private var eventId: Long? = null
    private var sessionId: Long? = null

    private fun addJoinCountHeader(attendeeList: ArrayList<Attendee>) {
        // An empty page gets no header, so the view receives an empty list.
        if (ListUtils.isListNotEmpty(attendeeList)) {
            // This runs after handleMyself, so the header can be a copy of the user's own
            // attendee.
            attendeeList.add(0, makeJoinCountHeader(attendeeList[0]))
        }
    }

    @Synchronized
    private fun fetchAttendeeListTask(): Single<ArrayList<Attendee>> {
        // getDynamicUrl is read on each subscription, so every page uses the link current at that
        // moment.
        return Single.fromCallable { getDynamicUrl() }
                .flatMap { nextLink: String? ->
                    if (null != eventId && null != sessionId) {
                        return@flatMap sessionInteractor.getAttendeeListPage(
                                !TextUtilsFrame.isNotEmpty(nextLink), nextLink,
                                eventId!!, componentId, sessionId!!)
                                .flatMap { paginationData -> handlePaginationData(paginationData) }
                    }
                    // Missing ids give an empty list rather than an error.
                    return@flatMap Single.just(ArrayList<Attendee>())
                }
    }

    /**
     * If the user has joined the session, their own attendee goes to index 0 unless it is already
     * present. If not joined, it is removed. This applies to first pages; appended pages only drop it.
     */
    private fun handleMyself(inputList: ArrayList<Attendee>): ArrayList<Attendee> {
        eventId?.let {
            AttendeeHelper.getMyEventAttendee(it)?.let { myself ->
                if (shouldMyselfExist()) {
                    // The contains check stops a second copy when the server already returned the
                    // user.
                    if (!inputList.contains(myself)) {
                        inputList.add(0, myself)
                    }
                } else {
                    inputList.remove(myself)
                }
            }
        }
        return inputList
    }

    @Synchronized
    private fun makeJoinCountHeader(inputAttendee: Attendee?): Attendee {
        var newHeader: Attendee? = null
        try {
            if (null != inputAttendee) {
                // The copy keeps the first attendee's other properties; if copying throws, the
                // error is logged and a bare Attendee(-1) is used.
                newHeader = ListUtils.copyObjectProperties(inputAttendee, Attendee::class.java)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "makeJoinCountHeader: ", e)
        }
        // list item type 1 marks the join count header
        return if (null != newHeader) {
            // Both branches return id -1 with list item type 1, which the comparator and the
            // fragment treat as the header.
            newHeader.id = -1
            newHeader.setListItemType(1)
            newHeader
        } else {
            val attendee = Attendee(-1)
            attendee.setListItemType(1)
            attendee
        }
    }

    @Synchronized
    private fun shouldMyselfExist(): Boolean {
        // False whenever sessionId is null.
        return sessionId != null && SessionHelper.isJoined(SessionHelper.getSession(sessionId!!))
    }

    override fun addItemList(inputList: ArrayList<Attendee>) {
        eventId?.let { AttendeeHelper.getMyEventAttendee(it)?.let { myself -> inputList.remove(myself) } }
        super.addItemList(inputList)
    }

    override fun executeAttendeeList(eventId: Long, componentId: Long, sessionId: Long) {
        // The ids are stored first because the base load started below runs fetchAttendeeListTask,
        // which reads them.
        this.eventId = eventId
        this.sessionId = sessionId
        executeAttendeeList(componentId)
    }

    override fun fillItemList(attendeeList: ArrayList<Attendee>) {
        var attendeeList = attendeeList
        // handleMyself must run before addJoinCountHeader, because the header copies whatever sits
        // at index 0.
        attendeeList = handleMyself(attendeeList)
        addJoinCountHeader(attendeeList)
        super.fillItemList(attendeeList)
    }

    override fun getInitialLoadTask(): Single<ArrayList<Attendee>> {
        return fetchAttendeeListTask()
                .onErrorResumeNext { throwable ->
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        view.showSnackbarError(R.string.error_no_connection)
                        sessionId?.let {
                            return@onErrorResumeNext eventInteractor.getHolderAttendeesCopy(realm, 2, componentId, it)
                        }
                    }
                    Single.error(throwable)
                }
    }

    override fun getLoadMoreTask(): Single<ArrayList<Attendee>> {
        // Later pages have no offline fallback, so their errors pass through.
        return fetchAttendeeListTask()
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.d(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        if (null != sessionId) {
            val session = updateSessionEvent.`object`
            // Events for other sessions are ignored entirely, including their counts.
            if (null != session && sessionId == session.id) {
                eventId?.let {
                    AttendeeHelper.getMyEventAttendee(it)?.let { myAttendee ->
                        if (!SessionHelper.isJoined(session)) {
                            // If the user has left, their own attendee is passed to updateItem
                            // with flag true.
                            view.updateItem(myAttendee, true)
                        } else {
                            val fullList = view.getWholeItemList()
                            // For an empty list, the header goes in at 0 first, so the user's row
                            // at index 1 follows it.
                            if (!ListUtils.isListNotEmpty(fullList)) {
                                view.insertItem(0, makeJoinCountHeader(myAttendee))
                            }
                            if (!fullList.contains(myAttendee)) {
                                view.insertItem(1, myAttendee)
                            }
                        }
                    }
                }
                // Runs for every event about this session, joined or not; in the fragment, this
                // also refreshes both headers.
                view.setTotalItemCount(session.attendeeCount)
            }
        }
    }

    override fun initComparatorToSort(): Comparator<Attendee> {
        // The profile is read once, when the comparator is built, not on each comparison.
        val currentProfile = SessionManager.getCurrentProfile()
        // Header first, then the current user's own entry
        return Comparator { o1, o2 ->
            if (o1.listItemType == 1) {
                return@Comparator -1
            } else if (o2.listItemType == 1) {
                return@Comparator 1
            }
            if (o1.profile.id == currentProfile.id) {
                return@Comparator -1
            } else if (o2.profile.id == currentProfile.id) {
                return@Comparator 1
            }
            // Example: the header against the user's row gives -1, so the header comes first; two
            // other attendees compare as 0.
            0
        }
    }
}

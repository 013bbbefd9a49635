/*
 * Filters and binds an agenda list that mixes meeting rows, session rows and time-header rows. A
 * row is shown only if filterCondition passes: meetings need the active day, headers need header
 * selection switched on, and sessions need both the day check and the lane (track) check.
 * getItemViewType maps meetings to type 3 and every other row to its listItemType, and
 * initViewHolder and onBindViewHolder branch on the same values, so those three must stay in step.
 * The adapter opens its own Realm at construction and closes it in unbindAdapter.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingViewHolder
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionViewHolder
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm
import java.time.LocalDate

/**
 * The two listeners that are not passed to SessionAdapter are wired to the live-stream and
 * recording buttons in initViewHolder; JvmOverloads lets Java callers leave out the recording
 * listener, in which case no recording click is attached.
 */
open class AgendaAdapter @JvmOverloads constructor(
    sessionItemClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
    addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
    timezone: String,
    isSessionReminderEnabled: Boolean,
    protected val liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
    private val viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session>? = null
) : SessionAdapter(
    sessionItemClickListener,
    addClickListener,
    timezone,
    isSessionReminderEnabled
), LaneFilterAdapterCallback<Session, Track> {

    /**
     * Only null-checked in inSameDay; the real date comparison uses localDateActiveDay, so both
     * values must be set together through setActiveDay.
     */
    private var activeDay: Day? = null

    private var laneAvailable = false
    /**
     * Holds only the tracks the user has selected; setLaneList rebuilds it and checkLaneCondition
     * reads it.
     */
    private val trackList = ArrayList<Track>()

    private var selectAllActive = false
    /**
     * Decides whether sessions that have no tracks pass the lane filter; by default they are
     * shown.
     */
    private var noLaneActive = true

    override fun isLaneAvailable() = laneAvailable
    override fun setLaneAvailable(laneAvailable: Boolean) { this.laneAvailable = laneAvailable }
    override fun isSelectAllActive() = selectAllActive
    override fun setSelectAllActive(selectAllActive: Boolean) { this.selectAllActive = selectAllActive }
    override fun isNoLaneActive() = noLaneActive
    override fun setNoLaneActive(noLaneActive: Boolean) { this.noLaneActive = noLaneActive }

    /**
     * Opened when the adapter is created and closed only in unbindAdapter; the initializer of
     * isNotInPersonEvent below reads it, so it must stay declared first.
     */
    protected var realm: Realm = Realm.getDefaultInstance()
    /**
     * Computed once at construction, so a later change to the current event type is not picked up.
     */
    private val isNotInPersonEvent = EventHelper.isCurrentEventHybridOrVirtual(realm)

    /**
     * When false, checkDayCondition lets every row through whatever the active day is; likewise,
     * isHeaderSelectionActive set to false hides every header row.
     */
    var isDaySelectionActive = true
    var isHeaderSelectionActive = true

    /**
     * Lanes filter only when they are available and select-all is off; otherwise every session
     * passes. For example, with lanes on and select-all off, a session tagged with tracks A and C
     * passes if A or C is in trackList, and a session with no tracks passes only if noLaneActive
     * is true.
     */
    override fun checkLaneCondition(indexItem: Session): Boolean = when {
        isLaneAvailable && !isSelectAllActive -> when {
            ListUtils.isListEmpty(indexItem.tracks) -> isNoLaneActive
            else -> indexItem.tracks.any { sessionTrack -> trackList.contains(sessionTrack) }
        }
        else -> true
    }

    /**
     * Header rows (type 1) ignore both day and lane, meetings skip the lane check, and every other
     * row must pass both checks.
     */
    @Synchronized
    override fun filterCondition(indexItem: Session, filterText: String): Boolean = when {
        indexItem.isMeeting -> checkDayCondition(indexItem)
        else -> when (indexItem.listItemType) {
            // header item
            1 -> checkHeaderCondition(indexItem)
            else -> checkDayCondition(indexItem) && checkLaneCondition(indexItem)
        }
    }

    override fun getLaneList(): ArrayList<Track> = trackList

    /**
     * Copies only tracks whose isNotSelected is false, so trackList ends up empty on null input or
     * when every track is deselected; with lanes active and select-all off, that hides every
     * session that has tracks.
     */
    override fun setLaneList(inputTrackList: ArrayList<Track>?) {
        trackList.clear()
        inputTrackList?.forEach { sessionTrack ->
            if (!sessionTrack.isNotSelected) {
                trackList.add(sessionTrack)
            }
        }
    }

    /**
     * isMeeting is checked before listItemType, matching getItemViewType, so a meeting row is
     * never bound as a session or a header.
     */
    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
        val indexSession = itemList[position]
        when {
            indexSession.isMeeting -> {
                viewHolder as MeetingViewHolder
                viewHolder.onBind(realm, indexSession, timezone)
            }

            else -> when (indexSession.listItemType) {
                // session content item
                2 -> {
                    // The base binding runs first; the lines below then set the virtual tag and
                    // the stream buttons for this row on top of it.
                    super.onBindViewHolder(viewHolder, position)
                    if (viewHolder is SessionViewHolder) {
                        viewHolder.viewTagVirtual.visibility =
                            if (indexSession.isStreamEnabled) View.VISIBLE else View.GONE
                        SessionHelper.handleStreamButtons(
                            indexSession,
                            viewHolder.textJoinLiveStream,
                            viewHolder.textViewRecording
                        )
                    }
                }
                else -> {
                    // Rows other than type 2 get a VirtualHeaderViewHolder from initViewHolder;
                    // this check simply skips binding if some other holder arrives.
                    if (viewHolder is VirtualHeaderViewHolder) {
                        val indexStartTime = indexSession.getStartTime()
                        val dateTimeFormattedAttendee =
                            DateHelper.getDateTimeWithSeconds(indexStartTime, timezone)
                        val viewTime =
                            DateHelper.getDateAsString(dateTimeFormattedAttendee, "h:mm aaa")
                        viewHolder.textHeader.text = viewTime

                        // shows the user's local time when it differs from the event time
                        if (isNotInPersonEvent) {
                            val dateTimeFormattedUser =
                                DateHelper.getDateTimeWithSeconds(indexStartTime)
                            val viewYourTime =
                                DateHelper.getDateAsStringCompared(
                                    dateTimeFormattedUser,
                                    dateTimeFormattedAttendee,
                                    "h:mm aaa"
                                )
                            // Every branch sets holderYourTime visibility because a recycled
                            // holder keeps whatever state it had for its previous row. For
                            // example, if the event time reads 9:00 and the user's time reads
                            // 3:00, the second line is shown; if both read the same, it is hidden.
                            if (viewYourTime != viewTime) {
                                viewHolder.textYourTime.text = viewYourTime
                                viewHolder.holderYourTime.visibility = View.VISIBLE

                            } else viewHolder.holderYourTime.visibility = View.GONE
                        } else viewHolder.holderYourTime.visibility = View.GONE

                    }
                }
            }
        }
    }

    /**
     * With day selection on, a row passes only if its start date in the event timezone matches
     * localDateActiveDay.
     */
    private fun checkDayCondition(indexItem: Session): Boolean = when {
        isDaySelectionActive -> inSameDay(activeDay, indexItem)
        else -> true
    }

    private fun checkHeaderCondition(indexItem: Session): Boolean {
        return isHeaderSelectionActive
    }


    /**
     * A cached LocalDate of activeDay, so filter checks do not convert it again; setActiveDay
     * keeps it in step.
     */
    private var localDateActiveDay: LocalDate? = null
    /**
     * Returns true when either argument is null. Otherwise the session start is converted in the
     * event timezone to a Day, then to a LocalDate, and compared; for example, a session at 23:30
     * on the 4th in the event timezone matches an active day of the 4th.
     */
    private fun inSameDay(first: Day?, indexSession: Session?): Boolean = when {
        first != null && indexSession != null -> CalendarHelper.getLocalDateFromDay(
            Day(DateHelper.getDateTimeWithSeconds(indexSession.getStartTime(), timezone))
        ).isEqual(localDateActiveDay)
        else -> true
    }

    /**
     * After the base class handles the filtered list, ListItemHelper runs its own pass over the
     * same list.
     */
    override fun checkFilteredList(inputList: ArrayList<Session>) {
        super.checkFilteredList(inputList)
        ListItemHelper.checkFilteredList(inputList)
    }

    /**
     * Must return the values initViewHolder switches on: 2 for session content, 3 for meetings,
     * and anything else falls through to the header holder.
     */
    override fun getItemViewType(position: Int): Int {
        val indexSession = itemList[position]
        // meetings use view type 3
        return if (indexSession.isMeeting) 3 else indexSession.listItemType
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return when (viewType) {
            // session content item
            2 -> {
                // Reuses the base session holder, then hides its date and attaches click handlers
                // to the stream buttons, resolving rows through itemList.
                super.initViewHolder(parent, viewType).apply {
                    if (this is SessionViewHolder) {
                        this.setDateVisibility(false)
                        ListUtils.makeOnItemClickForList(
                            textJoinLiveStream,
                            this,
                            liveStreamClickListener,
                            itemList
                        )
                        // Without a recording listener, the recording view gets no click handler
                        // at all.
                        viewRecordingClickListener?.let {
                            ListUtils.makeOnItemClickForList(
                                textViewRecording,
                                this,
                                it,
                                itemList
                            )
                        }
                    }
                }
            }
            // meeting item
            3 -> {
                // Meeting rows use the whole row as the click target and share
                // sessionItemClickListener rather than having a separate meeting listener.
                MeetingViewHolder(inflateHolderView(parent, R.layout.item_meeting)).apply {
                    ListUtils.makeOnItemClickForList(
                        itemView,
                        this,
                        sessionItemClickListener,
                        itemList
                    )
                }
            }
            else -> VirtualHeaderViewHolder(
                inflateHolderView(
                    parent,
                    R.layout.item_header_virtual
                )
            )
        }
    }

    /**
     * Sets both the raw day and its cached LocalDate; passing null makes the day filter pass every
     * row, because inSameDay treats null as a match. Filtering is not re-run here.
     */
    fun setActiveDay(activeDay: Day?) {
        this.activeDay = activeDay
        this.localDateActiveDay =
            activeDay?.let { CalendarHelper.getLocalDateFromDay(it) }
    }

    /**
     * Closes the Realm opened at construction before the base unbind; meeting rows bound after
     * this would receive a closed realm.
     */
    override fun unbindAdapter() {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.unbindAdapter()
    }

}

/*
 * Builds the detail screen for one agenda session. It shows the date and hour in the event
 * timezone, an optional local-time row, a reminder editor, stream action buttons, the description,
 * tracks, a region link and a rating row. It also adds child fragments for item groups, property
 * groups and linked video rooms. The Builder hands the session, timezone, event id, reminder flag
 * and an optional Dagger subcomponent to the fragment, and injection then supplies the presenter.
 * onViewCreated runs setupView, which fills the header and asks the presenter to load items; the
 * remaining content arrives through the SessionDetailView overrides. The tag of every child
 * fragment is kept in detailFragmentTagList, so a later setupView can remove those fragments and
 * back-press handling can count them.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.databinding.FragmentSessionDetailBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity
import com.zalviren.carbon.view.event.polling.PollingNestActivity
import com.zalviren.carbon.view.event.qanda.QANestActivity
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter
import com.zalviren.carbon.view.rating.RatingDetailActivity
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

/**
 * Acts as its own SessionDetailView: initBaseView returns this, and the presenter drives the
 * overrides below (fillItemList, setupRestOfViews, addVideoRoomListFragment, openMapDetail).
 */
class SessionDetailFragment : BaseFragment<FragmentSessionDetailBinding, SessionDetailView, SessionDetailPresenter>(),
    SessionDetailView {
    /**
     * Set only by the Builder or by setupView. When it is still null at onViewCreated, the
     * fragment logs and backs out instead of drawing anything.
     */
    private var session: Session? = null
    /**
     * Event timezone id passed to DateHelper and to child fragments. It stays empty when the
     * Builder never sets it.
     */
    private var timezone = ""
    /**
     * Stays -1 when the Builder never sets it; the value is forwarded unchanged to the presenter
     * and to every child fragment.
     */
    private var eventId: Long = -1
    /**
     * Tags of child fragments added into linear_session_detail_inner. Its size is the back-stack
     * limit, and the list drives removal of those fragments on the next setupView.
     */
    private val detailFragmentTagList = ArrayList<String>()
    /**
     * One of the gates for the reminder row in fillSessionReminder.
     */
    private var isSessionReminderEnabled = false

    @Inject
    internal lateinit var presenterSessionDetail: SessionDetailPresenter

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var telemetryListener: CarbonTelemetryListener

    /**
     * Collects the constructor-free arguments and, after super.build() creates the instance,
     * copies each one onto the new fragment's fields.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, SessionDetailFragment>() {
        private var session: Session? = null
        private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
        private var timezone = ""
        private var eventId: Long = -1
        private var isSessionReminderEnabled = false

        override fun initClass(): Class<SessionDetailFragment> {
            return SessionDetailFragment::class.java
        }

        override fun build(): SessionDetailFragment {
            val fragment = super.build()
            // Goes through the fragment's private property. A null here leaves the backing field
            // empty, so the getter later builds the subcomponent from the landing component.
            fragment.agendaDetailSubComponent = agendaDetailSubComponent
            fragment.session = session
            fragment.timezone = timezone
            fragment.eventId = eventId
            fragment.isSessionReminderEnabled = isSessionReminderEnabled
            return fragment
        }

        fun session(session: Session?): Builder {
            this.session = session
            return this
        }

        fun agendaDetailSubComponent(agendaDetailSubComponent: AgendaDetailSubComponent?): Builder {
            this.agendaDetailSubComponent = agendaDetailSubComponent
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setIsSessionReminderEnabled(isSessionReminderEnabled: Boolean): Builder {
            this.isSessionReminderEnabled = isSessionReminderEnabled
            return this
        }
    }

    // Created from the event landing component when the builder did not provide one
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
        get() {
            // Built lazily from the static landing subcomponent, so
            // EventLandingFragment.getEventLandingSubComponent() must already exist when a fragment
            // built without a subcomponent first reads this.
            if (field == null) {
                // Chains landing component, then agenda subcomponent, then agenda detail
                // subcomponent, each created with a fresh module instance.
                field = EventLandingFragment.getEventLandingSubComponent()
                    .createAgendaSubComponent(AgendaModule())
                    .createAgendaDetailSubComponent(AgendaDetailModule())
            }
            return field
        }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentSessionDetailBinding {
        return FragmentSessionDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun initBaseView(): SessionDetailView {
        return this
    }

    /**
     * presenterSessionDetail is lateinit and only the inject call in initDagger sets it here, so
     * injection must have run before this is read.
     */
    protected override fun initPresenter(): SessionDetailPresenter {
        return presenterSessionDetail
    }

    override fun initDagger() {
        super.initDagger()
        // The getter fills the field on first read, so the !! only fails if that creation chain
        // yields null.
        agendaDetailSubComponent!!.inject(this)
    }

    /**
     * Each tracked child fragment counts toward the limit. For example, two item groups plus one
     * property group give 3.
     */
    override fun initBackStackCountLimitOnBackPress(): Int {
        return detailFragmentTagList.size
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutSessionDetail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into a local so the null check smart-casts; the field is a mutable var.
        val session = session
        if (session != null) {
            setupView(session)
        } else {
            Logger.d(TAG, "onViewCreated: session is null")
            activityBackPress()
        }
    }

    /**
     * Loads the overview into the description view and hides the block when it is empty. The short
     * info text is set when present, and its container is hidden only when the info is empty.
     */
    private fun fillItemOverview(session: Session) {
        val linearSessionDescription = viewBinding.linearSessionDescription
        val sessionOverview = session.overview
        if (TextUtilsFrame.isNotEmpty(sessionOverview)) {
            val descriptionView = viewBinding.descriptionView
            linearSessionDescription.visibility = View.VISIBLE
            descriptionView.setDescriptionBackgroundColor(R.color.white)
            // Links tapped inside the description are opened through openUriProvider, and the
            // lambda returns true to report the URL as handled.
            descriptionView.setOverrideWebViewUrlCallback { webView, url ->
                Logger.d(
                    TAG,
                    "overrideUrl() called with: webView = [$webView], url = [$url]"
                )
                openUriProvider.openUrl(url)
                true
            }
            descriptionView.loadDescription(sessionOverview)
        } else {
            linearSessionDescription.visibility = View.GONE
        }
        val linearSessionShortDescription = viewBinding.linearSessionShortDescription
        val sessionAdditionalInfo = session.info
        if (TextUtilsFrame.isNotEmpty(sessionAdditionalInfo)) {
            val shortDescriptionView = viewBinding.shortDescriptionView
            shortDescriptionView.text = sessionAdditionalInfo
        } else {
            linearSessionShortDescription.visibility = View.GONE
        }
    }

    /**
     * Shows tracks as horizontal tags and hides the whole tags group when there are none.
     */
    private fun fillTrackList(session: Session) {
        val viewBinding = viewBinding
        val recyclerTrackList = viewBinding.recyclerTrackList
        val viewGroup = viewBinding.linearTags
        val trackList = session.tracks
        if (ListUtils.isListNotEmpty(trackList)) {
            viewGroup.visibility = View.VISIBLE
            val adapter = TagAdapter<Track>(true)
            // A new ArrayList is handed to the adapter, so it never holds the session's own list
            // instance.
            adapter.swapItems(ArrayList(trackList))
            recyclerTrackList.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
            recyclerTrackList.adapter = adapter
        } else {
            viewGroup.visibility = View.GONE
        }
    }

    /**
     * The date and hour both come from startTime converted with the event timezone. For example,
     * the date pattern prints "Monday, June 3", and the hour line joins a start and an end such as
     * "9:00 am" and "10:00 am" through event_session_card_hour.
     */
    private fun fillSessionDetail(session: Session) {
        val viewBindingYourTime = viewBinding.viewYourTime
        val layoutYourTime = viewBindingYourTime.root
        val timestamp = session.startTime
        val dateTime = DateHelper.getDateTimeWithSeconds(timestamp, timezone)
        viewBinding.sessionDate
            .text = DateHelper.getDateAsString(dateTime, "EEEE, MMMM d")
        val sessionStartHourString = DateHelper.getDateAsString(dateTime, "h:mm aaa")
        viewBinding.sessionHour
            .text = ResourceHelper.getStringById(
            R.string.event_session_card_hour,
            sessionStartHourString,
            DateHelper.getDateAsString(session.endTime, "h:mm aaa", timezone)
        )

        // Stream Enabled
        viewBinding.sessionVirtual.visibility = if (session.isStreamEnabled) View.VISIBLE else View.GONE
        // Hidden up front so non-hybrid, non-virtual events never show the local-time row.
        layoutYourTime.visibility = View.GONE
        if (EventHelper.isCurrentEventHybridOrVirtual()) {
            // The same timestamp without the event timezone. The formatted local start is compared
            // with the event-timezone start string.
            val currentDate = DateHelper.getDateTimeWithSeconds(timestamp)
            val sessionLocalizedStartTimeString =
                DateHelper.getDateAsStringCompared(currentDate, dateTime, "h:mm aaa")
            // Shown only when the two strings differ. For example, "9:00 am" in the event zone
            // against "3:00 pm" locally puts "3:00 pm" in the row.
            if (sessionStartHourString != sessionLocalizedStartTimeString) {
                val textYourTime = viewBindingYourTime.textYourTime
                textYourTime.text = sessionLocalizedStartTimeString
                layoutYourTime.visibility = View.VISIBLE
            } else {
                layoutYourTime.visibility = View.GONE
            }
        }
        // Reminder and stream rows are filled after the header because both reuse the same
        // session.
        fillSessionReminder(session)
        setupStreamDetail(session)
    }

    /**
     * The row starts hidden. It is shown only when reminders are enabled, the start time yields
     * more than one reminder option, and the session's exchange record says the user is attending.
     */
    private fun fillSessionReminder(session: Session) {
        val sessionReminder = viewBinding.sessionReminder
        sessionReminder.visibility = View.GONE
        val reminderOptions = ReminderHelper.getReminderOptions(session.startTime)
        if (isSessionReminderEnabled && reminderOptions.size > 1) {
            val mineSession = session.sessionExchange
            if (mineSession != null && mineSession.isAttending) {
                var reminderString: String
                val minutes = ReminderHelper.getReminderTime(session.id)
                val selectedReminderOption = ReminderOption.fromInt(minutes)
                // Any stored value that is missing, zero or below, or not among the current
                // options shows the "no reminder" label. Otherwise the minutes are shown, so a
                // stored 15 that matches an option gives reminder_edit with 15 and the capitalized
                // "minutes" string.
                reminderString = if (minutes == null || minutes <= 0 || !reminderOptions.contains(
                        selectedReminderOption
                    )
                ) {
                    ResourceHelper.getStringById(
                        R.string.reminder_edit,
                        ResourceHelper.getStringById(R.string.no_reminder),
                        ""
                    )
                } else {
                    ResourceHelper.getStringById(
                        R.string.reminder_edit,
                        minutes,
                        TextUtilsFrame.capitalize(ResourceHelper.getStringById(R.string.minutes))
                    )
                }
                sessionReminder.text = reminderString
                // The dialog opens with the currently matching option preselected, and a choice is
                // sent to the presenter together with eventId and the session.
                sessionReminder.setOnClickListener {
                    if (reminderOptions.size > 1) {
                        ReminderHelper.showReminderDialog(
                            reminderOptions,
                            selectedReminderOption,
                            object : SessionReminderDialogFragment.ReminderSelectionListener {
                                override fun onReminderSelect(reminderOption: ReminderOption) {
                                    presenterSessionDetail
                                        .updateReminderTime(eventId, session, reminderOption)
                                }
                            })
                    }
                }
                sessionReminder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every button is first cleared of its listener and hidden, then re-armed only if its session
     * flag is on, so refilling never leaves a stale listener behind.
     */
    private fun setupStreamDetail(session: Session) {
        val textButtonChat = viewBinding.streamDetailRows.textButtonChat
        textButtonChat.setOnClickListener(null)
        textButtonChat.visibility = View.GONE
        if (session.isChatActive) {
            textButtonChat.setOnClickListener { openChatScreen() }
            textButtonChat.visibility = View.VISIBLE
        }
        val textButtonQA = viewBinding.streamDetailRows.textButtonQA
        textButtonQA.setOnClickListener(null)
        textButtonQA.visibility = View.GONE
        if (session.isQandAActive) {
            textButtonQA.setOnClickListener { openQAScreen() }
            textButtonQA.visibility = View.VISIBLE
        }
        val textButtonPolling = viewBinding.streamDetailRows.textButtonPolling
        textButtonPolling.setOnClickListener(null)
        textButtonPolling.visibility = View.GONE
        if (session.isPollActive) {
            textButtonPolling.setOnClickListener { _ -> openPollingScreen() }
            textButtonPolling.visibility = View.VISIBLE
        }
        val textButtonCustomTab = viewBinding.streamDetailRows.textButtonCustomTab
        textButtonCustomTab.setOnClickListener(null)
        textButtonCustomTab.visibility = View.GONE
        if (session.isCustomTabActive) {
            // Only the first custom tab is offered. It needs isCustomTabActive and a non-empty
            // list; otherwise the button stays hidden.
            val customTabList = session.customTabs
            if (customTabList != null && ListUtils.isListNotEmpty(customTabList)) {
                val customTab = customTabList.firstOrNull()
                if (customTab != null) {
                    textButtonCustomTab.text = customTab.name
                    textButtonCustomTab.setOnClickListener {
                        // The click is reported to telemetry with the session id and a null second
                        // argument before the tab is opened.
                        telemetryListener.trackCustomTabClick(
                            session.id, null, customTab
                        )
                        openCustomTab(customTab)
                    }
                    textButtonCustomTab.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupView(session: Session) {
        this.session = session
        // Child fragments from an earlier fill are removed before anything is added again, so
        // calling setupView twice does not duplicate the item, property or video room sections.
        FragmentHelper.removePreviouslyAddedFragmentList(
            this,
            detailFragmentTagList
        )
        fillSessionDetail(session)
        fillItemOverview(session)
        fillTrackList(session)
        fillRegionList(session)
        // Item loading is handed to the presenter; the item sections appear later through
        // fillItemList.
        presenterSessionDetail.executeFillItemList(eventId, session)
    }

    override fun setupRestOfViews(session: Session) {
        // Video rooms go through the presenter, which answers via addVideoRoomListFragment.
        // Property groups and rating are filled directly.
        presenterSessionDetail.prepareAndFillVideoRoomList(session.videoRooms)
        fillPropertyGroupList(session)
        fillRatingView(session)
    }

    override fun fillItemList(itemList: MutableList<Item>) {
        if (ListUtils.isListNotEmpty(itemList)) {
            // Items are grouped by id, and each non-empty group becomes one ItemListFragment.
            // Sections are added in the map's key iteration order.
            val tagItemListMap = ListItemHelper.separateItemListById(itemList)
            for (groupId in tagItemListMap.keys) {
                val tagItemList = tagItemListMap[groupId]
                if (tagItemList != null && ListUtils.isListNotEmpty(tagItemList)) {
                    addItemListFragment(ArrayList(tagItemList))
                }
            }
        }
    }

    /**
     * Does nothing if the session has been cleared. The fragment gets its own copy of the list, so
     * the clear at the end only empties the caller's temporary list.
     */
    private fun addItemListFragment(resultList: ArrayList<Item>) {
        if (session != null) {
            val itemListFragment = ItemListFragment.Builder()
                .itemList(ArrayList(resultList))
                .isInsider(true)
                .isAnimationActive(false)
                .parentBaseContainerId(parentBaseContainerId)
                .agendaDetailSubComponent(agendaDetailSubComponent)
                .timezone(timezone)
                .eventId(eventId)
                .parentSessionId(session!!.id).build()
            // The tag is recorded before adding, so the fragment is counted for back press and
            // removed on the next setupView.
            detailFragmentTagList.add(BaseActivity.getFragmentTag(itemListFragment))
            addFragment(R.id.linear_session_detail_inner, itemListFragment)
            resultList.clear()
        }
    }

    /**
     * Adds one PropertyListFragment per property group, in list order, each tracked by tag like
     * the item sections.
     */
    private fun fillPropertyGroupList(session: Session) {
        val propertyGroupList = session.propertyGroups
        if (ListUtils.isListNotEmpty(propertyGroupList)) {
            for (i in propertyGroupList.indices) {
                val propertyList = PropertyListFragment.Builder()
                    .agendaDetailSubComponent(agendaDetailSubComponent)
                    .isInsider(true)
                    .isAnimationActive(false)
                    .propertyGroup(propertyGroupList[i])
                    .parentSessionId(session.id).build()
                detailFragmentTagList.add(BaseActivity.getFragmentTag(propertyList))
                addFragment(R.id.linear_session_detail_inner, propertyList)
            }
        }
    }

    /**
     * Adds one linked video room section titled with the component name, or nothing when the
     * session is null.
     */
    override fun addVideoRoomListFragment(component: Component, videoRoomList: ArrayList<VideoRoom>) {
        val session = session
        if (session != null) {
            val titleComponent = component.name
            val videoRoomListFragment = LinkedVideoRoomListFragment
                .Builder()
                .isInsider(true)
                .isAnimationActive(false)
                .title(titleComponent)
                .parentSessionId(session.id)
                .agendaDetailSubComponent(agendaDetailSubComponent)
                .eventId(eventId)
                .itemList(videoRoomList)
                .build()
            detailFragmentTagList.add(BaseActivity.getFragmentTag(videoRoomListFragment))
            addFragment(R.id.linear_session_detail_inner, videoRoomListFragment)
        }
    }

    /**
     * Hides the location when the region is missing or unnamed. With maps, it shows a chevron and
     * ripple and fetches map detail on tap; without maps, it shows only the icon on white, with
     * the listener cleared.
     */
    private fun fillRegionList(session: Session) {
        val regionForeignObj = session.region
        val sessionLocation = viewBinding.sessionLocation
        if (regionForeignObj != null && TextUtilsFrame.isNotEmpty(regionForeignObj.name)) {
            sessionLocation.text = regionForeignObj.name
            if (ListUtils.isListNotEmpty(regionForeignObj.mapList)) {
                sessionLocation.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceHelper.getDrawable(R.drawable.ic_location),
                    null,
                    ResourceHelper.getDrawable(R.drawable.ic_chevron_end),
                    null
                )
                sessionLocation.setBackgroundResource(R.drawable.ripple_white)
                sessionLocation.setOnClickListener { presenterSessionDetail.fetchMapDetail(eventId, regionForeignObj) }
            } else {
                sessionLocation.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceHelper.getDrawable(R.drawable.ic_location),
                    null,
                    null,
                    null
                )
                sessionLocation.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
                sessionLocation.setOnClickListener(null)
            }
            sessionLocation.visibility = View.VISIBLE
        } else {
            sessionLocation.visibility = View.GONE
        }
    }

    /**
     * Pushes the map screen into the parent's container instead of linear_session_detail_inner, so
     * it is not tracked in detailFragmentTagList. It is wired to the landing subcomponent, not
     * this fragment's agenda detail subcomponent.
     */
    override fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String) {
        addFragmentToParent(
            parentBaseContainerId,
            MapDetailToolbarFragment.Builder()
                .eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                .componentId(componentId)
                .eventId(eventId)
                .timezone(timezone)
                .selectedMapId(map.id)
                .selectedRegionId(region.id).build()
        )
    }

    @Synchronized
    private fun openChatScreen() {
        val sess = session
        if (sess != null && sess.isChatActive) {
            GroupChatActivity.Builder()
                .componentId(sess.componentId)
                .sessionId(sess.id)
                .start(baseActivity)
            return
        }
        showSnackbarError(ResourceHelper.getStringById(R.string.error_generic))
    }

    /**
     * Unlike chat, Q&A only requires a non-null session and does not recheck its active flag.
     */
    @Synchronized
    private fun openQAScreen() {
        val sess = session
        if (sess != null) {
            QANestActivity.Builder()
                .componentId(sess.componentId)
                .sessionId(sess.id)
                .start(baseActivity)
            return
        }
        showSnackbarError(ResourceHelper.getStringById(R.string.error_generic))
    }

    /**
     * Same pattern as Q&A: only a non-null session is required before starting the polling
     * activity.
     */
    @Synchronized
    private fun openPollingScreen() {
        val sess = session
        if (sess != null) {
            PollingNestActivity.Builder()
                .sessionId(sess.id)
                .componentId(sess.componentId)
                .start(baseActivity)
            return
        }
        showSnackbarError(ResourceHelper.getStringById(R.string.error_generic))
    }

    private fun openCustomTab(tab: CustomTab) {
        OpenUrlItemHelper.openUrlItem(context, openUriProvider, tab)
    }

    /**
     * Does nothing without a component. Otherwise the rating row's visibility follows
     * isRatingsEnabled. The average is set only when it may be shown, while the count is always
     * set and converted to Int. A tap opens the rating detail for this session id.
     */
    private fun fillRatingView(item: Session) {
        if (item.component != null) {
            val ratingsEnabled = item.component!!.isRatingsEnabled
            val ratingRowView = viewBinding.ratingView
            ratingRowView.visibility = if (ratingsEnabled) View.VISIBLE else View.GONE
            if (ratingsEnabled) {
                val showAverageRating = item.component!!.isShowAverageRating
                ratingRowView.setRatingBarEnabled(showAverageRating)
                if (showAverageRating) ratingRowView.setRating(item.averageRating)
                ratingRowView.setRatingCount(item.ratingCount.toInt())
                ratingRowView.setOnClickListener {
                    Logger.d(
                        TAG, "onClick() called with: v = [" + it + "]"
                    )
                    RatingDetailActivity.Builder().sessionId(item.id).start(baseActivity)
                }
            }
        }
    }
}

/*
 * Shows an event's agenda sessions as one lobby module, on top of BaseLobbyChildListFragment,
 * which runs the list. This fragment supplies the bound views, the session adapter and the row
 * click handlers. initDagger injects the presenter and telemetry through a lobby subcomponent made
 * from the event landing subcomponent. Row clicks go to meeting detail, session detail, live
 * stream, replay or join. The presenter reports back through the LobbyAgendaView callbacks such as
 * fillSessionList, updateDayView and the dialog methods. timezone and eventId come from the
 * Builder, are kept across state saves by willSaveVariables, and in summary mode a "show more"
 * link opens a full-list copy of this fragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyAgendaBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter.LobbyAgendaSessionAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import java.util.Locale
import javax.inject.Inject

/**
 * Both the base list type and the view interface are bound to Session and LobbyAgendaView, so the
 * base class hands Session rows and this fragment as the view to the presenter.
 */
class LobbyAgendaFragment : BaseLobbyChildListFragment<FragmentLobbyAgendaBinding, Session, LobbyAgendaView>(), LobbyAgendaView {

    @Inject
    internal lateinit var presenterLobbyAgenda: LobbyAgendaPresenter

    private var eventLandingSubComponent: EventLandingSubComponent? = null

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Starts empty and is set by Builder.build or by the setter registered in willSaveVariables.
     * It feeds the adapter, the date label and every detail screen opened from here.
     */
    var timezone: String = ""

    /**
     * Stays null unless the Builder passes an id. The click handlers check it and only log an
     * error when it is null.
     */
    var eventId: Long? = null

    override fun initBaseView(): LobbyAgendaView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attach: Boolean): FragmentLobbyAgendaBinding {
        return FragmentLobbyAgendaBinding.inflate(inflater, container, attach)
    }

    override fun initPresenter(): LobbyAgendaPresenter {
        return presenterLobbyAgenda
    }

    /**
     * The adapter gets the timezone value held when the base class asks for it, so build() must
     * have set timezone before then. The four listeners map to row detail, live stream, replay and
     * join actions.
     */
    override fun initRecyclerAdapter(): BaseLobbyChildListAdapter<Session> {
        return LobbyAgendaSessionAdapter(
                timezone,
                openSessionDetailClickListener,
                joinLiveStreamClickListener,
                viewRecordingClickListener,
                joinSessionClickListener
        )
    }

    /**
     * Lowercases the whole weekday, then uppercases only its first character, so "MONDAY" or
     * "monday" both become "Monday". An empty weekDay is returned unchanged.
     */
    private fun formatDayText(day: Day): String {
        val weekDay = day.weekDay
        var formattedText = weekDay

        if (TextUtilsFrame.isNotEmpty(weekDay)) {
            formattedText = weekDay!!.lowercase(Locale.ROOT)

            if (formattedText.isNotEmpty()) {
                formattedText = formattedText[0].toString().uppercase(Locale.ROOT) + formattedText.substring(1)
            }
        }

        return formattedText!!
    }

    /**
     * Each read builds a new AgendaSubComponent from the static landing subcomponent, not from the
     * cached field below.
     */
    private val agendaSubComponent: AgendaSubComponent
        get() = EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())

    /**
     * Each read creates a new ConnectionsSubComponent from the home controller component.
     */
    private val connectionsSubComponent: ConnectionsSubComponent?
        get() = HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(ConnectionsModule())

    override fun initContainerView(): ViewGroup {
        return viewBinding.frameAgendaParent
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutSessionList
    }

    override fun initRecyclerView(): RecyclerView? {
        return viewBinding.recyclerSessionList
    }

    override fun initShowMoreTextView(): TextView {
        return viewBinding.textShowMore
    }

    override fun initTitleTextView(): TextView? {
        return viewBinding.textTitle
    }

    /**
     * Always reports false to the base list.
     */
    override fun isPageFetchingActive(): Boolean {
        return false
    }

    override fun getTimeZone(): String {
        return timezone
    }

    /**
     * Fetches the static landing subcomponent once and caches it, so later calls reuse that
     * instance.
     */
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        var component = eventLandingSubComponent
        if (component == null) {
            component = EventLandingFragment.getEventLandingSubComponent()
            eventLandingSubComponent = component
        }

        return component
    }

    /**
     * The base setup runs first, then injection fills the lateinit presenter and telemetry fields.
     * Neither may be touched before this runs.
     */
    override fun initDagger() {
        super.initDagger()

        getEventLandingSubComponent().createLobbySubComponent(LobbyModule()).inject(this)
    }

    /**
     * When SessionHelper asks for a reminder, the join waits for the user to choose an option. The
     * options are built from the session's start time, and updateJoinStatus runs only inside
     * onReminderSelect. Otherwise the join goes ahead at once with no reminder.
     */
    private val joinSessionClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(item: Session) {
            Logger.d(TAG, "onItemClicked() called join session with: item = [$item]")

            if (SessionHelper.shouldShowReminderDialog(item)) {
                ReminderHelper.showReminderDialog(ReminderHelper.getReminderOptions(item.startTime), null, object : SessionReminderDialogFragment.ReminderSelectionListener {
                    override fun onReminderSelect(option: ReminderOption) {
                        updateJoinStatus(item, option)
                    }
                })
            } else {
                updateJoinStatus(item, null)
            }
        }
    }

    /**
     * Records the watch-live click in telemetry before asking the presenter to open the stream. A
     * null eventId skips both steps.
     */
    private var joinLiveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(item: Session) {
            Logger.d(TAG, "onItemClicked: live stream session: $item")
            if (eventId != null) {
                telemetry.trackSessionWatchLiveClick(item)
                presenterLobbyAgenda.openLiveData(eventId!!, item)
            } else {
                Logger.e(TAG, "joinLiveStreamClickListener.onItemClicked() called with null eventId")
            }
        }
    }

    /**
     * Works like the live stream listener, but for replays: it tracks a replay click, then asks
     * the presenter to open the recording.
     */
    private var viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(item: Session) {
            Logger.d(TAG, "onItemClicked: live stream session: $item")
            if (eventId != null) {
                telemetry.trackSessionWatchReplayClick(item)
                presenterLobbyAgenda.openReplayData(eventId!!, item)
            } else {
                Logger.e(TAG, "viewRecordingClickListener.onItemClicked() called with null eventId")
            }
        }
    }

    /**
     * Meetings open MeetingDetailFragment with an id converted by MeetingHelper. The connection
     * detail subcomponent passed to it is null when connectionsSubComponent is null. Other
     * sessions open AgendaDetailToolbarFragment.
     */
    private val openSessionDetailClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked(item: Session?) {
            Logger.d(TAG, "onItemClicked() called open session with: session = [$item]")

            if (item != null) {
                if (item.isMeeting) {
                    addFragmentToParent(parentBaseContainerId, MeetingDetailFragment.Builder()
                            .connectionDetailSubComponent(connectionsSubComponent?.createConnectionDetailSubComponent(ConnectionDetailModule()))
                            .meetingId(MeetingHelper.convertId(item.id))
                            .timezone(timezone)
                            .build())
                } else {
                    // Clears the updated flag and writes the session back to Realm synchronously,
                    // so the stored copy matches before the detail screen opens.
                    if (item.isUpdated) {
                        item.isUpdated = false
                        RealmInteractorImpl.copyToRealmOrUpdateSync(item)
                    }

                    // The referrer tags the click with this module's componentId and the "LOBBY"
                    // source.
                    telemetry.trackSessionClick(item, TelemetryEventReferrer(componentId, "LOBBY"))

                    if (eventId != null) {
                        addFragmentToParent(parentBaseContainerId, AgendaDetailToolbarFragment.Builder()
                                .agendaSubComponent(agendaSubComponent)
                                .session(item)
                                .timezone(timezone)
                                .eventId(eventId!!)
                                .build())
                    } else {
                        Logger.e(TAG, "openSessionDetailClickListener.onItemClicked(): eventId is null")
                    }

                    // Runs whether or not the detail screen was opened, so the row is refreshed
                    // even when eventId is null.
                    updateItem(item)
                }
            }
        }
    }

    /**
     * Marks the session as joining and repaints just its row, so the list shows the change before
     * the presenter answers. A position of -1 means the item is not in the adapter's list, so
     * nothing is repainted.
     */
    private fun updateJoinStatus(item: Session, option: ReminderOption?) {
        try {
            item.isJoining = true

            if (listadapter != null) {
                @Suppress("UNCHECKED_CAST")
                val position = ListUtils.findItemPosition((listadapter as BaseLobbyChildListAdapter<Session>).itemList, item)
                if (position != -1) {
                    listadapter.postNotifyItemChanged(position)
                }
            }
        } catch (e: Exception) {
            // A failure while refreshing the row is only logged and does not stop the presenter
            // call below.
            Logger.e(TAG, "updateJoinStatus: ", e)
        }

        // The presenter gets the reminder option, which may be null, only when eventId is set.
        eventId?.let { presenterLobbyAgenda.updateJoinStatus(it, item, option) } ?: Logger.e(TAG, "updateJoinStatus called with null eventId")
    }

    /**
     * Shows the presenter's conflict message together with the clashing sessions, formatted in
     * this fragment's timezone.
     */
    override fun showSessionConflictDialog(title: String, description: String, conflictedSessions: ArrayList<ConflictedSession>) {
        timezone?.let {
            SessionConflictDialogFragment.Builder()
                    .setTitle(title)
                    .setDescription(description)
                    .setSessionList(conflictedSessions)
                    .setTimezone(it)
                    .show()
        } ?: Logger.e(TAG, "updateJoinStatus called with null timezone")
    }

    /**
     * An empty or null title falls back to the session_join_error string. The OK button only logs
     * the click.
     */
    override fun showSessionJoinErrorDialog(title: String?, message: String?) {
        dialogManager.showDialog(AlertDialogBuilder()
                .titleText(if (TextUtilsFrame.isNotEmpty(title)) (title) else (ResourceHelper.getStringById(R.string.session_join_error)))
                .messageText(message)
                .onPositiveText(R.string.ok)
                .onPositiveClickListener { dialog, which -> Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") })
    }

    /**
     * The day's millis are divided by 1000 before formatting, so DateHelper receives seconds. The
     * date is written as the full month name, day and four-digit year in the event timezone.
     */
    override fun updateDayView(day: Day) {
        viewBinding.textDay.text = formatDayText(day)
        val dateText = DateHelper.getDateAsString(day.date.millis / 1000, "MMMM d, yyyy", timezone)
        viewBinding.textDate.text = dateText
    }

    /**
     * The "show more" link appears only in summary mode when the presenter reports more sessions.
     * Its visibility comes from the base initShowMoreVisibility. The list is filled in every case.
     */
    override fun fillSessionList(sessionAndHeaderList: ArrayList<Session>, hasMoreSessions: Boolean) {
        if (isSummary && hasMoreSessions) {
            showMoreTextView?.visibility = initShowMoreVisibility()
        } else {
            showMoreTextView?.visibility = View.GONE
        }

        fillItemList(sessionAndHeaderList)
    }

    /**
     * Adds timezone and eventId to the base builder's options. The base class creates the fragment
     * instance.
     */
    class Builder : BaseLobbyChildListFragment.Builder<FragmentLobbyAgendaBinding, Session, LobbyAgendaView, LobbyAgendaFragment>() {

        var timezone: String = ""
        var eventId: Long? = null

        override fun initClass(): Class<LobbyAgendaFragment> {
            return LobbyAgendaFragment::class.java
        }

        /**
         * Both values are set straight on the built instance after super.build, not passed as
         * arguments. This is why willSaveVariables must keep them.
         */
        override fun build(): LobbyAgendaFragment {
            return super.build().apply {
                this.timezone = this@Builder.timezone
                this.eventId = this@Builder.eventId
            }
        }

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }
    }

    /**
     * Opens a non-summary copy of this module inside a NestFragment under the same title. It
     * carries over the eventId, timezone, blockId and container id, so the full list shows the
     * same block.
     */
    override fun onShowMoreClicked() {
        addFragmentToParent(
                parentBaseContainerId,
                NestFragment.Builder()
                        .title(title)
                        .fragment(Builder()
                                .eventId(eventId)
                                .timezone(timezone)
                                .isSummary(false)
                                .blockId(blockId)
                                .parentBaseContainerId(parentBaseContainerId)
                                .build())
                        .build())
    }

    /**
     * Opens the agenda component screen for the given component id. It reuses the cached landing
     * subcomponent and this fragment's timezone.
     */
    override fun openAgendaComponentFragment(component: Component) {
        timezone?.let {
            addFragmentToParent(parentBaseContainerId, AgendaToolbarFragment.Builder()
                    .eventLandingSubComponent(getEventLandingSubComponent())
                    .componentId(component.id)
                    .timezone(it)
                    .build())
        } ?: run {
            showSnackbarError(R.string.please_try_again)
            Logger.e(TAG, "openAgendaComponentFragment() called with null timezone")
        }
    }

    /**
     * Summary mode hides the "see full agenda" link. Full mode zeroes the state layout's height,
     * stretches the agenda parent to match its parent and shows the link.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        if (isSummary) {
            viewBinding.linearSeeFullAgenda.visibility = View.GONE
        } else {
            (multiStateFrameLayout.layoutParams)?.let { layoutParams ->
                layoutParams.height = 0
                multiStateFrameLayout.layoutParams = layoutParams
            }
            (viewBinding.constraintAgendaParent.layoutParams)?.let { layoutParams ->
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            viewBinding.linearSeeFullAgenda.visibility = View.VISIBLE
            // Passes eventId to the presenter as it is, which may be null.
            viewBinding.textSeeFullAgenda.setOnClickListener { presenterLobbyAgenda.openAgendaComponent(eventId) }
        }

        return rootView
    }

    /**
     * Appends eventId and timezone to the variables the base class saves. Each setter casts the
     * restored value back to its field's type and assigns it, because build() set these fields
     * directly.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val parentVariables = super.willSaveVariables()

        with(parentVariables) {
            add(VariableHolder(eventId, object : OnAsyncSetter<Any?>() {
                override fun onObjectResult(result: Any?) {
                    eventId = result as Long?
                }
            }))
            add(VariableHolder(timezone, object : OnAsyncSetter<Any?>() {
                override fun onObjectResult(result: Any?) {
                    timezone = result as String
                }
            }))
        }

        return parentVariables
    }
}

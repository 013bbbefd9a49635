/*
 * Shared base for fragments that list event sessions, with handling for join clicks and open
 * clicks. A join click may first ask the user to pick a reminder. It then marks the session as
 * joining, redraws its row and passes the event id, session and reminder to
 * presenter.updateJoinStatus. An open click sends meetings to a meeting detail screen and other
 * sessions to the agenda detail screen, recording telemetry on the way. The nested Builder stores
 * arguments and copies them onto the fragment after building, and willSaveVariables registers
 * several of them so they can be restored.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import javax.inject.Inject

abstract class BaseSessionListFragment<ViewBindingType : ViewBinding, SessionAdapterType : SessionAdapter, BaseSessionListViewType : BaseSessionListView,
        BaseSessionListPresenterType : BaseSessionListPresenter<BaseSessionListViewType>>
    : BaseListFragment<ViewBindingType, Session, RecyclerView, SessionAdapterType, BaseSessionListViewType, BaseSessionListPresenterType>(),
    BaseSessionListView {

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Optional title view that a subclass may assign; postCreateView writes the title only when it
     * is set, because the safe call skips null.
     */
    protected var textTitle: TextView? = null

    /**
     * Filled by Builder.build with the list passed to the Builder.
     */
    protected var sessionList: ArrayList<Session> = arrayListOf()

    /**
     * Either taken from the Builder or created on first use by getCustomItemDetailSubComponent.
     */
    private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null

    /**
     * Empty until the Builder or getTimezone fills it; the click handlers and the conflict dialog
     * read this field directly, not getTimezone.
     */
    private var timezone = ""

    /**
     * Sent with every join request; -1 until Builder.build overwrites it, and the Builder's own
     * default is 0.
     */
    protected var eventId: Long = -1L

    protected var isSessionReminderEnabled = false

    /**
     * When nonzero, opening a session is tracked as an internal link click from this parent item
     * rather than as a plain session click.
     */
    private var parentItemId: Long = 0

    /**
     * Runs the base update and, when a removal left no items of item type in the adapter, switches
     * to the no-data state; for example, removing the only session drops the count to 0 and calls
     * onNoDataState.
     */
    @Synchronized
    override fun updateItem(session: Session, isRemoved: Boolean): Boolean {
        val changed = super.updateItem(session, isRemoved)
        if (changed && isRemoved) {
            if (listadapter.getItemCountAsItemType() < 1) {
                onNoDataState()
            }
        }
        return changed
    }

    /**
     * A new ConnectionsSubComponent is built on each call; it is used only to make the meeting
     * detail screen's sub component.
     */
    private fun getConnectionsSubComponent(): ConnectionsSubComponent {
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(ConnectionsModule())
    }

    protected val joinSessionClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {

        override fun onItemClicked(session: Session) {
            Logger.d(TAG, "onItemClicked() called join session with: item = [$session]")

            // ask for a reminder before joining when needed
            if (SessionHelper.shouldShowReminderDialog(session)) {
                // The options depend on the session start time, and updateJoinStatus runs only
                // from the selection callback, so the join waits for the user's pick.
                val reminderOptions = ReminderHelper.getReminderOptions(session.startTime)

                ReminderHelper.showReminderDialog(
                    reminderOptions,
                    null,
                    object : SessionReminderDialogFragment.ReminderSelectionListener {
                        override fun onReminderSelect(reminderOption: ReminderOption) {
                            updateJoinStatus(session, reminderOption)
                        }
                    }
                )
            } else {
                // No reminder is needed, so the join goes ahead at once with a null reminder.
                updateJoinStatus(session, null)
            }
        }
    }

    /**
     * Sets the joining flag first so the refreshed row can show the pending state. The row is
     * refreshed only when the session is found in the adapter list; a position of -1 skips it.
     */
    internal fun updateJoinStatus(session: Session, reminderOption: ReminderOption?) {

        try {
            session.isJoining = true
            val adapter = listadapter

            if (adapter is SessionAdapter) {

                val position: Int = ListUtils.findItemPosition(adapter.getItemList(), session)

                if (position != -1) {
                    adapter.postNotifyItemChanged(position)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "updateJoinStatus: ", e)
        }
        // Kept outside the try so the join request is still sent even if the row refresh throws.
        presenter.updateJoinStatus(eventId, session, reminderOption)

    }

    protected val openSessionDetailClickListener: BaseRecyclerAdapter.ItemClickListener<Session>
            = object : BaseRecyclerAdapter.ItemClickListener<Session> {

        override fun onItemClicked(item: Session) {

            Logger.d(TAG, "onItemClicked() called open session with: item = [$item]")

            // Meetings open the meeting detail screen, with the session id converted by
            // MeetingHelper.convertId; the agenda branch, the Realm write and the telemetry below
            // are skipped for them.
            if (item.isMeeting) {
                addFragmentToParent(
                    parentBaseContainerId,
                    MeetingDetailFragment.Builder()
                        .connectionDetailSubComponent(
                            getConnectionsSubComponent()
                                .createConnectionDetailSubComponent(ConnectionDetailModule())
                        )
                        .meetingId(MeetingHelper.convertId(item.id))
                        .timezone(timezone)
                        .build()
                )
            } else {
                // The updated mark is cleared and written to Realm synchronously, so the stored
                // copy loses it before the detail screen opens.
                if (item.isUpdated) {
                    item.isUpdated = false
                    RealmInteractorImpl.copyToRealmOrUpdateSync(item)
                }
                // Telemetry update
                if (parentItemId != 0L) {
                    telemetry.trackInternalLinkClick(null, parentItemId, item)
                } else {
                    telemetry.trackSessionClick(item)
                }

                addFragmentToParent(
                    parentBaseContainerId,
                    AgendaDetailToolbarFragment.Builder()
                        .agendaSubComponent(createAgendaSubComponent())
                        .session(item)
                        .timezone(timezone)
                        .eventId(eventId)
                        .build()
                )
                // Passes the item, whose updated flag may just have been cleared, back to the list
                // update.
                updateItem(item)
            }
        }
    }

    /**
     * Builds a fresh agenda sub component from the event landing component on each call.
     */
    protected fun createAgendaSubComponent(): AgendaSubComponent {
        return EventLandingFragment.getEventLandingSubComponent()
            .createAgendaSubComponent(AgendaModule())
    }

    /**
     * Created once and then cached; a sub component supplied through the Builder is used instead
     * of creating one.
     */
    protected fun getCustomItemDetailSubComponent(): CustomItemDetailSubComponent {
        if (customItemDetailSubComponent == null) {
            customItemDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                .createCustomListSubComponent(CustomListModule())
                .createCustomItemDetailSubComponent(CustomItemDetailModule())
        }
        return customItemDetailSubComponent!!
    }

    /**
     * The resolution order is the cached field, then the event timezone (which is cached once
     * found), then the device timezone (which is not cached). For example, with both values empty
     * every call returns DateHelper.getCurrentTimezoneId.
     */
    protected fun getTimezone(): String {
        if (TextUtilsFrame.isNotEmpty(timezone)) {
            return timezone
        } else {
            val eventTimezone = EventHelper.getInsideEventTimezone()
            if (TextUtilsFrame.isNotEmpty(eventTimezone)) {
                timezone = eventTimezone
                return eventTimezone
            }
        }
        return DateHelper.getCurrentTimezoneId()
    }

    /**
     * Item animations are turned off, so row changes such as the joining state are redrawn without
     * animation.
     */
    override fun initRecyclerView(): RecyclerView {
        val recyclerView = recyclerView
        recyclerView.itemAnimator = null
        return recyclerView
    }

    /**
     * Subclasses override this to set a title; the empty default makes postCreateView fall back to
     * R.string.sessions.
     */
    protected open fun initSessionListTitle(): String {
        return ""
    }

    override fun postCreateView(rootView: View): View {
        val resView = super.postCreateView(rootView)
        val sessionListTitle = initSessionListTitle()
        textTitle?.text = if (TextUtilsFrame.isNotEmpty(sessionListTitle)) {
            sessionListTitle
        } else {
            ResourceHelper.getStringById(R.string.sessions)
        }

        return resView
    }

    override fun showSessionConflictDialog(
        title: String,
        description: String,
        conflictedSessions: ArrayList<ConflictedSession>
    ) {
        SessionConflictDialogFragment.Builder()
            .setTitle(title)
            .setDescription(description)
            .setSessionList(conflictedSessions)
            .setTimezone(timezone)
            .show()
    }

    /**
     * A blank title falls back to R.string.session_join_error, and the OK button only logs the
     * click.
     */
    override fun showSessionJoinErrorDialog(title: String, message: String) {
        dialogManager.showDialog(
            AlertDialogBuilder()
                .titleText(
                    if (TextUtilsFrame.isNotEmpty(title)) title else
                        ResourceHelper.getStringById(R.string.session_join_error)
                )
                .messageText(message)
                .onPositiveText(R.string.ok)
                .onPositiveClickListener { dialog, which ->
                    Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]")
                }
        )
    }

    /**
     * Each addVariable pairs the current value with a setter that writes it back when state is
     * restored; sessionList and the sub component are not registered.
     */
    override fun willSaveVariables(): List<VariableHolder> {
        val variables = super.willSaveVariables()
        variables.addVariable(timezone) { timezone = it }
        variables.addVariable(eventId) { eventId = it }
        variables.addVariable(isSessionReminderEnabled) { isSessionReminderEnabled = it }
        variables.addVariable(parentItemId) { parentItemId = it }

        return variables
    }

    /**
     * Self-typed builder: each setter returns this cast to BuilderType, so chained calls keep the
     * concrete builder type of a subclass.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<BuilderType : Builder<BuilderType, *>, FragmentType : BaseSessionListFragment<*, *, *, *>>
        : BaseFragment.CoreBuilder<BuilderType, FragmentType>() {

        private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
        private var sessionList = arrayListOf<Session>()
        private var timezone = ""
        private var eventId: Long = 0
        private var isSessionReminderEnabled = false
        private var parentItemId: Long = 0

        fun customItemDetailSubComponent(
            customItemDetailSubComponent: CustomItemDetailSubComponent?
        ): BuilderType {
            this.customItemDetailSubComponent = customItemDetailSubComponent
            return this as BuilderType
        }

        fun sessionList(sessionList: ArrayList<Session>): BuilderType {
            this.sessionList = sessionList
            return this as BuilderType
        }

        fun timezone(timezone: String): BuilderType {
            this.timezone = timezone
            return this as BuilderType
        }

        fun eventId(eventId: Long): BuilderType {
            this.eventId = eventId
            return this as BuilderType
        }

        fun isSessionReminderEnabled(isSessionReminderEnabled: Boolean): BuilderType {
            this.isSessionReminderEnabled = isSessionReminderEnabled
            return this as BuilderType
        }

        fun parentItemId(parentItemId: Long): BuilderType {
            this.parentItemId = parentItemId
            return this as BuilderType
        }

        /**
         * Marks the fragment as an insider before the base build, then copies every stored
         * argument onto the new fragment; sessionList is assigned by reference, so the fragment
         * shares the caller's list.
         */
        override fun build(): FragmentType {
            isInsider(true)
            return super.build().apply {
                customItemDetailSubComponent = this@Builder.customItemDetailSubComponent
                this.sessionList = this@Builder.sessionList
                this.timezone = this@Builder.timezone
                this.eventId = this@Builder.eventId
                this.isSessionReminderEnabled = this@Builder.isSessionReminderEnabled
                this.parentItemId = this@Builder.parentItemId
            }
        }
    }

}

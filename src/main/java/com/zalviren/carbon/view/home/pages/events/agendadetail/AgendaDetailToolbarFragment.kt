/*
 * Shows one agenda session on a toolbar screen: the session name as the title, optional stream
 * buttons, and a pager with a details tab plus a people tab unless participants are hidden.
 * Builder hands over the session, timezone, event id and an optional agenda subcomponent, and
 * initDagger injects the presenter and telemetry from lazily built subcomponents. On view creation
 * the held session is laid out, or, when none is held, the presenter is asked to fetch it by id
 * and later calls back setupView or updateSession. Menu actions for joining, notes and calendar
 * export, and the watch-on-desktop email, go through the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail

import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaDetailToolbarBinding
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.ReminderHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Handles "Agenda Detail InnerFragment" section
 *
 * @constructor use AgendaDetailToolbarFragment.Builder()
 */
class AgendaDetailToolbarFragment : BaseToolbarFragment<FragmentAgendaDetailToolbarBinding, AgendaDetailToolbarView, AgendaDetailToolbarPresenter>(), AgendaDetailToolbarView {

    /**
     * initPresenter returns this field, so it must already be injected through initDagger when the
     * base class asks for the presenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenterAgendaDetail: AgendaDetailToolbarPresenter

    /**
     * Records session views on each resume and clicks on the live, replay and watch-on-desktop
     * buttons.
     */
    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    override fun initBaseView(): AgendaDetailToolbarView {
        return this as AgendaDetailToolbarView
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAgendaDetailToolbarBinding {
        return FragmentAgendaDetailToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): AgendaDetailToolbarPresenter {
        return presenterAgendaDetail
    }

    /**
     * May be preset by Builder; when still null, getAgendaSubComponent creates it from the event
     * landing subcomponent.
     */
    private var agendaSubComponent: AgendaSubComponent? = null
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null

    private var viewPagerTabAdapter: BaseFragmentPagerTitleAdapter? = null

    //region variables
    private var session: Session? = null
    /**
     * -1 when Builder got no session; read by fetchSession in onViewCreated and by the
     * watch-on-desktop request.
     */
    private var sessionId: Long = -1
    private var timezone = ""
    private var eventId: Long = -1
    //endregion

    //region build

    private fun buildParticipantListFragment(session: Session): SessionParticipantsFragment {
        // The participant page receives ids rather than the session object, and it shares this
        // screen's agenda detail subcomponent.
        return SessionParticipantsFragment.Builder()
                .eventId(eventId)
                .timezone(timezone)
                .componentId(session.componentId)
                .sessionId(session.id)
                .parentBaseContainerId(R.id.frame_agenda_detail_outer)
                .agendaDetailSubComponent(agendaDetailSubComponent)
                .isAnimationActive(false)
                .isInsider(true)
                .build()
    }

    private fun buildSessionDetail(session: Session): SessionDetailFragment {
        val builder = SessionDetailFragment.Builder()
                .parentBaseContainerId(R.id.frame_agenda_detail_outer)
                .agendaDetailSubComponent(agendaDetailSubComponent)
                .isAnimationActive(false)
                .isInsider(true)
                .session(session)
                .timezone(timezone)
                .eventId(eventId)
        // The reminder flag is only passed when the session has a component; otherwise the builder
        // keeps its own default.
        session.component?.also {
            builder.setIsSessionReminderEnabled(it.isSessionReminderEnabled)
        }
        return builder.build()
    }

    //endregion build

    //region dagger
    override fun initDagger() {
        super.initDagger()

        // Creating this subcomponent first creates or reuses the agenda subcomponent, so the chain
        // resolves lazily on first injection.
        getAgendaDetailSubComponent().inject(this)
    }

    private fun getAgendaDetailSubComponent(): AgendaDetailSubComponent {
        // Cached after the first call, so repeated initDagger calls reuse one subcomponent and the
        // child fragments built later get the same instance.
        if (agendaDetailSubComponent == null) {
            agendaDetailSubComponent = getAgendaSubComponent().createAgendaDetailSubComponent(AgendaDetailModule())
        }
        return agendaDetailSubComponent!!
    }

    private fun getAgendaSubComponent(): AgendaSubComponent {
        // A value set by Builder is kept; only a missing one is derived from the event landing
        // subcomponent.
        if (agendaSubComponent == null) {
            agendaSubComponent = EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
        }
        return agendaSubComponent!!
    }

    //endregion dagger

    private fun setScreenName() {
        // Does nothing while the session is still null, such as before a fetch returns, so that
        // view is not tracked.
        session?.also {
            telemetry.trackSessionView(it)
        }
    }

    //region live stream
    @Synchronized
    private fun openLiveData(event_id: Long, session: Session) {
        telemetry.trackSessionWatchLiveClick(session)
        presenter.openLiveData(event_id, session)
    }

    @Synchronized
    private fun openReplayData(event_id: Long, session: Session) {
        telemetry.trackSessionWatchReplayClick(session)
        presenter.openReplayData(event_id, session)
    }

    //endregion

    //region init ui
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutAgendaDetail
    }

    override fun initNavigationIconRes(): Int {
        toolbar.apply {
            setNavigationContentDescription(R.string.accessibility_back)
        }
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    /**
     * The default is evaluated at each call from the current session field, so callers without an
     * argument get its present state.
     */
    private fun updateTabVisibility(isHidden: Boolean = SessionHelper.isParticipantsHidden(session)) {
        Logger.d(TAG, "updateTabVisibility() called with: isHidden = [" + isHidden + "]")
        viewBinding.frameTabContainer.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    /**
     * With a null session it navigates back and returns early, so the pager, tabs and content
     * state are never set up.
     */
    override fun setupView(inputSession: Session?) {
        this.session = inputSession
        viewBinding.textTitle.apply {
            movementMethod = ScrollingMovementMethod.getInstance()
            session?.also {
                text = it.name
            } ?: run {
                onNavigationClick()
                return
            }
        }
        // Non-null here because the null branch above has already returned.
        setupStreamLayout(session!!)
        setupViewPager()
        setupTabLayout()

        onContentState()
    }

    override fun getSession(): Session? {
        return this.session
    }

    private fun setupViewPager() {
        // Page 0 is always the details page; the people page is added as page 1 only when
        // participants are not hidden, so the adapter holds one or two pages.
        viewPagerTabAdapter = BaseFragmentPagerTitleAdapter(childFragmentManager).apply {
            session?.also {
                addPage(buildSessionDetail(it), ResourceHelper.getStringById(R.string.details))
            }
            if(!SessionHelper.isParticipantsHidden(session)){
                session?.also {
                    addPage(buildParticipantListFragment(it), ResourceHelper.getStringById(R.string.people))
                }
            }
        }
        viewBinding.viewPagerTabs.apply {
            // Setting the limit to the page count keeps every page alive while the user swipes
            // (ViewPager raises values below 1 to 1).
            offscreenPageLimit = viewPagerTabAdapter!!.count
            adapter = viewPagerTabAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                @Synchronized
                override fun onPageSelected(position: Int) {
                    Logger.d(TAG, "onPageSelected() called with: position = [" + position + "]")
                    viewPagerTabAdapter?.also {
                        // Position 1 can only be the people page, and its list is only loaded when
                        // that tab is selected, not when the pager is built.
                        if (position == 1) {
                            val baseFragment = it.getBaseFragmentAtPosition(position)
                            if (baseFragment is SessionParticipantsFragment) {
                                (baseFragment as SessionParticipantsFragment).executeParticipantList()
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupTabLayout() {
        viewBinding.tabsAgendaDetail.apply {
            // setupWithViewPager creates the tabs from the adapter's page titles, so it must run
            // after setupViewPager has set the adapter.
            setSmoothScrollingEnabled(false)
            setupWithViewPager(viewBinding.viewPagerTabs)
        }
        updateTabVisibility()
    }

    //endregion init ui

    private fun setupStreamLayout(session: Session) {
        // The stream block stays hidden unless streaming is enabled and handleStreamButtons
        // reports that buttons should show.
        var streamVisible = false
        if (session.isStreamEnabled) {
            streamVisible = SessionHelper.handleStreamButtons(session, viewBinding.viewStreamNest.textJoinLiveStream, viewBinding.viewStreamNest.textViewRecording)
            if (streamVisible) {
                viewBinding.viewStreamNest.textJoinLiveStream.setOnClickListener {
                    Logger.d(TAG, "onClick: join live stream")
                    openLiveData(eventId, session)
                }
                viewBinding.viewStreamNest.textViewRecording.setOnClickListener {
                    Logger.d(TAG, "onClick: view recording")
                    openReplayData(eventId, session)
                }
                viewBinding.viewStreamNest.textWatchOnDesktop.setOnClickListener {
                    Logger.d(TAG, "onClick: watch on desktop")
                    telemetry.trackSessionWatchOnDesktopClick(session)
                    // The current user's email pre-fills the dialog input.
                    showWatchOnDesktopDialog(SessionManager.getCurrentUser().email)
                }
            }
        }
        viewBinding.viewStreamNest.root.visibility = if (streamVisible) View.VISIBLE else View.GONE
    }

    @Synchronized
    private fun showWatchOnDesktopDialog(preFilledText: String?) {
        // dialogManager is called null-safely here, so nothing is shown when it is null.
        dialogManager?.showDialog(AlertDialogBuilder()
                .title(R.string.watch_on_desktop)
                .message(R.string.watch_on_desktop_dialog_message)
                .inputTypeEditText(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .hasEditText(true)
                .hasEmptyCheck(true)
                .editTextPreFilledText(preFilledText)
                .editTextHint(ResourceHelper.getStringById(R.string.hint_watch_on_desktop))
                .editTextEmptyErrorText(ResourceHelper.getStringById(R.string.valid_email_error))
                .onPositiveText(R.string.send)
                .positiveTextColorRes(R.color.color_accent)
                .onEditTextInputPostListener { email ->
                    Logger.d(TAG, "OnEditTextInputPost() called with: email = [$email]")
                    val text = TextUtilsFrame.trim(email)
                    if (EmailChecker.isValidEmail(text)) {
                        Logger.d(TAG, "OnEditTextInputPost: email is valid")
                        session?.also {
                            // Uses the sessionId field rather than the session's own id, so it
                            // relies on Builder or restore having set it.
                            presenter.sendWatchOnDesktopLink(eventId, it.componentId, sessionId, text)
                        } ?: run {
                            showSnackbarError(R.string.please_try_again)
                        }
                    } else {
                        Logger.d(TAG, "OnEditTextInputPost: email is not valid")
                        showToast(R.string.valid_email_error)
                        showWatchOnDesktopDialog(email)
                    }
                }
                .onNegativeText(R.string.cancel)
                .negativeTextColorRes(R.color.light_grey)
                .onNegativeClickListener { dialog, which -> Logger.d(TAG, "onNegativeClickListener() called with: dialog = [$dialog], which = [$which]") })
    }

    override fun initToolbarMenuResId(): Int {
        return R.menu.menu_agenda_detail
    }

    //region update ui

    private fun updateAddIcon(menu: Menu?) {
        // Clearing the action view removes the progress layout set by updateSessionJoinStatus
        // before the join icon is set again.
        menu?.findItem(R.id.action_add)?.also { item ->
            item.actionView = null
            val joined = SessionHelper.isJoined(session)
            item.setIcon(if (joined) R.drawable.ic_checked else R.drawable.ic_add)
            item.contentDescription = ResourceHelper.getStringById(if (joined) R.string.accessibility_unjoin else R.string.accessibility_join)
        }
    }

    private fun updateNoteIcon(menu: Menu?) {
        // The plain icon is set first so a note that became empty switches back from the filled
        // icon.
        menu?.findItem(R.id.action_note)?.apply {
            setIcon(R.drawable.ic_note)
            session?.sessionExchange?.note?.also {
                if (TextUtilsFrame.isNotEmpty(it)) {
                    setIcon(R.drawable.ic_note_filled)
                }
            }
        }
    }

    //endregion update ui

    @Synchronized
    override fun updateSession(session: Session, isJoined: Boolean) {
        Logger.d(TAG, "updateSession() called with: session = [" + session + "], isJoined = [" + isJoined + "]")
        this.session = session
        viewBinding.textTitle.text = session.name
        val participantsHidden = SessionHelper.isParticipantsHidden(session)
        // Page 0 is always rebuilt from the new session. The people page is inserted when it
        // should show and only one page exists, and removed when hidden and two exist; for example
        // two pages with participants now hidden leaves one page and hides the tab bar.
        viewPagerTabAdapter?.apply {
            updatePage(buildSessionDetail(session), ResourceHelper.getStringById(R.string.details), 0)
            val count = this.count
            if(!participantsHidden){
                if (count < 2) {
                    insertPage(buildParticipantListFragment(session), ResourceHelper.getStringById(R.string.people))
                }
            }else if(count > 1){
                removePage(1)
            }
        }
        updateTabVisibility(participantsHidden)

        // Refreshes the join and note icons from the updated session; the join icon refresh also
        // removes any progress view.
        val menu = toolbar.menu
        updateAddIcon(menu)
        updateNoteIcon(menu)
    }

    private fun updateSessionJoinStatus(reminderOption: ReminderOption?) {
        session?.also {
            try {
                // The progress layout replaces the first toolbar menu item until updateAddIcon
                // clears it; any failure is only logged, so the join request is still sent.
                val v = LayoutInflater.from(baseActivity).inflate(R.layout.item_session_progress, null)
                val menuItem = toolbar.menu.getItem(0)
                menuItem.actionView = v
            } catch (t: Throwable) {
                Logger.e(TAG, "onMenuItemClick: ", t)
            }
            // The joining flag is set on the held session object before the presenter call.
            it.isJoining = true
            presenter.updateJoinStatus(eventId, it, reminderOption)
        }
    }

    //region menu and toolbar

    override fun onCreateOptionsFragmentMenu(menu: Menu) {
        super.onCreateOptionsFragmentMenu(menu)
        updateAddIcon(menu)
        updateNoteIcon(menu)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        session?.also { inputSession ->
            val sessionExchange = inputSession.sessionExchange
            when (item.itemId) {
                R.id.action_add -> {
                    Logger.d(TAG, "onMenuItemClick: action_add has been clicked")
                    // When a reminder dialog is due, the join request goes out only from
                    // onReminderSelect with the chosen option; otherwise it is sent at once with
                    // no option.
                    if (SessionHelper.shouldShowReminderDialog(inputSession)) {
                        ReminderHelper.showReminderDialog(ReminderHelper.getReminderOptions(inputSession.startTime), null, object : SessionReminderDialogFragment.ReminderSelectionListener {
                            override fun onReminderSelect(reminderOption: ReminderOption) {
                                updateSessionJoinStatus(reminderOption)
                            }
                        })
                    } else {
                        updateSessionJoinStatus(null)
                    }
                }
                R.id.action_note -> {
                    Logger.d(TAG, "onMenuItemClick: action_note has been clicked")
                    // A one-element array lets the anonymous listener and the lambdas read and
                    // replace the same note text; export shares whatever was last typed, even if
                    // it was never saved.
                    val note = arrayOf<String?>(sessionExchange?.note)
                    dialogManager.showDialog(AlertDialogBuilder()
                            .titleText(ResourceHelper.getStringById(R.string.item_notes_title, inputSession.name))
                            .onPositiveText(R.string.save)
                            .hasEditText(true)
                            .editTextPreFilledText(note[0])
                            .editTextHint(ResourceHelper.getStringById(R.string.notes))
                            .isSingleLineInput(false)
                            .onEditTextInputPostListener(object : ActionItem.OnEditTextInputPostListener {
                                override fun OnEditTextInputChange(changedInput: String) {
                                    note[0] = changedInput
                                }

                                override fun OnEditTextInputPost(input: String) {
                                    Logger.d(TAG, "OnEditTextInputPost() called with: input = [$input]")
                                    // Whitespace-only input is saved as an empty string; any other
                                    // input is saved untrimmed.
                                    note[0] = if (TextUtilsFrame.isNotEmptyTrimmed(input)) input else ""
                                    presenter.updateNote(eventId, inputSession.componentId, inputSession.id, note[0])
                                }
                            })
                            .onNegativeText(R.string.export)
                            .onNegativeClickListener { dialog, which ->
                                Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]")
                                ShareHelper.shareText(baseActivity, note[0])
                            }
                            .onNeutralText(R.string.cancel)
                            .onNeutralClickListener { dialog, which -> Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") })
                }
                R.id.action_share -> {
                    Logger.d(TAG, "onMenuItemClick: action_share has been clicked")
                    presenter.exportToCalendar(eventId, inputSession)
                }
                else -> {
                    // Returning here skips the final true, so unknown items get the base class
                    // result.
                    return super.onMenuItemClick(item)
                }
            }
        } ?: run {
            // With no session held, any menu click navigates back and the method still returns
            // true.
            onNavigationClick()
        }
        return true
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        // Uses the page count once the pager exists, or 2 before it has been built.
        return viewPagerTabAdapter?.count ?: 2
    }

    //endregion menu and toolbar

    override fun showSessionJoinErrorDialog(message: String) {
        dialogManager.showDialog(AlertDialogBuilder()
                .title(R.string.session_join_error)
                .messageText(message)
                .onPositiveText(R.string.ok)
                .onPositiveClickListener { dialog, which -> Logger.d(TAG, "onClick() called with: dialog = [$dialog], which = [$which]") })
    }

    override fun showSessionConflictDialog(title: String, description: String, conflictedSessions: ArrayList<ConflictedSession>) {
        // The conflict list is shown with this screen's timezone.
        SessionConflictDialogFragment.Builder().setTitle(title).setDescription(description).setSessionList(conflictedSessions).setTimezone(timezone).show()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on both a normal resume and a return to this screen, each time with the session
        // held at that moment.
        setScreenName()
    }

    override fun onResumeOnReturn() {
        super.onResumeOnReturn()
        setScreenName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After restore the session field is null, because only the id, timezone and event id are
        // saved below, so the session is fetched again by sessionId.
        session?.apply {
            setupView(this)
        } ?: run {
            presenter.fetchSession(sessionId)
        }
    }

    //region variables to be saved
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            // Each setter lambda writes the restored value back into the fragment's own field.
            addVariable(sessionId) { input -> this@AgendaDetailToolbarFragment.sessionId = input }
            addVariable(timezone) { input -> this@AgendaDetailToolbarFragment.timezone = input }
            addVariable(eventId) { input -> this@AgendaDetailToolbarFragment.eventId = input }
        }
    }

    //endregion

    class Builder : BaseFragment.CoreBuilder<Builder, AgendaDetailToolbarFragment>() {
        private var agendaSubComponent: AgendaSubComponent? = null
        private var session: Session? = null
        private var timezone: String = ""
        private var eventId: Long = -1

        /**
         * sessionId is derived from the session, so session(...) with a session whose id is 42
         * gives sessionId 42, and no session gives -1.
         */
        override fun build(): AgendaDetailToolbarFragment {
            val fragment: AgendaDetailToolbarFragment = super.build()
            fragment.let {
                it.agendaSubComponent = agendaSubComponent
                it.session = session
                it.sessionId = session?.id ?: -1
                it.timezone = timezone
                it.eventId = eventId
            }
            return fragment
        }

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent?): Builder {
            this.agendaSubComponent = agendaSubComponent
            return this
        }

        /**
         * The session itself is only held in memory, while its id, the timezone and the event id
         * are also saved and restored by the fragment.
         */
        fun session(session: Session): Builder {
            this.session = session
            return this
        }

        fun timezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        override fun initClass(): Class<AgendaDetailToolbarFragment> {
            return AgendaDetailToolbarFragment::class.java
        }

        fun eventId(event_id: Long): Builder {
            this.eventId = event_id
            return this
        }
    }
}

/*
 * The Builder hands the fragment a chat subcomponent, a conversation id and a target id, and
 * initDagger uses that subcomponent, or the shared one, to inject the presenter. The start time is
 * kept in seconds and the duration in minutes. Both pickers write into these two fields and then
 * refresh their labels. The send menu item checks the name and passes every value, plus the device
 * timezone, to the presenter. willSaveVariables saves the conversation id, target id, start time
 * and duration so they can be restored, but it does not save the subcomponent or the timezone.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentProposeMeetingBinding
import com.zalviren.carbon.databinding.LayoutDialogDateTimeBinding
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Proposes a meeting to the other member of a one-to-one conversation: name, start time,
 * duration and location. Added over the message list, which it returns to once the proposal is
 * sent.
 */
class RequestMeetingFragment :
    BaseToolbarFragment<FragmentProposeMeetingBinding, RequestMeetingView, RequestMeetingPresenter>(),
    RequestMeetingView {

    /**
     * Filled by initDagger through getChatSubComponent(); initPresenter hands this same instance
     * to the base fragment, so injection has to have run by then.
     */
    @Inject
    internal lateinit var presenterRequestMeeting: RequestMeetingPresenter

    /**
     * Null until the Builder supplies one or getChatSubComponent() falls back to the shared
     * component from ConversationListToolbarFragment.
     */
    private var chatSubComponent: ChatSubComponent? = null
    /**
     * Empty unless the Builder sets it; restored through willSaveVariables and passed unchanged to
     * proposeMeeting.
     */
    private var conversationId: String = ""
    /**
     * Stays -1 when the Builder is not given it, and is sent as is in that case.
     */
    private var targetId: Long = -1

    /**
     * In seconds; starts at the next full hour.
     */
    private var startTime: Long = initialStartTime()

    /**
     * In minutes.
     */
    private var duration: Long = DURATION_OPTIONS[1]

    /**
     * Read once when the fragment is created. The same id formats the start time label and goes
     * out with the proposal, so the label and the request agree. It is not saved, so a recreated
     * fragment reads the device timezone again.
     */
    private val timezone: String = DateHelper.getCurrentTimezoneId()

    /**
     * The first call caches whichever component it gets, so initDagger and later calls share one
     * instance even when the fallback was used.
     */
    private fun getChatSubComponent(): ChatSubComponent {
        return chatSubComponent ?: ConversationListToolbarFragment.getChatSubComponent()
            .also { chatSubComponent = it }
    }

    override fun initBaseView(): RequestMeetingView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentProposeMeetingBinding {
        return FragmentProposeMeetingBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): RequestMeetingPresenter {
        return presenterRequestMeeting
    }

    override fun initDagger() {
        super.initDagger()
        // Injection fills presenterRequestMeeting; it runs after the base setup in
        // super.initDagger().
        getChatSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutProposeMeeting
    }

    override fun initNavigationIconRes(): Int {
        // Sets the close description as a side effect, because the base only asks for the icon
        // resource.
        toolbar.setNavigationContentDescription(R.string.accessibility_close)
        return R.drawable.ic_close
    }

    override fun initToolbarMenuResId(): Int {
        return R.menu.menu_post_create
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.meetings)
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        KeyboardUtils.hideSoftKeyboard(baseActivity)
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        activityBackPress()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the send action is handled here; every other item goes to the base toolbar
        // handling.
        return if (item.itemId == R.id.action_send) {
            executeProposal()
            true
        } else {
            super.onMenuItemClick(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing needs loading, so the content state is shown at once.
        onContentState()

        viewBinding.relativeStartTime.setOnClickListener { showStartTimeDialog() }
        viewBinding.relativeDuration.setOnClickListener { showDurationDialog() }

        // Fills both labels from the current field values, because the click listeners update them
        // only after a pick.
        updateStartTimeText()
        updateDurationText()
    }

    /**
     * Nothing is sent without a name; the name field then takes the focus.
     */
    private fun executeProposal() {
        // Trimming makes a name of only spaces count as empty, e.g. "   " becomes "" and the name
        // field takes the focus.
        val name = viewBinding.editName.text.toString().trim()
        if (!TextUtilsFrame.isNotEmpty(name)) {
            viewBinding.editName.requestFocus()
            KeyboardUtils.showSoftKeyboard(baseActivity, viewBinding.editName)
            return
        }

        KeyboardUtils.hideSoftKeyboard(baseActivity)

        // The location is optional and is sent as an empty string when left blank.
        val location = viewBinding.editMeetingLocation.text.toString().trim()
        Logger.d(TAG, "executeProposal() called with: name = [$name], startTime = [$startTime], duration = [$duration]")
        presenterRequestMeeting.proposeMeeting(targetId, conversationId, name, startTime, duration, location, timezone)
    }

    private fun showDurationDialog() {
        // Labels are built in the same order as DURATION_OPTIONS, so the tapped index maps
        // straight back. For example, tapping index 3 picks 60 minutes, which is shown from
        // 3,600,000 ms.
        val labels = DURATION_OPTIONS.map { DateHelper.millisecondsToString(TimeUnit.MINUTES.toMillis(it)) }.toTypedArray()
        AlertDialog.Builder(baseActivity)
            .setItems(labels) { dialog, which ->
                duration = DURATION_OPTIONS[which]
                updateDurationText()
                dialog.dismiss()
            }
            .show()
    }

    private fun showStartTimeDialog() {
        val dialogBinding = LayoutDialogDateTimeBinding.inflate(layoutInflater)
        // The pickers start from the current startTime, converted from seconds to the milliseconds
        // that Calendar expects.
        val calendar = Calendar.getInstance().apply { timeInMillis = TimeUnit.SECONDS.toMillis(startTime) }

        dialogBinding.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialogBinding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        dialogBinding.timePicker.minute = calendar.get(Calendar.MINUTE)

        // The dialog has no buttons of its own; it is dismissed only from the dateTimeSet click
        // below.
        val dialog = AlertDialog.Builder(baseActivity)
            .setView(dialogBinding.root)
            .show()

        dialogBinding.dateTimeSet.setOnClickListener {
            // Seconds are set to 0. Any leftover milliseconds are then dropped by the conversion
            // to seconds.
            calendar.set(
                dialogBinding.datePicker.year,
                dialogBinding.datePicker.month,
                dialogBinding.datePicker.dayOfMonth,
                dialogBinding.timePicker.hour,
                dialogBinding.timePicker.minute,
                0
            )
            // For example, 1,700,000,000,000 ms is stored as 1,700,000,000 s.
            startTime = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
            updateStartTimeText()
            dialog.dismiss()
        }
    }

    private fun updateDurationText() {
        // For example, 90 minutes is formatted from 5,400,000 ms.
        viewBinding.textDuration.text = DateHelper.millisecondsToString(TimeUnit.MINUTES.toMillis(duration))
    }

    private fun updateStartTimeText() {
        // startTime is in seconds here and is formatted in the same timezone that is sent with the
        // proposal.
        viewBinding.textStartTime.text = DateHelper.getDateAsString(startTime, "EEE, MM/dd/yy, h:mm aaa", timezone)
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        // Each VariableHolder pairs a current value with a setter that casts it back. The casts to
        // String and Long must match the saved field types.
        return super.willSaveVariables().apply {
            add(VariableHolder(conversationId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    conversationId = input as String
                }
            }))
            add(VariableHolder(targetId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    targetId = input as Long
                }
            }))
            add(VariableHolder(startTime, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    startTime = input as Long
                }
            }))
            add(VariableHolder(duration, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    duration = input as Long
                }
            }))
        }
    }

    class Builder : BaseFragment.CoreBuilder<Builder, RequestMeetingFragment>() {
        private var chatSubComponent: ChatSubComponent? = null
        private var conversationId: String = ""
        private var targetId: Long = -1

        override fun build(): RequestMeetingFragment {
            // super.build() creates the instance, and the Builder's values are then copied onto
            // it. A null subcomponent leaves getChatSubComponent() to fall back to the shared one.
            return super.build().apply {
                this.chatSubComponent = this@Builder.chatSubComponent
                this.conversationId = this@Builder.conversationId
                this.targetId = this@Builder.targetId
            }
        }

        override fun initClass(): Class<RequestMeetingFragment> {
            return RequestMeetingFragment::class.java
        }

        fun chatSubComponent(chatSubComponent: ChatSubComponent?): Builder {
            this.chatSubComponent = chatSubComponent
            return this
        }

        fun conversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        fun targetId(targetId: Long): Builder {
            this.targetId = targetId
            return this
        }
    }

    companion object {
        /**
         * The durations offered, in minutes.
         */
        private val DURATION_OPTIONS = longArrayOf(15, 30, 45, 60, 90, 120)

        /**
         * The next full hour from now, in seconds.
         */
        private fun initialStartTime(): Long {
            // Adding an hour and clearing the smaller fields gives the next full hour. For
            // example, 14:25:30 becomes 15:00:00, and 23:40 rolls to 00:00 on the next day.
            val calendar = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Converted to seconds to match the unit of startTime.
            return TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
        }
    }
}

/*
 * Runs the details screen for one conversation. It asks the presenter to load the conversation by
 * id, then fills a member list, a notification mute switch and report and block actions through
 * the view methods the presenter calls. The id comes from Builder or from restored saved
 * variables, and must be set before onViewCreated reads it. The presenter sets conversation, and
 * the add-member, report-telemetry and block paths act on it only when it is non-null. Adding
 * members launches SelectMembersActivity, and the chosen ids come back through an activity result
 * launcher that passes them to the presenter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentConversationDetailBinding
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.SelectMembersActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * The same value goes into the launch intent as the requestCode extra and to ActivityResultHelper
 * when the launcher is registered.
 */
private const val ADD_PARTICIPANT_REQUEST_CODE = 2002

@StabilityInferred(parameters = 0)
class ConversationDetailFragment :
    BaseToolbarFragment<FragmentConversationDetailBinding, ConversationDetailView, ConversationDetailPresenter>(),
    ConversationDetailView {

    /**
     * Set by Builder, or filled lazily by getChatSubComponent.
     */
    private var chatSubComponent: ChatSubComponent? = null
    /**
     * Reading it before Builder or restored variables set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conversationId: String
    /**
     * Stays null until the presenter sets it; every use below checks for null.
     */
    override var conversation: Conversation? = null

    @Inject internal lateinit var presenterConversationDetail: ConversationDetailPresenter
    @Inject internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Returns the cached component, or else takes the one from ConversationListToolbarFragment and
     * caches it so later calls reuse it.
     */
    private fun getChatSubComponent(): ChatSubComponent {
        return chatSubComponent ?: ConversationListToolbarFragment.getChatSubComponent()
            .also { chatSubComponent = it }
    }

    override fun initBaseView(): ConversationDetailView {
        return this
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentConversationDetailBinding {
        return FragmentConversationDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): ConversationDetailPresenter {
        return presenterConversationDetail
    }

    /**
     * Injection fills the lateinit presenterConversationDetail and telemetry, so it has to run
     * before initPresenter returns the presenter.
     */
    override fun initDagger() {
        super.initDagger()
        getChatSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutConversationDetail
    }

    override fun initNavigationIconRes(): Int {
        // Gives the back arrow a spoken label for accessibility services.
        toolbar.let {
            it.setNavigationContentDescription(R.string.accessibility_back)
        }

        return R.drawable.ic_arrow_back
    }

    override fun initToolbarMenuResId(): Int {
        return R.menu.menu_conversation_detail
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(R.string.details)
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 1
    }

    /**
     * A fresh MemberListFragment replaces whatever the inner frame holds on each call, so repeated
     * calls leave one list rather than stacking them.
     */
    override fun fillParticipantList(connectionList: ArrayList<Connection>) {
        Logger.d(TAG, "fillParticipantList() called with: connectionList = [$connectionList]")

        val memberListFragment: BaseFragment<*, *, *> = MemberListFragment.Builder()
            .parentBaseContainerId(R.id.frame_conversation_detail_outer)
            .isInsider(true)
            .isAnimationActive(false)
            .chatSubComponent(chatSubComponent)
            .attendeeList(ArrayList(connectionList))
            .timezone("")
            .build()

        replaceFragment(R.id.frame_conversation_detail_inner, memberListFragment)
    }

    /**
     * Returns true when conversation is null; otherwise it returns whatever the base handler
     * returns.
     */
    override fun onMenuItemClick(menuItem: MenuItem) = when {
        (menuItem.itemId == R.id.action_add) -> {
            Logger.d(TAG, "onMenuItemClick: action_add has been clicked")

            KeyboardUtils.hideSoftKeyboard(baseActivity)

            val conv = conversation
            if (conv == null) {
                Logger.e(TAG, "onMenuItemClick: ", NullPointerException("Conversation is null"))
                // Without conversation data there is nothing to add to, so leave the screen
                onNavigationClick()
                true
            } else {
                // Current member ids go to the picker as already added; members A and B give
                // participantIds [A.id, B.id].
                val participantIds = ArrayList<String>()
                for (each in conv.members) {
                    participantIds.add(each.id)
                }
                launcherSelectMembers.launch(
                    SelectMembersActivity.Builder()
                        .mode(2)
                        .addedParticipantIds(participantIds)
                        .getStarterIntent(baseActivity)
                        .putExtra("requestCode", ADD_PARTICIPANT_REQUEST_CODE)
                )
                // After the picker is launched, this branch returns the base handler's result.
                super.onMenuItemClick(menuItem)
            }
        }
        else -> {
            super.onMenuItemClick(menuItem)
        }
    }

    override fun onNavigationClick() {
        // Runs the base handling first, then triggers the activity's back press.
        super.onNavigationClick()

        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty id leaves the screen at once instead of asking the presenter to load anything.
        if (TextUtilsFrame.isNotEmpty(conversationId)) {
            presenter.executeConversationDetail(conversationId)
        } else {
            activityBackPress()
        }
        // These listeners are attached in both branches, even when the screen is being left.
        viewBinding.textReportAction.setOnClickListener(onReportClick)
        viewBinding.textBlockAction.setOnClickListener(onBlockClick)
    }

    override fun setBlockingAvailable(isBlockingAvailable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden block action takes no space in the layout.
        viewBinding.textBlockAction.visibility =
            if (isBlockingAvailable) View.VISIBLE else View.GONE
    }

    override fun updateConversationMute(muted: Boolean) {
        Logger.d(TAG, "updateConversationMute() called with: muted = [$muted]")
        viewBinding.switchChatNotification.let { switch ->
            switch.isEnabled = true
            // The old listener is removed before isChecked is set, so this programmatic change
            // does not send updateMuteStatus back to the presenter. A new listener is attached
            // afterwards.
            switch.setOnCheckedChangeListener(null)
            // The switch shows notifications as on, so it is the inverse of muted: muted = true
            // leaves it unchecked.
            switch.isChecked = !muted
            switch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                Logger
                    .d(
                        TAG,
                        "onCheckedChanged() called with: buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]"
                    )
                // Inverted back again: unchecking the switch sends isMuted = true for this
                // conversationId.
                presenter.updateMuteStatus(conversationId, !isChecked)
            }
        }
    }

    /**
     * Adds conversationId to the saved variables. Its setter writes a restored value back into the
     * lateinit field, cast to String.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            add(VariableHolder(conversationId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    conversationId = input as String
                }
            }))
        }
    }

    private val onReportClick: View.OnClickListener = View.OnClickListener {
        Logger.d(TAG, "onReportClick() called")
        // The report dialog opens even if conversation is still null. Only the telemetry event
        // needs the loaded conversation.
        dialogManager.showReportDialog()

        conversation?.also {
            telemetry.trackConversationReportClick(it)
        }
    }
    private val onBlockClick: View.OnClickListener = View.OnClickListener {
        Logger.d(TAG, "onBlockClick() called")
        // Blocking runs only from the confirmation popup's callback, and only if conversation has
        // loaded by then.
        ConnectionHelper.showBlockConfirmationPopup(dialogManager) { _, _ ->
            Logger
                .d(
                    TAG,
                    "ConnectionHelper.showBlockConfirmationPopup(): onBlockClickedListener called with: dialog = [\$dialog], which = [\$which]"
                )

            conversation?.also(presenter::blockConnection)
        }
    }
    /**
     * Created as a property initializer, so it exists from the moment the fragment object is
     * constructed.
     */
    private val launcherSelectMembers: ActivityResultLauncher<Intent> =
        ActivityResultHelper.getActivityResultLauncher(
            this,
            ADD_PARTICIPANT_REQUEST_CODE,
            object : OnAsyncSetter<ActivityResult>() {
                override fun onObjectResult(result: ActivityResult) {
                    Logger.d(
                        TAG,
                        "onObjectResult() onActivityResult called with: result = [$result]"
                    )

                    // Without a result intent there is nothing to read, so the method returns with
                    // no change.
                    val data = result.data ?: return
                    val participantIds = data.getStringArrayExtra("participantList")
                    // An absent or empty participantList adds nobody. A non-empty array such as
                    // [id1, id2] goes to the presenter with the loaded conversation.
                    if (participantIds != null && ListUtils.isListNotEmpty(participantIds)) {
                        Logger.d(
                            TAG,
                            "onObjectResult onActivityResult: participantIds: " + participantIds.contentToString()
                        )
                        conversation?.also { conv -> presenter.addParticipantsToConversation(conv, participantIds) }
                    }
                }
            })

    /**
     * Copies its fields onto the fragment that CoreBuilder builds. conversationId must be set
     * before build, since reading an unset lateinit throws.
     */
    @StabilityInferred(parameters = 0)
    class Builder : CoreBuilder<Builder, ConversationDetailFragment>() {
        private lateinit var conversationId: String
        private var chatSubComponent: ChatSubComponent? = null

        override fun build(): ConversationDetailFragment {
            return super.build().apply {
                // Kept on the fragment so getChatSubComponent uses this component instead of
                // falling back to ConversationListToolbarFragment.
                this.chatSubComponent = this@Builder.chatSubComponent
                this.conversationId = this@Builder.conversationId
            }
        }

        override fun initClass(): Class<ConversationDetailFragment> {
            return ConversationDetailFragment::class.java
        }

        fun chatSubComponent(chatSubComponent: ChatSubComponent): Builder {
            this.chatSubComponent = chatSubComponent
            return this
        }

        fun conversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }
    }
}

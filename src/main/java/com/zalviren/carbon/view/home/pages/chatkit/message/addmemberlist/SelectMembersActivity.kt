/*
 * Opens a member-picker screen that hosts one list fragment, configured from three extras: a mode,
 * a request code and the ids already in the conversation. Mode 1 gives the select title and any
 * other value gives the add title. The same mode goes to the fragment together with the chat
 * sub-component shared through MessageListToolbarFragment. The Builder writes the mode and id
 * list, and the toolbar home button finishes the activity.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivitySelectParticipantsBinding
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.AddMemberListFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleToolbarActivity

class SelectMembersActivity : SimpleToolbarActivity<ActivitySelectParticipantsBinding>() {
    /**
     * Replaced in initExtras; a missing list becomes an empty one rather than null.
     */
    private var addedParticipantIds: ArrayList<String> = arrayListOf()

    // 1 selects participants for a new conversation, anything else adds them
    private var mode: Int = 1
    /**
     * Stays -1 unless the launching intent carries a "requestCode" extra, and is handed to the
     * list fragment as is.
     */
    private var requestCode: Int = -1

    override fun inflateBindingView(inflater: LayoutInflater): ActivitySelectParticipantsBinding =
        ActivitySelectParticipantsBinding.inflate(inflater)

    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_close)
        return R.drawable.ic_close
    }

    /**
     * The title depends on mode, so it reflects whatever mode holds when the base class requests
     * it.
     */
    override fun initToolbarTitle(): String =
        ResourceHelper.getStringById(
            if (mode == 1) R.string.select_participants_title
            else R.string.add_participants_title
        )

    override fun initEdgeToEdgeView(): View = viewBinding.linearSelectParticipants

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        requestCode = extras.getInt(
            "requestCode",
            -1
        )

        mode = extras.getInt(
            "formMode",
            1
        )

        addedParticipantIds = extras.getStringArrayList(
            "addedParticipantList",
        ) ?: arrayListOf()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        openParticipantListFragment()
    }

    private fun openParticipantListFragment() {
        // Shares the sub-component cached by MessageListToolbarFragment, which takes it from
        // ConversationListToolbarFragment on first use.
        val fragment = AddMemberListFragment.Builder()
            .isInsider(true)
            .addedParticipantIds(addedParticipantIds)
            .chatSubComponent(MessageListToolbarFragment.getChatSubComponent())
            .mode(mode)
            .requestCode(requestCode)
            .build()

        replaceFragment(R.id.frame_participant_list, fragment)
    }

    override fun onHomeButtonClicked() {
        super.onHomeButtonClicked()
        finish()
    }

    /**
     * Defaults match those in initExtras: mode 1 and an empty id list.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, SelectMembersActivity>() {
        private var addedParticipantIds: ArrayList<String> = arrayListOf()
        private var mode: Int = 1

        fun mode(mode: Int) = apply { this.mode = mode }

        fun addedParticipantIds(addedParticipantIds: ArrayList<String>) = apply {
            this.addedParticipantIds = addedParticipantIds
        }

        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)

            intent.putExtra("formMode", mode)
            // The key matches the one initExtras reads back with getStringArrayList.
            intent.putStringArrayListExtra("addedParticipantList", addedParticipantIds)
            return intent
        }

        override fun initClass(): Class<SelectMembersActivity> {
            return SelectMembersActivity::class.java
        }
    }
}

/*
 * Screen for a one-on-one video chat: the Builder holds a video chat id and a conversation id and
 * copies them onto the fragment that the base builder creates. joinVideoChat passes the id to the
 * presenter, which fetches the meeting configuration; buildGridFragment then creates the grid from
 * that configuration. The presenter reads conversationId to observe chat messages and to open the
 * message list. Both ids are registered in willSaveVariables so they can be restored later.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.databinding.FragmentVideoChatBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import kotlin.properties.Delegates
import javax.inject.Inject

class OneOnOneVideoChatFragment : BaseVideoChatFragment<OneOnOneVideoChatFragmentView, OneOnOneVideoChatPresenter>(), OneOnOneVideoChatFragmentView {

    @Inject
    internal lateinit var presenterOneOnOneVideoChat: OneOnOneVideoChatPresenter

    override fun initBaseView(): OneOnOneVideoChatFragmentView = this

    /**
     * Returns the injected field, so initDagger must have run first; reading the lateinit field
     * before injection throws UninitializedPropertyAccessException.
     */
    override fun initPresenter(): OneOnOneVideoChatPresenter = presenterOneOnOneVideoChat

    /**
     * The grid gets the meeting configuration and this fragment as its owner.
     */
    override fun buildGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*> =
            OneOnOneVideoChatGridFragment.Builder()
                    .meetingConfiguration(meetingConfiguration)
                    .isInsider(true)
                    .videoChatGridOwner(this)
                    .build()

    override fun initDagger() {
        super.initDagger()
        HomeActivity.getHomeControllerComponent()
                .createVideoChatSubComponent(VideoChatModule())
                .inject(this)
    }

    /**
     * Stays "-1" unless the Builder or the restore setter in willSaveVariables assigns a value;
     * outside code can only read it.
     */
    override var conversationId: String = "-1"
        private set

    /**
     * Null until build() copies the Builder's value, and joinVideoChat does nothing while it is
     * null.
     */
    private var videoChatId: Long? = null

    /**
     * Only the "chat" type has an action; any other value is ignored.
     */
    override fun initInternalPageForOpening(videoChatObserverType: String) {
        when (videoChatObserverType) {
            "chat" -> {
                presenterOneOnOneVideoChat.executeMessagesOpening(conversationId)
            }
        }
    }

    override fun joinVideoChat() {
        videoChatId?.let {
            presenter.joinVideoChat(it)
        }
    }

    override fun onSessionConnected() {
        super.onSessionConnected()
        (viewBinding as FragmentVideoChatBinding).textVideoChatTitle.text = ResourceHelper.getStringById(R.string.one_on_one_video_chat_title)
    }

    /**
     * minCreatedAt comes from the ConversationOpener that the presenter resolves in
     * executeMessagesOpening.
     */
    override fun openMessages(minCreatedAt: Long) {
        openFragment(MessageListToolbarFragment.Builder()
                .conversationId(conversationId)
                .isFromVideoChat(true)
                .minCreatedAt(minCreatedAt)
                .build())
    }

    /**
     * Appends to the base list in this order: videoChatId, then conversationId. Each setter casts
     * the restored object back to Long or String, so the saved values must keep those types.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolderList = super.willSaveVariables()
        variableHolderList.add(VariableHolder(videoChatId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                videoChatId = input as Long
            }
        }))
        variableHolderList.add(VariableHolder(conversationId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                conversationId = input as String
            }
        }))
        return variableHolderList
    }

    class Builder : BaseVideoChatFragment.Builder<OneOnOneVideoChatFragment>() {

        override fun initClass(): Class<OneOnOneVideoChatFragment> = OneOnOneVideoChatFragment::class.java

        /**
         * With the notNull delegate, build() throws IllegalStateException when it reads this field
         * if videoChatId() was never called.
         */
        private var videoChatId: Long by Delegates.notNull()

        /**
         * Same "-1" default as the fragment, so omitting conversationId() leaves the fragment's
         * value unchanged.
         */
        private var conversationId = "-1"

        /**
         * @param videoChatId identifier for video chat record on server side
         */
        fun videoChatId(videoChatId: Long): Builder {
            this.videoChatId = videoChatId
            return this
        }

        /**
         * @param conversationId identifier of the messages group (between two users)
         */
        fun conversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun build(): OneOnOneVideoChatFragment {
            // The base builder creates the instance from initClass, and this Builder then copies
            // its own fields onto it.
            val fragment = super.build()
            fragment.videoChatId = this.videoChatId
            fragment.conversationId = this.conversationId
            return fragment
        }
    }
}

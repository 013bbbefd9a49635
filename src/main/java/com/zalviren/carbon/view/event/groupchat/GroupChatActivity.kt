/*
 * Hosts GroupChatToolbarFragment in frameGroupChat. The activity is started through its Builder,
 * which writes six extras under the same keys initExtras reads back. onActivityCreated passes
 * those values to the fragment's builder. If componentId is absent, it shows a generic error toast
 * and finishes instead. Back presses reach the fragment first. Only componentId, sessionId and
 * liveStreamId are registered for saving across recreation.
 */
package com.zalviren.carbon.view.event.groupchat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityGroupChatBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class GroupChatActivity : SimpleActivity<ActivityGroupChatBinding>() {

    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    private var itemId: Long? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String? = null

    private var fragment: GroupChatToolbarFragment? = null

    /**
     * A missing componentId reads back as null; other missing longs read back as -1 and a missing
     * name as "-1".
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // The safe cast stays null when the extra is absent or not a Long, so the missing case can
        // be told apart; getLong would return a default value instead.
        componentId = extras.get("componentId") as? Long
        sessionId = extras.getLong("sessionId", -1)
        liveStreamId = extras.getLong("liveStreamId", -1)
        itemId = extras.getLong("itemId", -1)
        videoRoomId = extras.getLong("videoRoomId", -1)
        videoRoomName = extras.getString("videoRoomName", "-1")
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a componentId no chat fragment can be built, so the activity closes rather than
        // showing an empty frame.
        if (componentId != null) {
            fragment = GroupChatToolbarFragment.Builder()
                .eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                .componentId(componentId!!)
                .sessionId(sessionId)
                .liveStreamId(liveStreamId)
                .itemId(itemId)
                .videoRoomId(videoRoomId)
                .videoRoomName(videoRoomName)
                .build()

            replaceFragment(R.id.frameGroupChat, fragment!!)
        } else {
            showToast(R.string.error_generic)
            finishActivity()
        }
    }

    override fun onBackPress() {
        // If the fragment consumes the back press (true), the activity stays open; otherwise the
        // default back handling runs.
        if (fragment != null && FragmentHelper.onBackPressed(fragment!!)) return
        super.onBackPress()
    }

    override fun initEdgeToEdgeView(): View? {
        return viewBinding.frameGroupChat
    }

    override fun inflateBindingView(inflater: LayoutInflater): ActivityGroupChatBinding {
        return ActivityGroupChatBinding.inflate(inflater)
    }

    /**
     * Each holder pairs the current value with a setter that casts the restored object back to
     * Long? and writes it into the field. itemId, videoRoomId and videoRoomName are not added
     * here.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables = super.willSaveVariables()

        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any?>() {
            override fun onObjectResult(input: Any?) {
                componentId = input as Long?
            }
        }))
        variables.add(VariableHolder(sessionId, object : OnAsyncSetter<Any?>() {
            override fun onObjectResult(input: Any?) {
                sessionId = input as Long?
            }
        }))
        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any?>() {
            override fun onObjectResult(input: Any?) {
                liveStreamId = input as Long?
            }
        }))

        return variables
    }

    /**
     * Each setter stores one value and returns the builder for chaining. Values that are never set
     * stay null and are still written to the intent by addExtras.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, GroupChatActivity>() {

        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var itemId: Long? = null
        private var videoRoomId: Long? = null
        private var videoRoomName: String? = null

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun sessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun liveStreamId(liveStreamId: Long): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun itemId(itemId: Long): Builder {
            this.itemId = itemId
            return this
        }

        fun videoRoomId(videoRoomId: Long): Builder {
            this.videoRoomId = videoRoomId
            return this
        }

        fun videoRoomName(videoRoomName: String): Builder {
            this.videoRoomName = videoRoomName
            return this
        }

        /**
         * Appends all six fields to the intent prepared by the base builder, using the keys that
         * GroupChatActivity.initExtras reads.
         */
        override fun addExtras(extras: Intent): Intent {
            return super.addExtras(extras).apply {
                putExtra("componentId", componentId)
                putExtra("sessionId", sessionId)
                putExtra("liveStreamId", liveStreamId)
                putExtra("itemId", itemId)
                putExtra("videoRoomId", videoRoomId)
                putExtra("videoRoomName", videoRoomName)
            }
        }

        override fun initClass(): Class<GroupChatActivity> {
            return GroupChatActivity::class.java
        }

    }
}

/*
 * Hosts a single video chat fragment, chosen by a type extra: "oneOnOne" opens a chat for a
 * conversation, and "videoRoom" opens a room chat with its moderators and event. The nested
 * Builder writes the intent extras, initExtras reads them back into fields, and onActivityCreated
 * checks them and puts the matching fragment into frame_video_chat_nest. Bad input shows a generic
 * error toast and finishes the activity. Back presses go to the opened fragment first, and part of
 * the state is handed to the base class through willSaveVariables.
 */
package com.zalviren.carbon.view.videochat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityVideoChatNestBinding
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.fragment.BaseFragment
import java.util.ArrayList

class VideoChatNestActivity : SimpleActivity<ActivityVideoChatNestBinding>() {

    private var videoChatId: Long? = null
    private var videoChatType: String? = null
    private var conversationId: String? = null

    private var videoRoomId: Long? = null
    private var videoRoomName = ""
    private var videoRoomModeratorIds: LongArray? = null
    private var videoRoomModeratorUserIds: LongArray? = null
    private var videoRoomComponentId: Long? = null
    private var videoRoomEventId: Long? = null
    private var shouldFetchVideoRoomAgain = false

    private var openedFragment: BaseFragment<*, *, *>? = null

    override fun inflateBindingView(inflater: LayoutInflater) =
        ActivityVideoChatNestBinding.inflate(inflater)

    override fun initEdgeToEdgeView(): View = viewBinding.frameVideoChatNest

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        // A missing type reads as "-1", which matches neither known type, so onActivityCreated
        // ends in its final else and finishes.
        videoChatType = extras.getString("videoChatType", "-1")

        // Any type other than "oneOnOne", including "-1", reads the room extras. Absent ones
        // become -1L, "" or null.
        if (videoChatType == "oneOnOne") {
            videoChatId = extras.getLong("videoChatId", -1L)
            conversationId = extras.getString("conversationId", "-1")
        } else {
            videoRoomId = extras.getLong("videoRoomId", -1L)
            videoRoomName = extras.getString("videoRoomName", "")
            videoRoomComponentId = extras.getLong("videoRoomComponentId", -1L)
            videoRoomEventId = extras.getLong("videoRoomEventId", -1L)
            videoRoomModeratorIds = extras.getLongArray("videoRoomModeratorIds")
            videoRoomModeratorUserIds = extras.getLongArray("videoRoomModeratorUserIds")
            // getBoolean yields false when the extra is absent.
            shouldFetchVideoRoomAgain = extras.getBoolean("shouldFetchVideoRoomAgain")
        }
    }

    override fun isLightTheme() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The local copy lets the null check smart-cast, which the mutable property alone would
        // not allow.
        val safeVideoChatType = videoChatType

        if (safeVideoChatType == null) {
            showToast(R.string.error_generic)
            finishActivity()
            return
        }

        if (safeVideoChatType == "oneOnOne") {
            val safeVideoChatId = videoChatId
            // -1L is the default from initExtras, so a missing extra is rejected the same way as
            // null.
            if (safeVideoChatId == null || safeVideoChatId == -1L) {
                showToast(R.string.error_generic)
                finishActivity()
                return
            }

            val safeConversationId = conversationId
            // "-1" is the string default from initExtras, so a missing conversation id is rejected
            // here.
            if (safeConversationId == null || safeConversationId == "-1") {
                showToast(R.string.error_generic)
                finishActivity()
                return
            }

            openFragment(
                OneOnOneVideoChatFragment.Builder()
                    .conversationId(safeConversationId)
                    .videoChatId(safeVideoChatId)
                    .build()
            )
        } else if (safeVideoChatType == "videoRoom") {
            val safeVideoRoomId = videoRoomId
            if (safeVideoRoomId == null || safeVideoRoomId == -1L) {
                showToast(R.string.error_generic)
                finishActivity()
                return
            }

            val safeVideoRoomComponentId = videoRoomComponentId
            // The Builder writes this extra from the room's componentId; if that extra is absent
            // it arrives as -1L and is rejected.
            if (safeVideoRoomComponentId == null || safeVideoRoomComponentId == -1L) {
                showToast(R.string.error_generic)
                finishActivity()
                return
            }

            val safeVideoRoomEventId = videoRoomEventId
            // Only null is checked here, so a missing event extra reaches the fragment as -1L.
            if (safeVideoRoomEventId == null) {
                return
            }

            openFragment(
                VideoRoomVideoChatFragment.Builder()
                    .videoRoomId(safeVideoRoomId)
                    .videoRoomName(videoRoomName)
                    .componentId(safeVideoRoomComponentId)
                    .eventId(safeVideoRoomEventId)
                    .videoRoomModeratorIds(videoRoomModeratorIds)
                    .videoRoomModeratorUserIds(videoRoomModeratorUserIds)
                    .videoRoomName(videoRoomName)
                    .shouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain)
                    .parentBaseContainerId(R.id.frame_video_chat_nest)
                    .build()
            )
        } else {
            showToast(R.string.error_generic)
            finishActivity()
        }
    }

    override fun onBackPress() {
        // The default back handling runs when no fragment is open or when FragmentHelper reports
        // that the fragment did not consume the press.
        if (openedFragment == null || !FragmentHelper.checkBackPressed(openedFragment!!)) {
            super.onBackPress()
        }
    }

    private fun openFragment(inputFragment: BaseFragment<*, *, *>?) {
        // The field is set even for null, which clears the tracked fragment without touching what
        // is shown.
        openedFragment = inputFragment

        if (inputFragment != null) {
            replaceFragment(R.id.frame_video_chat_nest, inputFragment)
        }
    }

    /**
     * Each VariableHolder pairs a field's current value with a callback that casts an incoming
     * value to that field's type and writes it back. Only these five fields are listed; the room
     * id, name, component, event and refetch flag are not.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> = super.willSaveVariables().apply {
        add(VariableHolder(videoChatId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                videoChatId = input as Long
            }
        }))
        add(VariableHolder(videoChatType, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                videoChatType = input as String
            }
        }))
        add(VariableHolder(conversationId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                conversationId = input as String
            }
        }))
        add(VariableHolder(videoRoomModeratorIds, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                videoRoomModeratorIds = input as LongArray
            }
        }))
        add(VariableHolder(videoRoomModeratorUserIds, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                videoRoomModeratorUserIds = input as LongArray
            }
        }))
    }


    /*
        Builder
     */
    class Builder : BaseActivity.CoreBuilder<Builder, VideoChatNestActivity>() {

        private var videoChatId: Long? = null
        /**
         * Because the default is "-1", a builder with no videoChatType call launches an activity
         * that shows the error toast and finishes.
         */
        private var videoChatType = "-1"
        private var conversationId: String? = null

        private var videoRoom: VideoRoom? = null
        private var eventId: Long? = null
        private var shouldFetchVideoRoomAgain = false

        fun videoChatId(videoChatId: Long) = apply { this.videoChatId = videoChatId }
        fun videoChatType(videoChatType: String) = apply { this.videoChatType = videoChatType }
        fun conversationId(conversationId: String) = apply { this.conversationId = conversationId }
        fun videoRoom(videoRoom: VideoRoom) = apply { this.videoRoom = videoRoom }
        fun eventId(eventId: Long) = apply { this.eventId = eventId }
        fun shouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain: Boolean) =
            apply { this.shouldFetchVideoRoomAgain = shouldFetchVideoRoomAgain }

        /**
         * Only the extras for the chosen type are written, under the same keys that initExtras
         * reads.
         */
        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)
            intent.putExtra("videoChatType", videoChatType)

            if (videoChatType == "videoRoom") {
                // With no videoRoom, only the type is written. The room id then defaults to -1L
                // and the activity finishes at its id check.
                if (videoRoom != null) {

                    val moderators = videoRoom!!.moderators
                    // Null or empty moderator lists write neither array, so both fields stay null
                    // in the activity.
                    if (!moderators.isNullOrEmpty()) {
                        val moderatorIds = ArrayList<Long>()
                        val moderatorUserIds = ArrayList<Long>()
                        moderators.forEach {
                            moderatorIds.add(it.id)
                            val moderatorUserId = it.userId
                            // Moderators without a userId are skipped only in the user id array.
                            // For example, three moderators with one null userId give 3 ids but 2
                            // user ids, so the arrays' positions need not line up.
                            if (moderatorUserId != null) {
                                moderatorUserIds.add(moderatorUserId)
                            }
                        }
                        intent.putExtra("videoRoomModeratorIds", moderatorIds.toLongArray())
                        intent.putExtra("videoRoomModeratorUserIds", moderatorUserIds.toLongArray())
                    }

                    intent.putExtra("videoRoomId", videoRoom!!.id)
                    intent.putExtra("videoRoomName", videoRoom!!.name)
                    intent.putExtra("videoRoomComponentId", videoRoom!!.componentId)
                    // eventId may still be null here if eventId() was never called.
                    intent.putExtra("videoRoomEventId", eventId)
                    intent.putExtra("shouldFetchVideoRoomAgain", shouldFetchVideoRoomAgain)
                }
            } else {
                // This branch covers every type other than "videoRoom", including the default
                // "-1".
                intent.putExtra("videoChatId", videoChatId)
                intent.putExtra("conversationId", conversationId)
            }

            return intent
        }

        override fun initClass(): Class<VideoChatNestActivity> = VideoChatNestActivity::class.java
    }
}

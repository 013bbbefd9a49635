/*
 * Runs a video room call on top of the shared video chat fragment. Event, component and room ids,
 * the room name and the moderator ids are set through its Builder and listed again in
 * willSaveVariables. joinVideoChat hands them to the presenter only when all three ids are
 * present. updateVideoRoomDetails refreshes the moderator ids that buildGridFragment gives to the
 * grid. The participants button asks the presenter to open the "participants" page.
 * initInternalPageForOpening maps "chat" and "participants" to the messages and participant list
 * screens, which share one cached video chat subcomponent.
 */
package com.zalviren.carbon.view.videochat.videoroom

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListToolbarFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class VideoRoomVideoChatFragment :
    BaseVideoChatFragment<VideoRoomVideoChatFragmentView, VideoRoomVideoChatPresenter>(),
    VideoRoomVideoChatFragmentView {

    @Inject
    internal lateinit var presenterVideoRoomVideoChat: VideoRoomVideoChatPresenter
    /**
     * Stays null until the Builder or a restore sets it; while it is null, openMessages and
     * joinVideoChat return without doing anything.
     */
    private var componentId: Long? = null
    override var eventId: Long? = null
        private set
    /**
     * Defaults to false and is handed unchanged to presenter.joinVideoChat.
     */
    private var shouldFetchVideoRoomAgain = false
    /**
     * Created lazily by getVideoChatSubComponent, so injection and the participant list screen
     * share one instance.
     */
    private var videoChatSubComponent: VideoChatSubComponent? = null
    override var videoRoomId: Long? = null
        private set
    /**
     * Shown as the toolbar title once the session connects, and passed to the chat screen.
     */
    private var videoRoomName: String = ""
    /**
     * Empty until the Builder or updateVideoRoomDetails fills them. The two arrays need not line
     * up by index, because moderators without a userId are left out of the second array.
     */
    private var videoRoomModeratorIds: LongArray = LongArray(0)
    private var videoRoomModeratorUserIds: LongArray = LongArray(0)

    override fun initPresenter(): VideoRoomVideoChatPresenter = presenterVideoRoomVideoChat

    override fun initBaseView(): VideoRoomVideoChatFragmentView = this

    /**
     * Rebuilt from getUniqueParticipants on every read, so each caller gets a new snapshot.
     * Participants with no user are skipped.
     */
    private val participantList: ArrayList<AttendeeItem>
        get() {
            val participantItems = ArrayList<AttendeeItem>()

            for (participant in getUniqueParticipants()) {
                participant.user
                    ?.let { user ->
                        val videoRoomParticipant = VideoRoomParticipant()
                        // Both id and userId come from the same user id.
                        videoRoomParticipant.id = user.userId.toLong()
                        videoRoomParticipant.userId = user.userId.toLong()
                        // A profileId that is not a number becomes null. For example, "42" gives
                        // 42, while "abc" gives null.
                        videoRoomParticipant.profileId = user.profileId.toLongOrNull()
                        videoRoomParticipant.pictureUrl = user.profilePicture

                        participantItems.add(videoRoomParticipant)
                    }
            }

            return participantItems
        }

    /**
     * The elvis operator keeps the first subcomponent created, and later calls reuse it.
     */
    private fun getVideoChatSubComponent(): VideoChatSubComponent? {
        videoChatSubComponent = videoChatSubComponent
            ?: HomeActivity.getHomeControllerComponent().createVideoChatSubComponent(
                VideoChatModule()
            )

        return videoChatSubComponent
    }

    private fun openMessages() {
        val componentIdValue = componentId
        val videoRoomIdValue = videoRoomId

        if (componentIdValue == null || videoRoomIdValue == null) {
            return
        }

        openFragment(
            GroupChatToolbarFragment.Builder()
                .componentId(componentIdValue)
                .videoRoomId(videoRoomIdValue)
                .videoRoomName(videoRoomName)
                .build()
        )
    }

    /**
     * eventId may still be null here; unlike openMessages, this method does not check it first.
     */
    private fun openParticipants() {
        openFragment(
            VideoRoomParticipantListToolbarFragment.Builder()
                .videoChatSubComponent(getVideoChatSubComponent())
                .parentBaseContainerId(parentBaseContainerId)
                .attendeeList(participantList)
                .eventId(eventId)
                .build()
        )
    }

    /**
     * The moderator arrays are read when this is called. updateVideoRoomDetails assigns new arrays
     * instead of changing these ones, so a grid built earlier keeps the ids it was given.
     */
    override fun buildGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*> {
        return VideoRoomVideoChatGridFragment.Builder()
            .videoRoomModeratorIds(videoRoomModeratorIds)
            .videoRoomModeratorUserIds(videoRoomModeratorUserIds)
            .meetingConfiguration(meetingConfiguration)
            .videoChatGridOwner(this)
            .isInsider(true)
            .build()
    }

    override fun initButtonClicks() {
        super.initButtonClicks()

        viewBinding.apply {
            imageVideoChatParticipantsButton.visibility = View.VISIBLE
            imageVideoChatParticipantsButton.setOnClickListener {
                presenter.executeInternalPageOpening("participants")
            }
        }
    }

    override fun initDagger() {
        super.initDagger()

        getVideoChatSubComponent()?.inject(this)
    }

    /**
     * Any string other than "chat" or "participants" is ignored.
     */
    override fun initInternalPageForOpening(videoChatObserverType: String) {
        when {
            videoChatObserverType == "chat" -> {
                openMessages()
            }
            videoChatObserverType == "participants" -> {
                openParticipants()
            }
        }
    }

    /**
     * The mutable properties are copied into locals so the null checks smart-cast them; the call
     * is skipped if any id is missing.
     */
    override fun joinVideoChat() {
        val eventId = eventId
        val componentId = componentId
        val videoRoomId = videoRoomId

        if (eventId == null || componentId == null || videoRoomId == null) {
            return
        }

        presenter.joinVideoChat(
            eventId,
            componentId,
            videoRoomId,
            shouldFetchVideoRoomAgain
        )
    }

    /**
     * A new attendee list is built for every update and posted through the presenter.
     */
    override fun onParticipantListUpdated() {
        presenter.postParticipantListUpdateEvent(participantList)
    }

    override fun onSessionConnected() {
        super.onSessionConnected()

        viewBinding.apply {
            textVideoChatTitle.text = videoRoomName
        }
    }

    /**
     * Moderators are replaced only when the room lists some; a null or empty list keeps the
     * previous arrays. For example, moderators with id 5 (userId 9) and id 6 (no userId) give [5,
     * 6] and [9].
     */
    override fun updateVideoRoomDetails(videoRoom: VideoRoom) {
        if (!videoRoom.moderators.isNullOrEmpty()) {
            val moderatorIds = ArrayList<Long>()
            val moderatorUserIds = ArrayList<Long>()

            for (moderator in videoRoom.moderators) {
                moderatorIds.add(moderator.id)
                moderator.userId?.let { moderatorUserIds.add(it.toLong()) }
            }

            videoRoomModeratorIds = moderatorIds.toLongArray()
            videoRoomModeratorUserIds = moderatorUserIds.toLongArray()
        }
    }

    /**
     * Each holder pairs a field's current value with a setter that casts the stored value back to
     * that field's type. A field left out of this list is not given back through this mechanism.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    eventId = input as Long
                }
            }))
            add(VariableHolder(videoRoomId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    videoRoomId = input as Long
                }
            }))
            add(VariableHolder(videoRoomName, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    videoRoomName = input as String
                }
            }))
            add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    componentId = input as Long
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
            add(VariableHolder(shouldFetchVideoRoomAgain, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    shouldFetchVideoRoomAgain = input as Boolean
                }
            }))
        }
    }

    /**
     * Collects the room values and copies them onto the fragment after the base builder creates
     * it. The !! throws if the base build returns null.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseVideoChatFragment.Builder<VideoRoomVideoChatFragment>() {

        private var componentId: Long? = null
        private var eventId: Long? = null
        private var shouldFetchVideoRoomAgain = false
        private var videoRoomId: Long? = null
        private var videoRoomName: String = ""
        private var videoRoomModeratorIds: LongArray = LongArray(0)
        private var videoRoomModeratorUserIds: LongArray = LongArray(0)

        override fun build(): VideoRoomVideoChatFragment {
            return super.build()!!.apply {
                videoRoomId = this@Builder.videoRoomId
                videoRoomName = this@Builder.videoRoomName
                videoRoomModeratorIds = this@Builder.videoRoomModeratorIds
                videoRoomModeratorUserIds = this@Builder.videoRoomModeratorUserIds

                componentId = this@Builder.componentId
                eventId = this@Builder.eventId

                shouldFetchVideoRoomAgain = this@Builder.shouldFetchVideoRoomAgain
            }
        }

        override fun initClass(): Class<VideoRoomVideoChatFragment> {
            return VideoRoomVideoChatFragment::class.java
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId

            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId

            return this
        }

        fun shouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain: Boolean): Builder {
            this.shouldFetchVideoRoomAgain = shouldFetchVideoRoomAgain

            return this
        }

        fun videoRoomId(videoRoomId: Long): Builder {
            this.videoRoomId = videoRoomId

            return this
        }

        /**
         * A null array is stored as an empty array, so the fragment never receives null moderator
         * ids.
         */
        fun videoRoomModeratorIds(videoRoomModeratorIds: LongArray?): Builder {
            this.videoRoomModeratorIds = videoRoomModeratorIds ?: LongArray(0)

            return this
        }

        fun videoRoomModeratorUserIds(videoRoomModeratorUserIds: LongArray?): Builder {
            this.videoRoomModeratorUserIds = videoRoomModeratorUserIds ?: LongArray(0)

            return this
        }

        fun videoRoomName(videoRoomName: String): Builder {
            this.videoRoomName = videoRoomName

            return this
        }
    }
}

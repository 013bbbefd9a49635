/*
 * Shows the participants of a video room as an attendee list, with its presenter injected through
 * a VideoChatSubComponent that the Builder may supply or that is created on first use. When the
 * view is created it shows content or the empty state from any list it already holds, then asks
 * the presenter to load. Lists from the presenter pass through prepareList, which sorts them
 * before handing them to the base class. Tapping a connection first asks the user to leave the
 * meeting and only then swaps in the connection detail screen; the user's own entry opens no user
 * dialog.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent
import com.zalviren.carbon.databinding.FragmentVideoRoomParticipantListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.videochat.videoroom.participants.adapter.VideoRoomParticipantListAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils

import javax.inject.Inject

class VideoRoomParticipantListFragment :
    BaseAttendeeListFragment<
            FragmentVideoRoomParticipantListBinding,
            AttendeeItem,
            VideoRoomParticipantListAdapter,
            VideoRoomParticipantListView,
            VideoRoomParticipantListPresenter>(), VideoRoomParticipantListView {

    @Inject
    internal lateinit var presenterVideoRoomParticipantList: VideoRoomParticipantListPresenter

    /**
     * Set by Builder.build before the fragment is used; when still null, the getter below creates
     * one.
     */
    private var videoChatSubComponent: VideoChatSubComponent? = null

    override fun initBaseView() = this

    override fun initPresenter() = presenterVideoRoomParticipantList

    override fun initRecyclerAdapter() =
        VideoRoomParticipantListAdapter(
            timezone,
            ArrayList(),
            itemClickListener,
            addClickListener
        )

    private val eventVideoChatSubComponent: VideoChatSubComponent?
        get() {
            // Creates the sub component from the home controller component only when neither the
            // Builder nor an earlier access set one, and caches it so later accesses reuse the
            // same instance.
            if (videoChatSubComponent == null) {
                videoChatSubComponent = HomeActivity.getHomeControllerComponent()
                    .createVideoChatSubComponent(VideoChatModule())
            }
            return videoChatSubComponent
        }

    private fun leaveMeetingForConnectionDetail(connectionId: Long) {
        // Replaces this fragment in the parent container with the connection detail screen, giving
        // it a fresh connections sub component and this fragment's timezone; reached only from the
        // positive button of the leave dialog.
        replaceFragmentInParent(
            parentBaseContainerId, ConnectionDetailToolbarFragment.Builder()
                .connectionId(connectionId)
                .connectionsSubComponent(
                    HomeActivity.getHomeControllerComponent()
                        .createConnectionsSubComponent(ConnectionsModule())
                )
                .timezone(timezone)
                .build()
        )
    }

    /**
     * Falls back to a new empty list when attendeeList is null, so the presenter's profile fetch
     * always gets a list.
     */
    public override fun getLastList(): MutableList<AttendeeItem> = attendeeList ?: mutableListOf()

    override fun initDagger() {
        super.initDagger()
        eventVideoChatSubComponent?.inject(this)
    }

    override fun initRecyclerView(): RecyclerView = viewBinding.recyclerAttendeeList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A list already present when the view is created is shown at once with its count title;
        // either way a fresh load is requested below.
        if (ListUtils.isListNotEmpty(attendeeList)) {
            setParticipantCountText()
            onContentState()
        } else {
            onNoDataState()
        }
        // The no-argument call, which the presenter forwards with a component id of -1.
        presenter.executeAttendeeList()
    }

    override fun openConnectionDetail(connectionId: Long) {
        // The positive button dismisses the dialog and leaves for the connection detail; the
        // negative button only dismisses, so the user stays in the room.
        dialogManager.showDialog(
            AlertDialogBuilder().title(R.string.video_chat_leave_dialog_title)
                .message(R.string.video_chat_leave_dialog_message)
                .onPositiveText(R.string.video_chat_leave)
                .onNegativeText(R.string.video_chat_leave_dialog_cancel)
                .onPositiveClickListener { di, i ->
                    di.dismiss()
                    leaveMeetingForConnectionDetail(connectionId)
                }
                .onNegativeClickListener { di, i ->
                    di.dismiss()
                }
        )
    }

    override fun openUserDialog(item: AttendeeItem?, attendeeId: Long) {
        val profile = item?.profile
        // no dialog for the current user's own entry
        if (profile != null && profile.userId == SessionManager.getCurrentUser().id) {
            return
        }
        // A null item or null profile skips the check above and still reaches the base dialog.
        super.openUserDialog(item, attendeeId)
    }

    override fun prepareList(attendeeList: ArrayList<AttendeeItem>) {
        val currentUser = SessionManager.getCurrentUser()
        // current user first, the other participants by full name
        attendeeList.sortWith(
            Comparator<Any?> { o1, o2 ->
                if (o1 !is VideoRoomParticipant || o2 !is VideoRoomParticipant) {
                    // Items that are not VideoRoomParticipant compare as equal and keep their
                    // relative order, because sortWith is stable. Example: Bob, current user,
                    // Alice becomes current user, Alice, Bob.
                    return@Comparator 0
                }

                when {
                    o1.userId == currentUser.id -> {
                        return@Comparator -1
                    }
                    o2.userId == currentUser.id -> {
                        return@Comparator 1
                    }
                    else -> return@Comparator o1.profile.fullName.compareTo(o2.profile.fullName)
                }
            }
        )
        // Hands the sorted list, not a copy, to the base class.
        setAttendeeList(attendeeList, false)
    }

    override fun setParticipantCountText() {
        // The title is formatted with the current size of attendeeList, so it must be called again
        // after the list changes, as the presenter does after each update.
        viewBinding.textTitle.text =
            ResourceHelper.getStringById(
                R.string.video_room_participants_count,
                attendeeList.size
            )
    }

    override fun inflateBindingView(
        inflater: LayoutInflater, container: ViewGroup,
        attachToParent: Boolean
    ): FragmentVideoRoomParticipantListBinding =
        FragmentVideoRoomParticipantListBinding.inflate(inflater, container, attachToParent)

    /**
     * Builds the fragment through the base builder and then attaches the optional sub component,
     * so initDagger uses it instead of creating a new one.
     */
    class Builder :
        BaseAttendeeListFragment.Builder<
                FragmentVideoRoomParticipantListBinding,
                AttendeeItem,
                Builder,
                VideoRoomParticipantListFragment>() {

        private var videoChatSubComponent: VideoChatSubComponent? = null

        override fun initClass() = VideoRoomParticipantListFragment::class.java

        fun videoChatSubComponent(videochatSubComponent: VideoChatSubComponent?): Builder {
            this.videoChatSubComponent = videochatSubComponent
            return this
        }

        override fun build(): VideoRoomParticipantListFragment {
            // Throws if the base builder returns null.
            return super.build()!!.also {
                it.videoChatSubComponent = videoChatSubComponent
            }
        }
    }
}

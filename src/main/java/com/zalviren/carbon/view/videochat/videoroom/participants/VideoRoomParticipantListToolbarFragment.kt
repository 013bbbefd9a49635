/*
 * Shows a toolbar with a back arrow and a participants title, and fills its frame with a
 * participant list screen. The nested Builder stores the sub-component, attendee list and event
 * id. Its build() copies them into the new fragment and derives the timezone from the event id.
 * When the view is created, these fields are passed to the inner list fragment, which is always
 * marked as insider. Back navigation ends in activityBackPress.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent
import com.zalviren.carbon.databinding.FragmentVideoRoomParticipantListToolbarBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

import java.util.ArrayList

class VideoRoomParticipantListToolbarFragment : SimpleToolbarFragment<FragmentVideoRoomParticipantListToolbarBinding>() {

    private var videoChatSubComponent: VideoChatSubComponent? = null
    private var attendeeList: ArrayList<AttendeeItem> = arrayListOf()
    /**
     * Null when the builder got no event id; the child list then receives 0 instead.
     */
    private var eventId: Long? = null
    /**
     * Set only by Builder.build(); stays empty when no event id was given.
     */
    private var timezone = ""

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentVideoRoomParticipantListToolbarBinding {
        return FragmentVideoRoomParticipantListToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun initBackStackCountLimitOnBackPress(): Int = 1

    override fun initNavigationIconRes(): Int {
        // Labels the navigation button for accessibility before returning its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String = ResourceHelper.getStringById(R.string.video_room_participants_title)

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view creation replaces the frame's content with a fresh list fragment built from
        // this fragment's fields.
        replaceFragment(R.id.frame_video_room_participant_list,
                VideoRoomParticipantListFragment.Builder().apply {
                    videoChatSubComponent(videoChatSubComponent)
                    parentBaseContainerId(parentBaseContainerId)
                    attendeeList(attendeeList)
                    isInsider(true)
                    // A null event id is sent as 0, for example after the builder was called with
                    // eventId(null).
                    eventId(eventId ?: 0)
                    timezone(timezone)
                }.build())
    }

    //region BUILDER
    class Builder : BaseFragment.CoreBuilder<Builder, VideoRoomParticipantListToolbarFragment>() {

        private var videoChatSubComponent: VideoChatSubComponent? = null
        private var attendeeList: ArrayList<AttendeeItem> = arrayListOf()
        private var eventId: Long? = null

        override fun initClass(): Class<VideoRoomParticipantListToolbarFragment> {
            return VideoRoomParticipantListToolbarFragment::class.java
        }

        fun videoChatSubComponent(videoChatSubComponent: VideoChatSubComponent?) = apply { this.videoChatSubComponent = videoChatSubComponent }

        /**
         * Calling it with no argument resets the list to a new empty one.
         */
        fun attendeeList(attendeeList: ArrayList<AttendeeItem> = arrayListOf()) = apply { this.attendeeList = attendeeList }

        fun eventId(eventId: Long?) = apply { this.eventId = eventId }

        override fun build(): VideoRoomParticipantListToolbarFragment {
            val fragment = super.build()
            // super.build() returns a nullable fragment, and !! throws if it is null.
            fragment!!.videoChatSubComponent = videoChatSubComponent
            fragment.attendeeList = attendeeList
            fragment.eventId = eventId
            // There is no timezone setter. With eventId 42 the timezone is whatever EventHelper
            // returns for 42, and with a null id it is an empty string.
            fragment.timezone = eventId?.let { EventHelper.getEventTimezone(it) } ?: ""
            return fragment
        }
    }
    //endregion BUILDER
}

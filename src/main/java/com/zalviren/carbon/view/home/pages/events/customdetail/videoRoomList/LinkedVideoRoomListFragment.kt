/*
 * Shows a titled list of video rooms linked to a parent item, opens a video chat when one is
 * tapped, and shows a dialog when a ban notice has arrived. The Builder copies its settings into
 * the fragment, and initDagger then uses the custom item or agenda subcomponent to inject the
 * presenter and telemetry. A tap first records telemetry with the parent ids and then asks the
 * presenter to open the chat. Ban handling takes two steps: the presenter's event handler calls
 * saveBanNotification to stamp the time, and checkBan on every resume passes that stamp to the
 * presenter and clears it.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.adapter.LinkedVideoRoomListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment

import java.util.ArrayList

import javax.inject.Inject

class LinkedVideoRoomListFragment :
    BaseListFragment<FragmentCustomDetailListBinding, VideoRoom, RecyclerView, LinkedVideoRoomListAdapter,
            LinkedVideoRoomListView, LinkedVideoRoomListPresenter>(),
    LinkedVideoRoomListView {

    // <editor-fold desc="VARIABLE">

    private var itemList: ArrayList<VideoRoom> = arrayListOf()
    /**
     * Zero means no ban notice is pending. saveBanNotification sets it, and checkBan reads it and
     * resets it on each resume.
     */
    private var banTimestamp: Long = 0
    private var title = ""
    /**
     * Stays -1 unless the Builder was given an event id, and is then passed on as-is to the video
     * chat screen.
     */
    private var eventId = -1L
    /**
     * Builder.build always overwrites both parent ids, so a built fragment holds -1 unless they
     * were set. They are only used for click telemetry.
     */
    private var parentSessionId: Long = 0
    private var parentItemId: Long = 0

    // CUSTOM ITEM
    private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null

    // AGENDA
    private var agendaDetailSubComponent: AgendaDetailSubComponent? = null

    // </editor-fold>

    // <editor-fold desc="FIELD">

    @Inject
    internal lateinit var linkedVideoRoomListPresenter: LinkedVideoRoomListPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    // </editor-fold>

    // <editor-fold desc="LIFECYCLE">

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) =
        FragmentCustomDetailListBinding.inflate(inflater, container, attachToParent)

    override fun initPresenter(): LinkedVideoRoomListPresenter = linkedVideoRoomListPresenter

    override fun initBaseView(): LinkedVideoRoomListView = this

    /**
     * If a custom item subcomponent was supplied it is used, else a supplied agenda subcomponent,
     * else a custom item subcomponent is created from the event landing one. The first and last
     * branches differ only in whether the getter must create it. This relies on the Builder having
     * set these fields before the base class calls this method.
     */
    override fun initDagger() {
        super.initDagger()
        if (customItemDetailSubComponent != null) {
            getCustomItemDetailSubComponent()?.inject(this)
        } else if (agendaDetailSubComponent != null) {
            getAgendaDetailSubComponent()?.inject(this)
        } else {
            getCustomItemDetailSubComponent()?.inject(this)
        }
    }

    override fun initRecyclerAdapter(): LinkedVideoRoomListAdapter {
        // The adapter is built from the itemList set by the Builder, so the list starts with those
        // rooms.
        return LinkedVideoRoomListAdapter(itemList, object : BaseRecyclerAdapter.ItemClickListener<VideoRoom> {
            override fun onItemClicked(videoRoom: VideoRoom?) {
                Logger.d(TAG, "onItemClicked() called with: videoRoom = [$videoRoom]")
                // A null item is ignored. Telemetry is recorded before navigating, so it is
                // tracked even if opening the chat fails.
                videoRoom?.let {
                    telemetry.trackInternalLinkClick(parentSessionId, parentItemId, it)
                    presenter?.openVideoChat(it)
                }
            }
        })
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerList
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, a ban notice that arrived while the chat screen was
        // in front is checked once the user comes back.
        checkBan()
    }

    override fun postCreateView(rootView: View): View {
        // The title from the Builder is applied after the base setup has run.
        val postCreateView = super.postCreateView(rootView)
        viewBinding.textTitle.text = title
        return postCreateView
    }

    override fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun getEventId(): Long = eventId

    override fun getLastItemList(): ArrayList<VideoRoom> {
        // Returns a new list, so callers can change it without touching the adapter's data. It is
        // empty when there is no adapter yet or when getItemList throws, since the error is only
        // logged.
        return arrayListOf<VideoRoom>().apply {
            try {
                listadapter?.let {
                    addAll(it.getItemList())
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getLastItemList: ", e)
            }
        }
    }

    override fun saveBanNotification() {
        banTimestamp = System.currentTimeMillis()
    }

    private fun checkBan() {
        // Example: a notice stamped at 1000 is passed as 1000, then the stamp drops to 0, so later
        // resumes pass 0 until another notice arrives.
        presenter.checkBanned(banTimestamp)
        banTimestamp = 0
    }

    /**
     * Lazily creates the agenda detail subcomponent through the event landing and agenda
     * subcomponents, then caches it so later calls reuse it.
     */
    private fun getAgendaDetailSubComponent() = agendaDetailSubComponent
        ?: EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(AgendaModule())
            .createAgendaDetailSubComponent(AgendaDetailModule())
            .also { agendaDetailSubComponent = it }

    /**
     * Same lazy create-and-cache as above, but through the custom list chain.
     */
    private fun getCustomItemDetailSubComponent() = customItemDetailSubComponent
        ?: EventLandingFragment.getEventLandingSubComponent().createCustomListSubComponent(CustomListModule())
            .createCustomItemDetailSubComponent(CustomItemDetailModule())
            .also { customItemDetailSubComponent = it }

    /**
     * Collects the fragment's settings. build copies every one, so unset values arrive as these
     * defaults.
     */
    class Builder : BaseFragment.CoreBuilder<LinkedVideoRoomListFragment.Builder, LinkedVideoRoomListFragment>() {

        private var customItemDetailSubComponent: CustomItemDetailSubComponent? = null
        private var itemList: ArrayList<VideoRoom> = arrayListOf()
        private var title = ""
        private var eventId = -1L
        private var agendaDetailSubComponent: AgendaDetailSubComponent? = null
        private var parentSessionId = -1L
        private var parentItemId = -1L

        override fun initClass(): Class<LinkedVideoRoomListFragment> {
            return LinkedVideoRoomListFragment::class.java
        }

        override fun build(): LinkedVideoRoomListFragment {
            // Throws if the base builder returns null.
            val fragment = super.build()!!
            fragment.apply {
                this.title = this@Builder.title

                customItemDetailSubComponent = this@Builder.customItemDetailSubComponent
                itemList = this@Builder.itemList
                agendaDetailSubComponent = this@Builder.agendaDetailSubComponent
                eventId = this@Builder.eventId
                parentSessionId = this@Builder.parentSessionId
                parentItemId = this@Builder.parentItemId
            }

            return fragment
        }

        /**
         * Null is accepted, which leaves initDagger to try the agenda subcomponent or create a
         * custom item one.
         */
        fun customItemDetailSubComponent(customItemDetailSubComponent: CustomItemDetailSubComponent?) = apply {
            this.customItemDetailSubComponent = customItemDetailSubComponent
        }

        fun agendaDetailSubComponent(agendaDetailSubComponent: AgendaDetailSubComponent?) = apply {
            this.agendaDetailSubComponent = agendaDetailSubComponent
        }

        fun itemList(itemList: ArrayList<VideoRoom>) = apply {
            this.itemList = itemList
        }

        fun title(title: String) = apply {
            this.title = title
        }

        fun eventId(eventId: Long) = apply {
            this.eventId = eventId
        }

        fun parentSessionId(parentSessionId: Long) = apply {
            this.parentSessionId = parentSessionId
        }

        fun parentItemId(parentItemId: Long) = apply {
            this.parentItemId = parentItemId
        }
    }
}

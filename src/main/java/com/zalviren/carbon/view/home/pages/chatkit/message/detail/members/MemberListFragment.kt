/*
 * Shows a conversation's participants in a recycler list built on the shared attendee-list base
 * fragment. The Builder can hand over a ChatSubComponent, which build() stores on the new
 * fragment. initDagger injects the presenter through that component, or through the one from
 * ConversationListToolbarFragment when none was given. initPresenter returns the injected field,
 * so it relies on initDagger having run first. Once the view exists, the title shows the
 * participant count, or the fragment switches to its no-data state.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentParticipantListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.adapter.MemberListAdapter
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import javax.inject.Inject

class MemberListFragment : BaseAttendeeListFragment<FragmentParticipantListBinding, AttendeeItem,
        MemberListAdapter, MemberListView, MemberListPresenter>(), MemberListView {


    /**
     * Filled by chatSubComponentInner.inject in initDagger; because it is lateinit, reading it
     * before injection throws instead of returning null.
     */
    @Inject
    internal lateinit var presenterMemberList: MemberListPresenter

    /**
     * Set only by Builder.build, right after the fragment is created; null means initDagger falls
     * back to the shared component.
     */
    private var chatSubComponent: ChatSubComponent? = null

    override fun initBaseView(): MemberListView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentParticipantListBinding {
        return FragmentParticipantListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): MemberListPresenter {
        return presenterMemberList
    }

    override fun initRecyclerAdapter(): MemberListAdapter {
        // The adapter shares the base class's attendeeList, timezone and click listeners, so it
        // shows the same list that getLastList hands to the presenter.
        val adapter = MemberListAdapter(timezone, attendeeList, itemClickListener, addClickListener)
        return adapter
    }

    // Falls back to the shared chat component when none was passed through the builder.
    private val chatSubComponentInner: ChatSubComponent
        get() {
            if (chatSubComponent == null) {
                chatSubComponent = ConversationListToolbarFragment.getChatSubComponent()
            }
            // The shared ConversationListToolbarFragment component is created on demand, so the !!
            // always holds. The result is kept in the field, so the lookup happens only once.
            return chatSubComponent!!
        }

    override fun getLastList(): List<AttendeeItem> {
        // The presenter copies this list with ArrayList(view.lastList), which needs a non-null
        // collection; an empty list makes its reload finish with an empty result.
        return if (attendeeList == null) ArrayList<AttendeeItem>() else attendeeList
    }

    override fun initDagger() {
        // The base injection runs first; this fragment's own members are then injected through the
        // chat component.
        super.initDagger()
        chatSubComponentInner.inject(this)
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerAttendeeList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ListUtils.isListNotEmpty(attendeeList)) {
            val size = attendeeList.size
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so three participants pick the form for 3 and show 3.
            viewBinding.textTitle.text = ResourceHelper.getQuantityString(R.plurals.conversation_detail_participant_title, size, size)
            onContentState()
        } else {
            // A null or empty list leaves the title as laid out and shows the empty state instead
            // of the list.
            onNoDataState()
        }
    }

    class Builder : BaseAttendeeListFragment.Builder<FragmentParticipantListBinding, AttendeeItem, Builder, MemberListFragment>() {

        private var chatSubComponent: ChatSubComponent? = null

        override fun build(): MemberListFragment {
            isInsider(true)
            // isInsider is called before super.build() so the flag is already on the builder when
            // the fragment is created.
            val fragment = super.build()
            // super.build() returns a nullable fragment; the component is assigned to the instance
            // directly rather than through its arguments.
            fragment!!.chatSubComponent = chatSubComponent
            return fragment
        }

        override fun initClass(): Class<MemberListFragment> {
            return MemberListFragment::class.java
        }

        /**
         * Optional; passing null or never calling this leaves the fragment to fetch the shared
         * component itself.
         */
        fun chatSubComponent(chatSubComponent: ChatSubComponent?): Builder {
            this.chatSubComponent = chatSubComponent
            return this
        }
    }
}

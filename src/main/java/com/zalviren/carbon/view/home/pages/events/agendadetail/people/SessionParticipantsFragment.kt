/*
 * Shows a session's participants as a paginated list built on the base paginated attendee list,
 * with the injected presenter doing the loading. The Builder copies the session and component ids
 * onto the new fragment, and willSaveVariables registers them, plus eventId, so they can be
 * written back later. executeParticipantList starts loading only when both ids are present. Each
 * new total from the presenter goes through setTotalItemCount. That refreshes the outer header,
 * which appears only for an empty limited session with capacity, and redraws the join count row at
 * position 0.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentSessionParticipantListBinding
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter.SessionParticipantsAdapter
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

/**
 * A fragment representing a list of Items.
 */
class SessionParticipantsFragment : BasePaginatedAttendeeListFragment<FragmentSessionParticipantListBinding, Attendee, SessionParticipantsAdapter, SessionParticipantsView, SessionParticipantsPresenter>(), SessionParticipantsView {

    /**
     * initPresenter returns this field, so initDagger has to inject it first; reading a lateinit
     * before that throws.
     */
    @Inject
    internal lateinit var paginatedAttendeesPresenter: SessionParticipantsPresenter
    /**
     * Set by Builder.build and restorable through willSaveVariables; while null,
     * executeParticipantList drops to the no-data state and the header stays hidden.
     */
    private var sessionId: Long? = null
    private var componentId: Long? = null

    override fun initBaseView(): SessionParticipantsView {
        return this as SessionParticipantsView
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentSessionParticipantListBinding {
        return FragmentSessionParticipantListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): SessionParticipantsPresenter {
        return paginatedAttendeesPresenter
    }

    override fun initRecyclerAdapter(): SessionParticipantsAdapter {
        // A missing session id reaches the adapter as -1L.
        return SessionParticipantsAdapter(getTimezone(), sessionId
                ?: -1L, attendeeList, itemClickListener, addClickListener)
    }

    @Synchronized
    private fun updateOuterHeader() {
        val textHeader = viewBinding!!.itemHeader.textHeader
        // If either the session or the adapter is missing, the code falls through and hides the
        // header.
        val session = sessionId?.let { SessionHelper.getSession(it) }
        val adapter = listadapter as SessionParticipantsAdapter?
        if (null != session && null != adapter) {
            // Only show when the list is empty and the session is limited and capacity is more than 0
            if (adapter.totalParticipantCount < 1 && session.isSessionLimited && session.capacity > 0) {
                textHeader.isAllCaps = true
                textHeader.text = adapter.participantHeaderText
                ViewUtils.setNewVisibility(textHeader, true)
                return
            }
        }
        // Every case that does not return above ends up here, including a non-empty list.
        ViewUtils.setNewVisibility(textHeader, false)
    }

    @Synchronized
    private fun updateParticipantCountHeader() {
        // The outer header is refreshed first, then only the first row is checked for the join
        // count header.
        updateOuterHeader()
        (listadapter as SessionParticipantsAdapter?)?.let { adapter ->
            adapter.getItemAtPosition(0)?.let {
                // list item type 1 marks the join count header
                if (it.listItemType == 1) {
                    // Redraws the header row after the total changes; no other row is touched.
                    updateItem(it)
                }
            }
        }
    }

    fun executeParticipantList() {
        componentId?.let {
            sessionId?.let {
                // Both ids are known to be non-null inside the lets; eventId comes from the base
                // fragment.
                presenter.executeAttendeeList(eventId, componentId!!, sessionId!!)
                return
            }
        }
        // Reached when either id is null, so no request is made.
        onNoDataState()
        showSnackbarError(R.string.please_try_again)
    }

    override fun initDagger() {
        super.initDagger()
        // Fills paginatedAttendeesPresenter once the base setup has run.
        agendaDetailSubComponent!!.inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        multiStateFrameLayout = viewBinding!!.multiStateFrameLayoutAttendeeList
        multiStateFrameLayout.setNoDataIcon(-1)
        // The global no-data template is filled with the localized word for a session.
        multiStateFrameLayout.setNoDataText(ResourceHelper.getStringById(R.string.no_data_text_global, ResourceHelper.getStringById(R.string.session)))
        return multiStateFrameLayout
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding!!.recyclerAttendeeList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switches straight to the load-more state once the base has built the view.
        onLoadMoreState()
    }

    @Synchronized
    override fun setTotalItemCount(totalItemCount: Long) {
        // The base handles the new total before both headers are refreshed.
        super.setTotalItemCount(totalItemCount)
        updateParticipantCountHeader()
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolderList = super.willSaveVariables()

        // Each holder pairs the current value with a setter that writes a restored value back,
        // cast to Long.
        variableHolderList.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                eventId = input as Long
            }
        }))
        variableHolderList.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentId = input as Long
            }
        }))
        variableHolderList.add(VariableHolder(sessionId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                sessionId = input as Long
            }
        }))

        return variableHolderList
    }

    class Builder : BasePaginatedAttendeeListFragment.Builder<FragmentSessionParticipantListBinding, Attendee, Builder, SessionParticipantsFragment>() {
        private var sessionId: Long? = null
        private var componentId: Long? = null

        fun sessionId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun componentId(componentId: Long?): Builder {
            this.componentId = componentId
            return this
        }

        override fun initClass(): Class<SessionParticipantsFragment> {
            return SessionParticipantsFragment::class.java
        }

        override fun build(): SessionParticipantsFragment {
            // Animation is turned off and insider mode on before super.build creates the instance;
            // the ids are then set directly on that instance.
            isAnimationActive(false)
            isInsider(true)
            val fragment = super.build()
            fragment.sessionId = sessionId
            fragment.componentId = componentId
            return fragment
        }
    }
}

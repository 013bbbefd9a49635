/*
 * Shows a session's attendees by reusing the attendee list base fragment. Its overrides hand the
 * base the binding, an injected presenter, an adapter, the recycler view and the empty-state
 * layout. The presenter is injected from agendaDetailSubComponent in initDagger, and initPresenter
 * returns that field. Whenever the base prepares a list, a header row copied from the first
 * attendee is put at index 0. After the view is created, the layout switches to content or no-data
 * depending on whether attendeeList has entries; instances are built through Builder.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentAttendeeListBinding
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter.PeopleAdapter
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class PeopleFragment : BaseAttendeeListFragment<FragmentAttendeeListBinding, Attendee, PeopleAdapter,
    BaseAttendeeListView<Attendee>, BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>>() {

    @Inject
    internal lateinit var presenterPeople: BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>

    override fun initBaseView(): BaseAttendeeListView<Attendee> {
        // The fragment itself serves as the view for the base list logic.
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAttendeeListBinding {
        return FragmentAttendeeListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>? {
        return presenterPeople
    }

    override fun initRecyclerAdapter(): PeopleAdapter? {
        // The adapter is built from the base fragment's timezone, attendee list and click
        // listeners.
        return PeopleAdapter(timezone, attendeeList, itemClickListener, addClickListener)
    }

    // Inserts a copy of the first attendee as a header item at the top of the list
    @SuppressLint("WrongConstant")
    private fun addHeader(attendeeList: ArrayList<Attendee>) {
        try {
            if (ListUtils.isListNotEmpty(attendeeList)) {
                // If the copy comes back null, no header is added.
                val header: Attendee? = ListUtils.copyObjectProperties(attendeeList[0], Attendee::class.java)
                header?.let {
                    // id -1 and listItemType 1 set the copy apart from the real first attendee,
                    // which now sits at index 1.
                    it.id = -1
                    it.listItemType = 1
                    attendeeList.add(0, it)
                }
            }
        } catch (e: Exception) {
            // Any failure while copying or inserting is logged, and the list is kept without a
            // header.
            BreadcrumbHelper.w(TAG, "addHeader: ", e)
        }
    }

    override fun initDagger() {
        super.initDagger()
        // Fills presenterPeople, which initPresenter returns, so injection has to happen before
        // the base asks for the presenter.
        agendaDetailSubComponent.inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        val multiStateFrameLayout = viewBinding!!.multiStateFrameLayoutAttendeeList
        multiStateFrameLayout.setNoDataIcon(-1)
        // The global no-data template is filled with the session string.
        multiStateFrameLayout.setNoDataText(ResourceHelper.getStringById(R.string.no_data_text_global, ResourceHelper.getStringById(R.string.session)))
        return multiStateFrameLayout
    }

    override fun initRecyclerView(): RecyclerView? {
        return viewBinding!!.recyclerAttendeeList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs after the base onViewCreated; an empty attendee list shows the no-data
        // state.
        if (ListUtils.isListNotEmpty(attendeeList)) {
            onContentState()
        } else {
            onNoDataState()
        }
    }

    override fun prepareList(attendeeList: ArrayList<Attendee>) {
        super.prepareList(attendeeList)
        // The header is inserted after the base preparation, so it ends up at index 0 of the
        // prepared list; an empty list gets no header.
        addHeader(attendeeList)
    }

    class Builder : BaseAttendeeListFragment.Builder<FragmentAttendeeListBinding, Attendee, Builder, PeopleFragment>() {

        /**
         * Tells the base builder which fragment class to create.
         */
        override fun initClass(): Class<PeopleFragment> {
            return PeopleFragment::class.java
        }
    }
}

/*
 * Base fragment for an agenda component's session list. The agenda flags, tracks and day are set
 * through the Builder and kept in fields, and an AgendaAdapter built from those fields filters the
 * sessions. When the view is created it asks the presenter for the component's sessions. After
 * each fill, and after each change to the day or track filters, it re-runs the adapter's filter
 * and switches between the content and no-data states. The fields outlive the adapter, so values
 * set before the adapter exists still reach it, and willSaveVariables brings them back after
 * recreation.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.Day
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.OnAsyncSetter
import org.joda.time.DateTime

/**
 * Session list of an agenda component. The adapter shows the sessions of the selected day and,
 * while lanes are on, of the selected tracks; the day and track filters can change while the list
 * is shown.
 */
abstract class BaseAgendaListFragment<ViewBindingType : ViewBinding, BaseAgendaListViewType : BaseAgendaListView,
        BaseAgendaListPresenterType : BaseAgendaListPresenter<BaseAgendaListViewType>>
    : BaseSessionListFragment<ViewBindingType, AgendaAdapter, BaseAgendaListViewType, BaseAgendaListPresenterType>(),
    BaseAgendaListView {

    /**
     * Passed through the Builder; subclasses create and cache one when none was given.
     */
    @JvmField
    protected var agendaSubComponent: AgendaSubComponent? = null

    /**
     * -1 until the Builder sets it; onViewCreated passes it to executeFetchingSessionList as it
     * stands.
     */
    protected var componentId: Long = -1L

    /**
     * Null shows every day.
     */
    protected var selectedDay: Day? = null

    /**
     * These fields copy the adapter's lane state. Each setter below writes the field and then the
     * adapter, so an adapter created later starts with the latest values. The defaults match the
     * Builder's.
     */
    protected var isLaneAvailable = false
    protected var isNoLaneActive = true
    protected var isSelectAllActive = false
    protected var trackList: ArrayList<Track> = arrayListOf()

    /**
     * Sends the tapped session to the presenter together with this fragment's eventId.
     */
    protected val joinLiveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session> =
        object : BaseRecyclerAdapter.ItemClickListener<Session> {
            override fun onItemClicked(item: Session) {
                Logger.d(TAG, "onItemClicked() called join live stream with: item = [$item]")
                presenter.openLiveData(eventId, item)
            }
        }

    /**
     * Like the live-stream listener, but it sends the session to openReplayData.
     */
    protected val viewRecordingClickListener: BaseRecyclerAdapter.ItemClickListener<Session> =
        object : BaseRecyclerAdapter.ItemClickListener<Session> {
            override fun onItemClicked(item: Session) {
                Logger.d(TAG, "onItemClicked() called view recording with: item = [$item]")
                presenter.openReplayData(eventId, item)
            }
        }

    /**
     * The adapter's tracks, or null before the adapter exists.
     */
    val listAdapterTrackList: ArrayList<Track>?
        get() = listadapter?.getLaneList()

    /**
     * Every loaded row, whatever the filters show, or null before the adapter exists.
     */
    val wholeItemList: ArrayList<Session>?
        get() = listadapter?.getWholeItemList()

    /**
     * The lane flags, the tracks and the day are copied in once, when the adapter is created.
     */
    override fun initRecyclerAdapter(): AgendaAdapter {
        val adapter = AgendaAdapter(openSessionDetailClickListener, joinSessionClickListener, getTimezone(),
            isSessionReminderEnabled, joinLiveStreamClickListener, viewRecordingClickListener)
        adapter.setLaneAvailable(isLaneAvailable)
        adapter.setNoLaneActive(isNoLaneActive)
        adapter.setSelectAllActive(isSelectAllActive)
        adapter.setLaneList(trackList)
        adapter.setActiveDay(selectedDay)
        return adapter
    }

    /**
     * The new rows go through the day and track filters before they show.
     */
    override fun fillItemList(baseItemList: ArrayList<Session>, scheduleLayoutAnimation: Boolean) {
        // super runs first, so the filter sees the new rows rather than the previous list.
        super.fillItemList(baseItemList, scheduleLayoutAnimation)
        filterListAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every onViewCreated, including after recreation, with the restored
        // componentId.
        presenter.executeFetchingSessionList(componentId, getTimezone())
    }

    /**
     * Re-runs the adapter's filter and shows the no-data state when no session row is left.
     */
    @Synchronized
    protected fun filterListAdapter() {
        // Before the adapter exists this does nothing. initRecyclerAdapter copies the current
        // fields into the new adapter, and the next fillItemList filters again.
        val adapter = listadapter ?: return
        // The constraint string is empty. The callback runs when filtering finishes and picks the
        // state from getItemCountAsItemType, not from the plain item count.
        adapter.getFilter().filter("") {
            if (adapter.getItemCountAsItemType() > 0) {
                onContentState()
            } else {
                onNoDataState()
            }
        }
    }

    /**
     * These getters return the adapter's value once the adapter exists and the field's value
     * before that.
     */
    fun isListAdapterLaneAvailable(): Boolean {
        return listadapter?.isLaneAvailable() ?: isLaneAvailable
    }

    fun isListAdapterNoLaneActive(): Boolean {
        return listadapter?.isNoLaneActive() ?: isNoLaneActive
    }

    fun isListAdapterSelectAllActive(): Boolean {
        return listadapter?.isSelectAllActive() ?: isSelectAllActive
    }

    /**
     * The parameter is non-null, so the show-every-day state comes only from the Builder or from a
     * restored null day.
     */
    fun setCurrentDay(day: Day) {
        selectedDay = day
        listadapter?.setActiveDay(day)
        filterListAdapter()
    }

    /**
     * The field is stored even without an adapter, and filterListAdapter then returns early.
     */
    fun setListAdapterNoLaneActive(noLaneActive: Boolean) {
        isNoLaneActive = noLaneActive
        listadapter?.setNoLaneActive(noLaneActive)
        filterListAdapter()
    }

    fun setListAdapterSelectAllActive(selectAllActive: Boolean) {
        isSelectAllActive = selectAllActive
        listadapter?.setSelectAllActive(selectAllActive)
        filterListAdapter()
    }

    /**
     * The given list is stored and passed on by reference, not copied.
     */
    fun setListAdapterTrackList(trackList: ArrayList<Track>) {
        this.trackList = trackList
        listadapter?.setLaneList(trackList)
        filterListAdapter()
    }

    /**
     * The Builder values are restored on recreation; the subcomponent and the tracks come only
     * from the Builder.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        // toMutableList gives a new list, so adding to it leaves the list from super untouched.
        // Each addVariable pairs the current value with the lambda that writes it back on restore.
        val variables = super.willSaveVariables().toMutableList()
        variables.addVariable(componentId) { componentId = it }
        variables.addVariable(isLaneAvailable) { isLaneAvailable = it }
        variables.addVariable(isNoLaneActive) { isNoLaneActive = it }
        variables.addVariable(isSelectAllActive) { isSelectAllActive = it }
        // Day is not Serializable, so its DateTime is saved; a null day is restored as null.
        variables.add(VariableHolder(selectedDay?.date, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any?) {
                selectedDay = (input as? DateTime)?.let { Day(it) }
            }
        }))

        return variables
    }

    /**
     * Each setter returns this cast to BuilderType, so chained calls keep the subclass's builder
     * type. The cast holds when a subclass passes its own type as BuilderType.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<BuilderType : Builder<BuilderType, *>, FragmentType : BaseAgendaListFragment<*, *, *>>
        : BaseSessionListFragment.Builder<BuilderType, FragmentType>() {

        /**
         * The defaults are the same as the fragment's, so a Builder that never sets a value leaves
         * the fragment's default in place.
         */
        private var agendaSubComponent: AgendaSubComponent? = null
        private var componentId: Long = -1L
        private var selectedDay: Day? = null
        private var isLaneAvailable = false
        private var isNoLaneActive = true
        private var isSelectAllActive = false
        private var trackList: ArrayList<Track> = arrayListOf()

        fun agendaSubComponent(agendaSubComponent: AgendaSubComponent?): BuilderType {
            this.agendaSubComponent = agendaSubComponent
            return this as BuilderType
        }

        fun componentId(componentId: Long): BuilderType {
            this.componentId = componentId
            return this as BuilderType
        }

        fun selectedDay(selectedDay: Day?): BuilderType {
            this.selectedDay = selectedDay
            return this as BuilderType
        }

        fun laneAvailable(isLaneAvailable: Boolean): BuilderType {
            this.isLaneAvailable = isLaneAvailable
            return this as BuilderType
        }

        fun noLaneActive(isNoLaneActive: Boolean): BuilderType {
            this.isNoLaneActive = isNoLaneActive
            return this as BuilderType
        }

        fun selectAllActive(isSelectAllActive: Boolean): BuilderType {
            this.isSelectAllActive = isSelectAllActive
            return this as BuilderType
        }

        fun trackList(trackList: ArrayList<Track>): BuilderType {
            this.trackList = trackList
            return this as BuilderType
        }

        /**
         * super.build() creates the fragment first, and these values are then copied over its
         * defaults. The fragment gets the same trackList instance the Builder held.
         */
        override fun build(): FragmentType {
            return super.build().apply {
                agendaSubComponent = this@Builder.agendaSubComponent
                componentId = this@Builder.componentId
                selectedDay = this@Builder.selectedDay
                isLaneAvailable = this@Builder.isLaneAvailable
                isNoLaneActive = this@Builder.isNoLaneActive
                isSelectAllActive = this@Builder.isSelectAllActive
                trackList = this@Builder.trackList
            }
        }
    }
}

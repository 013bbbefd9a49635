/*
 * Base for horizontal, page-snapping strips of sessions happening now, built on
 * BaseAgendaListFragment and driven by an injected HappeningNowFragmentPresenter whose
 * executeListTask loads the list. Results arriving through fillItemList or the content and no-data
 * callbacks show or hide nestView via setHappeningNowVisibility. agendaState, set by the nested
 * Builder and kept across saves, puts updateItem into a mode that drops sessions
 * SessionHelper.isJoined rejects. Resuming, returning or retrying reloads the list.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentView
import com.zalviren.carbon.view.home.pages.events.calendar.now.adapter.HappeningNowAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

abstract class BaseHappeningNowFragment<ViewBindingType: ViewBinding> : BaseAgendaListFragment<ViewBindingType, HappeningNowFragmentView, HappeningNowFragmentPresenter>(), HappeningNowFragmentView {
    @Inject
    internal lateinit var presenterHappeningNow: HappeningNowFragmentPresenter
    /**
     * Only "MY_AGENDA" changes behavior, in updateItem; null or any other value leaves base
     * updates alone.
     */
    override var agendaState: String? = null

    override fun initPresenter(): HappeningNowFragmentPresenter? {
        return presenterHappeningNow
    }

    protected override fun initRecyclerAdapter(): AgendaAdapter {
        // Each tap is first reported through trackHappeningNowChildClick, then opens the session
        // detail.
        val adapter: AgendaAdapter = HappeningNowAdapter(object : BaseRecyclerAdapter.ItemClickListener<Session> {
            override fun onItemClicked(item: Session) {
                super.onItemClicked(item)
                trackHappeningNowChildClick(item)
                openSessionDetailClickListener.onItemClicked(item)
            }
        }, joinSessionClickListener, getTimezone(), isSessionReminderEnabled, joinLiveStreamClickListener)
        // Lane flags and the track list are copied from the fragment's state when the adapter is
        // created.
        adapter.setLaneAvailable(isLaneAvailable)
        adapter.setNoLaneActive(isNoLaneActive)
        adapter.setSelectAllActive(isSelectAllActive)
        adapter.laneList = trackList
        return adapter
    }

    /**
     * Synchronized on the fragment, so concurrent calls run one at a time.
     */
    @Synchronized
    override fun updateItem(session: Session, isRemoved: Boolean): Boolean {
        var updated = super.updateItem(session, isRemoved)
        val isMyAgenda: Boolean = "MY_AGENDA" == agendaState
        try {
            if (isMyAgenda) {
                val isMySession: Boolean = SessionHelper.isJoined(session)
                // In MY_AGENDA mode an unjoined session is removed; a joined session the base
                // update did not handle triggers a full reload instead. Either way the call
                // reports an update.
                if (!isMySession) {
                    (listadapter as AgendaAdapter).removeItem(session)
                    updated = true
                } else if (isMySession && !updated) {
                    (presenter as HappeningNowFragmentPresenter).executeListTask()
                    updated = true
                }
            }
        } catch (e: Exception) {
            // The failure is logged and swallowed, so visibility is still recomputed and the
            // result returned.
            Logger.e(TAG, "updateItem: ", e)
        }
        // Visibility follows getItemCountAsItemType after every update; removing the last counted
        // item hides the strip.
        setHappeningNowVisibility((listadapter as AgendaAdapter).getItemCountAsItemType() > 0)
        return updated
    }

    override fun fillItemList(baseItemList: ArrayList<Session>, scheduleLayoutAnimation: Boolean) {
        super.fillItemList(baseItemList, scheduleLayoutAnimation)
        setHappeningNowVisibility(ListUtils.isListNotEmpty(baseItemList))
    }

    override fun initLayoutManagerOrientation(): Int {
        return LinearLayoutManager.HORIZONTAL
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return null
    }

    override fun initRecyclerView(): RecyclerView {
        val recyclerView = super.initRecyclerView()
        // Makes the horizontal list settle on one item per swipe.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        return recyclerView
    }

    override fun onContentState() {
        super.onContentState()
        setHappeningNowVisibility(true)
    }

    override fun onNoDataState() {
        super.onNoDataState()
        setHappeningNowVisibility(false)
    }

    override fun onResume() {
        // While isBeginning is true the reload is skipped; otherwise onRetry runs before the base
        // onResume.
        if (!isBeginning) {
            onRetry()
        }
        super.onResume()
    }

    override fun onResumeOnReturn() {
        super.onResumeOnReturn()
        onRetry()
    }

    override fun onRetry() {
        super.onRetry()
        presenterHappeningNow.executeListTask()
    }

    @Synchronized
    override fun setHappeningNowVisibility(isVisible: Boolean) {
        ViewUtils.setNewVisibility(nestView, isVisible)
    }

    /**
     * Creates the subcomponent on first use and caches it in agendaSubComponent, so later calls
     * reuse one instance.
     */
    protected fun getRealAgendaSubComponent(): AgendaSubComponent? {
        var component = agendaSubComponent
        if (component == null) {
            component = createAgendaSubComponent()
            agendaSubComponent = component
        }
        return component
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variables: MutableList<VariableHolder> = super.willSaveVariables().toMutableList()
        // The setter restores agendaState from the saved value as a String.
        variables.add(VariableHolder(agendaState, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                agendaState = input as String
            }
        }))
        return variables
    }

    open fun trackHappeningNowChildClick(item: Session) {
        telemetry.trackHappeningNowChildClick(item, componentId)
    }

    @Suppress("UNCHECKED_CAST")
    abstract class Builder<BuilderType, FragmentType : BaseHappeningNowFragment<*>> : BaseAgendaListFragment.Builder<Builder<BuilderType, FragmentType>, FragmentType>() {
        private var agendaState: String? = null

        /**
         * Animation is forced off and insider mode on before building; agendaState is then copied
         * onto the fragment, with unchecked casts to FragmentType.
         */
        override fun build(): FragmentType {
            isAnimationActive(false)
            isInsider(true)
            val fragment = super.build() as BaseHappeningNowFragment<*>
            fragment.agendaState = agendaState
            return fragment as FragmentType
        }

        /**
         * Chainable; the value takes effect only when build runs.
         */
        fun agendaState(agendaState: String): Builder<BuilderType, FragmentType> {
            this.agendaState = agendaState
            return this
        }
    }
}

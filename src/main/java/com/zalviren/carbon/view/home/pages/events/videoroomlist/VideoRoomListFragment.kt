/*
 * Shows the video rooms of one event component as a searchable list, and keeps the list's content,
 * no-data and error states on an inner multi-state layout. The Builder hands over the event id,
 * component id and event-landing Dagger subcomponent. initDagger then injects the presenter and
 * telemetry through that subcomponent. On resume and retry, the presenter reloads rooms for
 * eventId and componentId. Results arrive through fillItemList and updateItem, which insert or
 * move rooms by orderValue and then re-run ordering. Search text is debounced and run through the
 * adapter's filter, whose completion callback picks the inner view state.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomSubComponent
import com.zalviren.carbon.databinding.FragmentVideoRoomListBinding
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.VideoRoomListAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.min

class VideoRoomListFragment : BaseListFragment<FragmentVideoRoomListBinding, VideoRoom,
        RecyclerView, VideoRoomListAdapter, VideoRoomListView,
        VideoRoomListPresenter>(), VideoRoomListView {

    @Inject
    internal lateinit var presenterVideoRoomList: VideoRoomListPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var videoRoomSubComponent: VideoRoomSubComponent? = null
    /**
     * Both ids stay -1 until the Builder, the setters or restored saved variables assign them.
     */
    private var componentId: Long = -1
    private var eventId: Long = -1
    /**
     * Holds the time in milliseconds of the last ban notice, or 0 if none is pending; checkBan
     * reads it and clears it.
     */
    private var banTimestamp: Long = 0
    private var componentName: String? = null

    /**
     * Looks the component up by componentId on first read and caches its name; if the lookup
     * yields null, the lookup is repeated on every read.
     */
    private val componentNameInner: String?
        get() {
            if (componentName == null) {
                val component = ComponentHelper.getComponent(componentId)
                componentName = component?.name
            }

            return componentName
        }

    private val videoRoomListSubComponent: VideoRoomSubComponent
        @Synchronized get() {
            if (videoRoomSubComponent == null) {
                videoRoomSubComponent =
                    getEventLandingSubComponent().createVideoRoomListSubComponent(
                        VideoRoomModule()
                    )
            }

            return videoRoomSubComponent!!
        }

    /**
     * Prefers the subcomponent the Builder supplied and falls back to EventLandingFragment's,
     * caching the result; it is synchronized so concurrent first calls share one cache slot.
     */
    @Synchronized
    private fun getEventLandingSubComponent(): EventLandingSubComponent {
        var subComponent = eventLandingSubComponent
        if (subComponent == null) {
            subComponent = EventLandingFragment.getEventLandingSubComponent()
            eventLandingSubComponent = subComponent
        }

        return subComponent
    }

    override fun getEventId(): Long {
        return eventId
    }

    override fun getComponentId(): Long {
        return componentId
    }

    fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    override fun initPresenter(): VideoRoomListPresenter {
        return presenterVideoRoomList
    }

    override fun initBaseView(): VideoRoomListView {
        return this
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerVideoRoomList
    }

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean,
    ): FragmentVideoRoomListBinding {
        return FragmentVideoRoomListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * Re-applies whatever text is currently in the search field, so the visible rows match the
     * query after the data changes.
     */
    override fun reFilter() {
        filterList(viewBinding.searchView.query.toString())
    }

    fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    /**
     * Only records the time here; the presenter is asked about the ban on the next onResume.
     */
    override fun saveBanNotification() {
        banTimestamp = DateHelper.getNowMillis()
    }

    /**
     * Returns a copy of the adapter's list, so callers can change it without touching the adapter.
     */
    override fun getItemList(): ArrayList<VideoRoom> {
        return ArrayList(listadapter.itemList)
    }

    /**
     * Filtering with an empty query after a full refill clears any search and lets the filter
     * callback choose content or no-data state.
     */
    override fun fillItemList(baseItemList: ArrayList<VideoRoom>) {
        super.fillItemList(baseItemList)
        filterList()
    }

    /**
     * If the base update returns false for a room that is not being removed, the room is inserted
     * when it belongs to this component, at orderValue clamped to the item count (orderValue 7
     * with 3 items inserts at index 3), and true is returned. If the base update succeeds, the
     * room is moved to the same clamped position in the whole list. Both paths call executeOrder,
     * and exceptions are only logged.
     */
    override fun updateItem(videoRoom: VideoRoom, isRemoved: Boolean): Boolean {
        synchronized(this) {
            val result = super.updateItem(videoRoom, isRemoved)
            if (!result && !isRemoved) {
                try {
                    // Rooms of another component are skipped here, so the base result (false) is
                    // returned.
                    if (videoRoom.componentId == componentId && listadapter != null) {
                        val itemCount = listadapter.getItemCount()
                        listadapter.insertItem(videoRoom, min(videoRoom.orderValue, itemCount))
                        presenter.executeOrder()

                        return true
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "updateItem: ", e)
                }
            }

            if (result && !isRemoved) {
                try {
                    if (listadapter != null) {
                        val itemCount = listadapter.getItemCount()
                        // executeOrder runs only when moveItemToPosition returns true.
                        if (ListUtils.moveItemToPosition(
                                listadapter.getWholeItemList(),
                                videoRoom,
                                min(itemCount, videoRoom.orderValue)
                            )
                        ) {
                            presenter.executeOrder()
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "updateItem: ", e)
                }
            }

            return result
        }
    }

    /**
     * Hooks retry and the no-data text, which includes the component name, onto the inner layout.
     * The outer layout is returned to the base class, and setViewStateInner drives the inner one.
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        viewBinding.multiStateFrameLayoutVideoRoomListInner.setRetryListener(this)
        viewBinding.multiStateFrameLayoutVideoRoomListInner.setNoDataText(
            ResourceHelper.getStringById(
                R.string.no_data_text_global,
                componentNameInner
            )
        )

        return viewBinding.multiStateFrameLayoutVideoRoomList
    }

    /**
     * Adds componentId, eventId, banTimestamp and the component name to the saved variables, each
     * with a setter that writes it back on restore. Reading componentNameInner here can trigger
     * the component lookup.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val holderList = super.willSaveVariables()
        holderList.add(VariableHolder(componentId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                setComponentId(input as Long)
            }
        }))

        holderList.add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                setEventId(input as Long)
            }
        }))

        holderList.add(VariableHolder(banTimestamp, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                banTimestamp = input as Long
            }
        }))

        holderList.add(VariableHolder(componentNameInner, object : OnAsyncSetter<Any>() {
            override fun onObjectResult(input: Any) {
                componentName = input as String
            }
        }))

        return holderList
    }

    /**
     * Builds a fresh video-room subcomponent from the event-landing one and injects
     * presenterVideoRoomList and telemetry; initPresenter reads the injected presenter, so this
     * must happen first.
     */
    override fun initDagger() {
        super.initDagger()

        getEventLandingSubComponent().createVideoRoomListSubComponent(VideoRoomModule()).inject(
            this
        )
    }

    /**
     * A tap on a row only forwards the room to the presenter, which opens the video chat.
     */
    override fun initRecyclerAdapter(): VideoRoomListAdapter {
        return VideoRoomListAdapter(object : BaseRecyclerAdapter.ItemClickListener<VideoRoom> {
            override fun onItemClicked(videoRoom: VideoRoom) {
                presenter.openVideoChat(videoRoom)
            }
        })
    }

    override fun onContentStateInner() {
        setViewStateInner(0)
    }

    /**
     * Error and no-data states are redirected to the inner layout rather than passed to the base
     * implementation.
     */
    override fun onErrorState() {
        onErrorStateInner()
    }

    override fun onErrorStateInner() {
        setViewStateInner(1)
    }

    override fun onNoDataStateInner() {
        setViewStateInner(4)
    }

    private fun setViewStateInner(viewState: Int) {
        viewBinding.multiStateFrameLayoutVideoRoomListInner.setViewState(viewState)
    }

    override fun onNoDataState() {
        onNoDataStateInner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.imageBack.setOnClickListener { activityBackPress() }
        // The title uses the same cached component name as the search hint and the no-data text.
        viewBinding.textVideoRoomListTitle.text = componentNameInner

        setupSearchView()
    }

    private fun setupSearchView() {
        val searchView = viewBinding.searchView
        searchView.queryHint =
            ResourceHelper.getStringById(R.string.search_hint_global, componentNameInner)
        // Only the last query after 250 ms without new input reaches filterList, so typing "abc"
        // quickly filters once, for "abc".
        val inputDuration: Long = 250
        // The emitter wraps the SearchView listener, so each text change and each submit becomes
        // an emission; submit also hides the keyboard.
        addDisposable(Observable.create<String> { emitter ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    KeyboardUtils.hideSoftKeyboard(getBaseActivity())
                    emitter.onNext(query)

                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    emitter.onNext(newText)

                    return true
                }
            })
        }
            .debounce(inputDuration, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(query: String) {
                    filterList(query)
                }

                override fun onError(e: Throwable) {
                    Logger.e(TAG, "onError: ", e)
                }

                override fun onComplete() {
                    Logger.d(TAG, "onComplete() called")
                }
            })
        )
    }

    @Synchronized
    private fun filterList() {
        filterList("")
    }

    @Synchronized
    private fun filterList(filterQuery: String) {
        filterList(filterQuery, listadapter)
    }

    @Synchronized
    private fun filterList(filterQuery: String, inputAdapter: VideoRoomListAdapter) {
        // If we have nonEmpty String filter with it or we will filter with empty String for clear state
        val queryInner = if (TextUtilsFrame.isNotEmptyTrimmed(filterQuery)) filterQuery else ""

        // Searching
        inputAdapter.getFilter().filter(queryInner) { count: Int ->
            try {
                val itemCount = inputAdapter.getItemCount()

                Logger.d(
                    TAG,
                    "onFilterComplete() called with: size = [$itemCount] count = [$count]"
                )

                if (inputAdapter == listadapter) { // Do different logic only for Global adapter
                    if (itemCount <= 0) {
                        onNoDataStateInner()
                    } else {
                        onContentStateInner()
                    }
                }
            } catch (e: Exception) {
                BreadcrumbHelper.w(TAG, "onFilterComplete: ", e)
            }
        }
    }

    override fun onRetry() {
        super.onRetry()

        // A retry reloads the rooms for the stored ids after the base retry handling.
        presenter.executeVideoRoomList(eventId, componentId)
    }

    override fun onResume() {
        super.onResume()

        // The pending ban is checked before the reload, so a ban noted while paused is handled
        // first.
        checkBan()
        presenter.executeVideoRoomList(eventId, componentId)
    }

    private fun checkBan() {
        presenter.checkBanned(banTimestamp)
        // Clearing to 0 makes each recorded ban notice reach checkBanned once with its time, while
        // later resumes pass 0.
        banTimestamp = 0
    }

    override fun onDestroyView() {
        // The keyboard is hidden before the base teardown runs, while getBaseActivity is still
        // used.
        KeyboardUtils.hideSoftKeyboard(getBaseActivity())

        super.onDestroyView()
    }

    /**
     * Collects the ids and subcomponent for the fragment; ids not given default to 0.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, VideoRoomListFragment>() {
        private var eventId: Long = 0
        private var componentId: Long = 0
        private var eventLandingSubComponent: EventLandingSubComponent? = null

        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent): Builder {
            this.eventLandingSubComponent = eventLandingSubComponent

            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId

            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId

            return this
        }

        override fun initClass(): Class<VideoRoomListFragment> {
            return VideoRoomListFragment::class.java
        }

        /**
         * The values are applied right after CoreBuilder creates the instance, before any
         * lifecycle callback can read them.
         */
        override fun build(): VideoRoomListFragment {
            val fragment = super.build()
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.setComponentId(componentId)
            fragment.setEventId(eventId)

            return fragment
        }
    }
}

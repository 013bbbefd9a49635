/*
 * Shows a paginated list of the attendees who liked one wall post, on top of the shared paginated
 * attendee-list fragment. The Builder lets the base builder create the instance, then copies the
 * post id, component id, optional sub-component and optional OnAsyncSetter into it. During
 * initDagger the sub-component is used, or built lazily, to inject the presenter and telemetry.
 * When the view is created, the event, component and post ids go to the presenter, which loads the
 * pages. Every total count the presenter reports is also forwarded to the OnAsyncSetter, and both
 * refresh and retry end in presenter.refresh().
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalviren.carbon.dagger.controller.home.wall.WallListModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentAttendeeListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.adapter.LikerAdapter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class LikerListFragment : BasePaginatedAttendeeListFragment<FragmentAttendeeListBinding, MiniAttendee, LikerAdapter, LikerListView, LikerListPresenter>(), LikerListView {

    @Inject
    internal lateinit var presenterLikerList: LikerListPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    /**
     * Set only by the Builder; when it stays null, the wallPostDetailComponent getter builds one
     * on first use.
     */
    private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null
    /**
     * Stays -1 unless the Builder sets it; the presenter's fetch returns an empty list without a
     * network call when postId is not positive.
     */
    private var postId: Long = -1
    private var componentId: Long = -1
    /**
     * Optional receiver of the total like count, fed from setTotalItemCount.
     */
    private var onAsyncSetter: OnAsyncSetter<*>? = null

    /**
     * On first access with no component injected, this chains EventLandingFragment's sub-component
     * through the wall-list and post-detail modules and caches the result, so later calls reuse
     * the same component.
     */
    private val wallPostDetailComponent: WallPostDetailSubComponent
        get() {
            if (wallPostDetailSubComponent == null)
                wallPostDetailSubComponent = EventLandingFragment.getEventLandingSubComponent()
                        .createWallListSubComponent(WallListModule())
                        .createWallPostDetailSubComponent(WallPostDetailModule())
            return wallPostDetailSubComponent!!
        }

    /**
     * Update events are matched to rows by comparing the row's attendeeId with the updated item's
     * id.
     */
    override fun checkMatchesOnAttendeeUpdate(indexItem: MiniAttendee, checkItem: AttendeeItem): Boolean {
        return indexItem.attendeeId == checkItem.id
    }

    override fun initBaseView(): LikerListView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentAttendeeListBinding {
        return FragmentAttendeeListBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): LikerListPresenter {
        return presenterLikerList
    }

    override fun initRecyclerAdapter(): LikerAdapter {
        return LikerAdapter(timezone, itemClickListener, addClickListener)
    }

    /**
     * The base setup runs first, then this component injects presenterLikerList and telemetry;
     * because both are lateinit, reading either before this call throws.
     */
    override fun initDagger() {
        super.initDagger()
        wallPostDetailComponent.inject(this)
    }

    /**
     * Registering this fragment as the retry listener is what routes retry taps to onRetry.
     */
    override fun initMultiStateLayout(): MultiStateFrameLayout {
        viewBinding.multiStateFrameLayoutAttendeeList.setRetryListener(this)
        return viewBinding.multiStateFrameLayoutAttendeeList
    }

    override fun initRecyclerView(): RecyclerView {
        return viewBinding.recyclerAttendeeList
    }

    override fun onRefresh() {
        super.onRefresh()
        presenter.refresh()
    }

    /**
     * Retry runs the refresh path, so it also reloads through presenter.refresh().
     */
    override fun onRetry() {
        super.onRetry()
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first load; eventId comes from the base fragment, while componentId and
        // postId come from the Builder.
        presenter.executePostLiker(eventId, componentId, postId)
    }

    /**
     * Synchronized because the presenter's offline path calls this from inside a Single callable,
     * not only from the main thread; the Long is narrowed with toInt() before it reaches the
     * callback.
     */
    @Synchronized
    override fun setTotalItemCount(totalItemCount: Long) {
        super.setTotalItemCount(totalItemCount)
        onAsyncSetter?.onIntegerResult(totalItemCount.toInt())
    }

    /**
     * Each field here mirrors one on the fragment and keeps its default (null or -1) if its setter
     * is never called.
     */
    class Builder : BasePaginatedAttendeeListFragment.Builder<FragmentAttendeeListBinding, MiniAttendee, Builder, LikerListFragment>() {

        private var wallPostDetailSubComponent: WallPostDetailSubComponent? = null
        private var postId: Long = -1
        private var componentId: Long = -1
        private var onAsyncSetter: OnAsyncSetter<*>? = null

        fun wallPostDetailSubComponent(wallPostDetailSubComponent: WallPostDetailSubComponent?): Builder {
            this.wallPostDetailSubComponent = wallPostDetailSubComponent
            return this
        }

        fun postId(postId: Long): Builder {
            this.postId = postId
            return this
        }

        fun componentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun onAsyncSetter(onAsyncSetter: OnAsyncSetter<*>?): Builder {
            this.onAsyncSetter = onAsyncSetter
            return this
        }

        override fun initClass(): Class<LikerListFragment> {
            return LikerListFragment::class.java
        }

        /**
         * The base build creates an instance of initClass(), and the extra fields are then
         * assigned directly onto that instance.
         */
        override fun build(): LikerListFragment {
            val fragment = super.build()!!
            fragment.wallPostDetailSubComponent = wallPostDetailSubComponent
            fragment.postId = postId
            fragment.componentId = componentId
            fragment.onAsyncSetter = onAsyncSetter
            return fragment
        }
    }
}

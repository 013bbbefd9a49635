/*
 * Shows an event's banners as a horizontal carousel that snaps to one banner at a time. It loads
 * the list through BannerPresenter for eventId when the view is created, then advances itself on a
 * timer. A scroll listener ties the pieces together: any non-idle state clears the timer held in
 * animationDisposable, and each return to idle records a view for the fully visible banner, starts
 * a fresh timer and re-maps the position for the circular layout. Timer ticks, view tracking and
 * the re-mapping all hold back while the popup from onEventLoadingPopupGetter is showing.
 * Instances come from Builder, which sets eventId and the popup getter after construction.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.databinding.FragmentBannerListBinding
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.banner.adapter.BannerAdapter
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.SpeedyLinearLayoutManager
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Used as both the initial delay and the repeat period of the auto-advance timer, so the first
 * advance comes 4500 ms after a timer starts.
 */
private const val PERIOD: Long = 4500
private const val SPEED = 250f

class BannersFragment() : BaseListFragment<FragmentBannerListBinding, Banner, RecyclerView,
        BannerAdapter, BannerView, BannerPresenter>(), BannerView {

    @Inject
    internal lateinit var bannerPresenter: BannerPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    /**
     * Holds only auto-advance timer subscriptions; clear() disposes them but leaves the composite
     * usable, so the idle branch of the scroll listener can add a new timer after every drag.
     */
    private val animationDisposable = CompositeDisposable()

    /**
     * When this is null, or its popup is null, isLoadingWindowVisible is false, so nothing is held
     * back.
     */
    private var onEventLoadingPopupGetter: OnAsyncGetter<EventLoadingPopupWindow, Void?>? = null
    /**
     * Stays -1 unless Builder sets it; it is the id passed to executeBannerList.
     */
    private var eventId: Long = -1

    override fun inflateBindingView(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentBannerListBinding =
        FragmentBannerListBinding.inflate(inflater, container, attachToParent)

    override fun initMultiStateLayout(): MultiStateFrameLayout = viewBinding.multiStateFrameLayoutBannerList

    override fun initRecyclerView(): RecyclerView = viewBinding.recyclerBannerList.let {
        // PagerSnapHelper settles every fling on a single banner, which lets
        // findFirstCompletelyVisibleItemPosition name the current page.
        PagerSnapHelper().attachToRecyclerView(it)
        it
    }

    override fun initPresenter() = bannerPresenter

    override fun initDagger() {
        super.initDagger()
        // bannerPresenter is lateinit, so this injection must have run before initPresenter reads
        // it, or the access throws.
        EventLandingFragment.getEventLandingSubComponent().inject(this)
    }

    override fun initBaseView(): BannerView = this

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        return SpeedyLinearLayoutManager(
            baseActivity,
            LinearLayoutManager.HORIZONTAL,
            SPEED
        )
    }

    override fun initItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Taps are handed straight to executeBannerClick with the tapped Banner.
     */
    override fun initRecyclerAdapter(): BannerAdapter =
        BannerAdapter(object : BaseRecyclerAdapter.ItemClickListener<Banner> {
            override fun onItemClicked(banner: Banner) {
                Logger.d(TAG, "onItemClicked() called with: item = [$banner]")
                executeBannerClick(banner)
            }
        })

    private fun addAnimationDisposable(disposable: Disposable) =
        animationDisposable.add(disposable)

    private fun clearAnimationDisposable() {
        Logger.d(TAG, "clearAnimationDisposable() called")
        animationDisposable.clear()
    }

    /**
     * Synchronized on the fragment, so two taps arriving together build their link chains one
     * after another. OpenUrlItemHelper is given one callback for each kind of target, and
     * whichever one it reports is handled here. The whole chain is stored through addDisposable.
     */
    @Synchronized
    private fun executeBannerClick(banner: Banner) {
        val baseActivity: BaseActivity<*, *, *> = baseActivity

        addDisposable(
            OpenUrlItemHelper.openInternalLinkItem(
                baseActivity,
                openUriProvider,
                banner,
                object : OnAsyncSetter<CustomDetailToolbarFragment>() {
                    override fun onObjectResult(customDetailToolbarFragment: CustomDetailToolbarFragment) {
                        // Detail fragments are pushed into the parent container, not into this
                        // fragment's own view.
                        addFragmentToParent(parentBaseContainerId, customDetailToolbarFragment)
                    }
                }, object : OnAsyncSetter<AgendaDetailToolbarFragment>() {
                    override fun onObjectResult(agendaDetailToolbarFragment: AgendaDetailToolbarFragment) {
                        addFragmentToParent(parentBaseContainerId, agendaDetailToolbarFragment)
                    }
                }, object : OnAsyncSetter<Component>() {
                    override fun onObjectResult(component: Component) {
                        super.onObjectResult(component)
                        // The event-bus navigation is a separate Completable, so it is registered
                        // on its own to be disposed along with the fragment.
                        addDisposable(
                            ActivityNavigationHelper.openHomeWithEventBusEvent(
                                BasePresenterImpl.getEventBusManager(),
                                OpenComponentDetailEvent(component.typeId, component.id)
                            )
                                .subscribeWith(
                                    WorkerDisposableCompletableObserver(
                                        this@BannersFragment,
                                        true
                                    )
                                )
                        )
                    }
                })
                .subscribeWith(object : WorkerDisposableCompletableObserver(this, true) {
                    override fun onComplete() {
                        super.onComplete()
                        // Reached only when the link chain completes; on error onComplete is not
                        // called, so no click is recorded.
                        telemetry.trackBannerClick(banner)
                    }

                })
        )
    }

    /**
     * Bind pager animation after load on init
     * Here we're firing some observables to scroll recycler
     */
    private fun initPagerAnimation() {
        // The composite is registered with the fragment's disposables before any timer is added,
        // so timers still running when those are disposed stop too.
        addDisposable(animationDisposable)

        viewBinding.recyclerBannerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Both a user drag and the settling started by smoothScrollToPosition leave the
                // idle state and clear the timer, and the following idle starts a new one. The
                // countdown therefore restarts from 4500 ms each time a page settles, and drag
                // cycles don't stack timers.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //If scrolling is ended start animation and track banner event
                        trackCurrentBanner()
                        setPagerInterval()
                        updateCircularState(recyclerView)
                    }
                    else -> //stop animation on user dragging
                        clearAnimationDisposable()
                }
            }
        })

        //Start pager auto swipe
        setPagerInterval()
    }

    private val isLoadingWindowVisible: Boolean
        get() = onEventLoadingPopupGetter?.onGet()?.isShowing == true

    private fun setPagerInterval() {
        Logger.d(TAG, "setPagerInterval() called")

        val finalRecyclerBannerList = viewBinding.recyclerBannerList

        // The timer emits on the main thread, so onNext can touch the RecyclerView directly.
        val animationObserver = Observable.interval(
            PERIOD,
            PERIOD,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(tick: Long) {
                    // A tick is simply skipped, not queued, when any condition fails, so a hidden
                    // fragment or an open popup never triggers a catch-up scroll.
                    if (!isLoadingWindowVisible &&
                        finalRecyclerBannerList.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                        isFragmentVisible && listadapter != null
                    ) {
                        startRecyclerViewScroll()
                    }
                }

                private fun startRecyclerViewScroll() {
                    val linearLayoutManager: LinearLayoutManager? =
                        finalRecyclerBannerList.layoutManager as LinearLayoutManager?

                    if (linearLayoutManager != null) {
                        val finalRecyclerBannerList: RecyclerView = finalRecyclerBannerList
                        // With 5 banners lastPosition is 4; with one or zero banners it is 0 or
                        // -1, and the check below skips scrolling.
                        val lastPosition: Int = (listadapter as BannerAdapter).itemCount - 1

                        if (lastPosition > 0) {
                            //Get current visible position
                            var firstVisibleItemPosition =
                                linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1
                            //Prevent out of bounds
                            if (firstVisibleItemPosition > lastPosition)
                                firstVisibleItemPosition = 0
                            // This starts a settling scroll, and the listener then clears this
                            // same timer; the idle that follows creates its replacement.
                            finalRecyclerBannerList.smoothScrollToPosition(
                                firstVisibleItemPosition
                            )
                        }
                    }
                }

                override fun onComplete() {
                    Logger.d(TAG, "onComplete() called")
                }

                // An error ends this timer; no new one starts until the next idle scroll state.
                override fun onError(e: Throwable) {
                    Logger.e(TAG, "onError: ", e)
                }
            })
            .apply { addAnimationDisposable(this) }
    }


    /**
     * Only when the recycler is idle and not loading
     * and initialized with adapters and has list
     *
     * @return true when it's able to track current banner
     */
    private fun shouldTrackCurrentBanner(): Boolean {
        // Besides the conditions in the doc comment, the fragment must also be active and visible.
        return isActive && isFragmentVisible && (listadapter as BannerAdapter).itemList.isNotEmpty()
                && !isLoadingWindowVisible
    }

    @Synchronized
    private fun trackCurrentBanner() {
        if (!shouldTrackCurrentBanner()) {
            return
        }

        val layoutManager = viewBinding.recyclerBannerList.layoutManager

        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            // Returns NO_POSITION while no banner fills the view, in which case no view is
            // recorded.
            val viewPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (viewPosition != RecyclerView.NO_POSITION && listadapter != null) {
                val banner: Banner? =
                    (listadapter as BannerAdapter).getItemAtPosition(viewPosition)
                Logger.d(TAG, "trackCurrentBanner() called")
                telemetry.trackBannerView(banner)
            }
        }
    }

    /**
     * Runs on every idle state and jumps without animation, so the list appears to loop. It works
     * from the first partly visible position modulo bannerListSize. With 4 banners: position 5
     * gives 1 and jumps to 1; position 6 gives 2 and jumps to 2; position 0 jumps to 4. Position
     * -1 (nothing visible) gives -1 in Kotlin and matches no branch.
     */
    @Synchronized
    private fun updateCircularState(recyclerView: RecyclerView) {
        val bannerListSize: Int = (listadapter as BannerAdapter).itemList.size
        if (bannerListSize > 0 && !isLoadingWindowVisible) {
            val layoutManager: LinearLayoutManager? =
                recyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                var firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                val newDesiredVisiblePosition = firstVisibleItemPosition % bannerListSize
                if (firstVisibleItemPosition != 1 && newDesiredVisiblePosition == 1) {
                    layoutManager.scrollToPosition(1)
                } else if (firstVisibleItemPosition != 1 && firstVisibleItemPosition > bannerListSize && newDesiredVisiblePosition > 1) {
                    layoutManager.scrollToPosition(newDesiredVisiblePosition)
                } else {
                    if (firstVisibleItemPosition == 0) {
                        firstVisibleItemPosition = bannerListSize
                        // The offset is the negative of the current horizontal scroll offset, and
                        // position 4 is placed with it.
                        layoutManager.scrollToPositionWithOffset(
                            firstVisibleItemPosition,
                            -recyclerView.computeHorizontalScrollOffset()
                        )
                    }
                }
            }
        }
    }

    /**
     * A banner shown again after a pause counts as a new view.
     */
    override fun onResume() {
        super.onResume()

        //Track on resume
        trackCurrentBanner()
    }

    override fun onResumeOnReturn() {
        super.onResumeOnReturn()

        //Track on resume after return
        trackCurrentBanner()
    }

    // Keeps the event id across state restoration; the getter cannot be saved and stays null
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolders = super.willSaveVariables()
        // The lambda writes the restored value back into eventId.
        variableHolders.addVariable(eventId) { eventId = it }
        return variableHolders
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts first, but the listener and first timer are set up right away. Ticks
        // before the list arrives do nothing, because itemCount - 1 is not above 0.
        presenter.executeBannerList(eventId)

        initPagerAnimation()
    }

    /**
     * Builder class for fluent creation of BannersFragment
     */
    class Builder : BaseFragment.CoreBuilder<Builder, BannersFragment>() {
        /**
         * Left at -1 when eventId(...) is not called, and build() copies it over as is.
         */
        var eventId: Long = -1

        private var onEventLoadingPopupGetter: OnAsyncGetter<EventLoadingPopupWindow, Void?>? = null

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun onEventLoadingPopupGetter(onEventLoadingPopupGetter: OnAsyncGetter<EventLoadingPopupWindow, Void?>): Builder {
            this.onEventLoadingPopupGetter = onEventLoadingPopupGetter
            return this
        }

        override fun initClass(): Class<BannersFragment> {
            return BannersFragment::class.java
        }

        /**
         * Build new BannersFragment instance with eventId and loading popup getter from builder
         */
        override fun build(): BannersFragment {
            // The !! turns a null from the base builder into a NullPointerException. Both values
            // are assigned directly to fields, so they are not carried in the fragment's
            // arguments.
            val fragment: BannersFragment = super.build()!!
            fragment.eventId = eventId
            fragment.onEventLoadingPopupGetter = onEventLoadingPopupGetter
            return fragment
        }

    }
}

/*
 * Runs the events home page: a toolbar, a search card, a multi-state layout with its own no-data
 * view, and up to three child list fragments for past events, current and upcoming events, and
 * communities. Injection goes through an EventsSubComponent built lazily from HomeActivity's
 * component, and that same instance is handed to every child list fragment. The presenter decides
 * which lists exist and calls back into the init*List methods. updateViews switches all wording
 * between events-only and events-and-communities when community existence changes. The search
 * bar's elevation follows the scroll position and drops to zero in the error and no-data states.
 */
package com.zalviren.carbon.view.home.pages.events

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.databinding.FragmentEventsHomeV2Binding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.event.learnmore.LearnMoreActivity
import com.zalviren.carbon.view.event.overview.EventOverviewActivity
import com.zalviren.carbon.view.event.search.EventSearchActivity
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Serves as both the base fragment's view and the EventsHomeToolbarView that the presenter drives,
 * which is why initBaseView returns this.
 */
class EventsHomeToolbarFragment : BaseToolbarFragment<FragmentEventsHomeV2Binding, EventsHomeToolbarView, EventsHomeToolbarPresenter>(), EventsHomeToolbarView {

    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var presenterEventsToolbar: EventsHomeToolbarPresenter

    /**
     * Backing cache for eventSubComponent. It stays null until that getter is first read, which
     * initDagger does.
     */
    private var eventsSubComponent: EventsSubComponent? = null

    override fun initBaseView(): EventsHomeToolbarFragment {
        return this
    }

    override fun initPresenter(): EventsHomeToolbarPresenter {
        // The lateinit field is set only by eventSubComponent.inject in initDagger, so reading it
        // before injection throws UninitializedPropertyAccessException.
        return presenterEventsToolbar
    }

    override fun inflateBindingView(inflater: LayoutInflater, parent: ViewGroup, isAttached: Boolean): FragmentEventsHomeV2Binding {
        return FragmentEventsHomeV2Binding.inflate(inflater, parent, isAttached)
    }

    /**
     * Writes the no-data message as two lines in the same color, with the first line bold and the
     * second plain.
     */
    private fun applyColoredErrorMessage(textView: TextView,
                                         @StringRes firstTextResId: Int,
                                         @StringRes secondTextResId: Int) {
        // Clears the text first, because updateErrorMessage calls this again on a view that
        // already holds text and append would otherwise duplicate it.
        textView.text = ""
        textView.append(
                TextUtilsFrame.makeColoredText(ResourceHelper.getStringById(firstTextResId), ResourceHelper.getColorIntById(R.color.events_no_data_text_color), Typeface.BOLD)
        )

        textView.append("\n")

        textView.append(
                TextUtilsFrame.makeColoredText(ResourceHelper.getStringById(secondTextResId), ResourceHelper.getColorIntById(R.color.events_no_data_text_color), null)
        )
    }

    /**
     * Creates the subcomponent on first read and returns the cached one afterwards, so every child
     * fragment shares a single graph.
     */
    private val eventSubComponent: EventsSubComponent
        get() {
            if (eventsSubComponent == null) {
                eventsSubComponent = homeControllerComponent.createEventsSubComponent(EventsModule())
            }
            return eventsSubComponent!!
        }

    /**
     * Looked up from HomeActivity on every read and not cached here.
     */
    private val homeControllerComponent: HomeControllerComponent
        get() = HomeActivity.getHomeControllerComponent()

    @StringRes
    private fun getToolbarTitle(hasCommunity: Boolean): Int {
        // When communities exist the title is the bottom-home string instead of the events title.
        return if (hasCommunity) R.string.bottom_home else R.string.events_title
    }

    // hasCommunity selects the strings shown in the no-data view
    private fun inflateView(@LayoutRes layoutId: Int, hasCommunity: Boolean): View {
        val messageTextResId: Int
        val hintTextResId: Int
        if (hasCommunity) {
            messageTextResId = R.string.events_no_data_find_events_and_communities
            hintTextResId = R.string.events_no_data_search_events_and_communities
        } else {
            messageTextResId = R.string.events_no_data_find_events
            hintTextResId = R.string.events_no_data_search_events
        }
        // The view is inflated against the multi-state layout so it gets matching layout params,
        // but attachToRoot is false, so it is not added directly. initMultiStateLayout registers
        // it with setViewForState instead.
        val view: View = LayoutInflater.from(context).inflate(layoutId, viewBinding.multiStateFrameLayoutEventsHome, false)
        val textErrorMessage = view.findViewById<TextView>(R.id.txt_msfl_error_message)
        applyColoredErrorMessage(textErrorMessage, messageTextResId, hintTextResId)
        // The no-data button leads to the same search screen as the search card.
        view.findViewById<Button>(R.id.button_error_support).setOnClickListener { view1: View? -> openSearchScreen() }
        return view
    }

    private fun initSearchBarText(hasCommunity: Boolean) {
        // The hint mentions communities only when hasCommunity is true.
        viewBinding.textSearch.text = if (hasCommunity) ResourceHelper.getStringById(R.string.search_events_and_communities_hint) else ResourceHelper.getStringById(R.string.search_events_hint)
    }

    private fun openLearnMoreScreen() {
        Logger.d(TAG, "openLearnMoreScreen() called")
        LearnMoreActivity.Builder().start(baseActivity)
    }

    /**
     * Event Search ----------------------------------------------------------------------------------------------------------------------
     */
    private fun openSearchScreen() {
        Logger.d(TAG, "openSearchScreen() called")
        EventSearchActivity.Builder()
                .hasCommunity(EventHelper.hasCommunity())
                .start(baseActivity)
    }

    /**
     * Chooses the same strings as inflateView, but rewrites the already-registered no-data view in
     * place instead of inflating a new one.
     */
    private fun updateErrorMessage(hasCommunity: Boolean) {
        val messageTextResId: Int
        val hintTextResId: Int
        if (hasCommunity) {
            messageTextResId = R.string.events_no_data_find_events_and_communities
            hintTextResId = R.string.events_no_data_search_events_and_communities
        } else {
            messageTextResId = R.string.events_no_data_find_events
            hintTextResId = R.string.events_no_data_search_events
        }
        // 4 is the state the no-data view is registered for
        val noDataView = viewBinding.multiStateFrameLayoutEventsHome.getView(4)
        // If no view is registered for that state or it lacks the message TextView, the safe calls
        // make this a no-op.
        noDataView?.findViewById<TextView>(R.id.txt_msfl_error_message)?.let {
            applyColoredErrorMessage(it, messageTextResId, hintTextResId)

        }
    }

    /**
     * EventsHomeToolbarView:: Communities List Related ----------------------------------------------------------------------------------------------------------------------
     */
    override fun initCommunitiesList() {
        // Swaps the community list into its container frame as an embedded list with animation
        // off. It passes the eventsSubComponent field, which is non-null only after initDagger has
        // read eventSubComponent.
        replaceFragment(
                R.id.frameCommunities,
                CommunityListFragment.Builder()
                        .isInsider(true)
                        .isAnimationActive(false)
                        .eventsSubComponent(eventsSubComponent)
                        .build()
        )
    }

    /**
     * EventsHomeToolbarView:: Past ------ Events List Related ----------------------------------------------------------------------------------------------------------------------
     */
    override fun initPastEventsList() {
        // Same setup as the community list, targeting the past-events frame.
        replaceFragment(
                R.id.framePastEvents,
                PastEventListFragment.Builder()
                        .isInsider(true)
                        .isAnimationActive(false)
                        .eventsSubComponent(eventsSubComponent)
                        .build()
        )
    }

    override fun initCurrentAndUpcomingEventsList() {
        // Same setup, targeting the current-and-upcoming frame.
        replaceFragment(
                R.id.frameCurrentAndUpcomingEvents,
                UpcomingEventListFragment.Builder()
                        .isInsider(true)
                        .isAnimationActive(false)
                        .eventsSubComponent(eventsSubComponent)
                        .build()
        )
    }

    /**
     * BaseView's Flow ----------------------------------------------------------------------------------------------------------------------
     */
    override fun initBackStackCountLimitOnBackPress(): Int {
        return 2
    }

    override fun initDagger() {
        // The base setup runs first, then the subcomponent fills openUriProvider and
        // presenterEventsToolbar, which initPresenter returns.
        super.initDagger()
        eventSubComponent.inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        // The community flag is read once at setup. Later changes reach the no-data text through
        // updateViews and updateErrorMessage.
        val hasCommunity = EventHelper.hasCommunity()
        val multiStateLayout = viewBinding.multiStateFrameLayoutEventsHome
        // 4 is the no-data state
        multiStateLayout.setViewForState(inflateView(R.layout.layout_events_no_data, hasCommunity), 4)
        return multiStateLayout
    }

    override fun initSwipeRefreshLayout(): SwipeRefreshLayout {
        return viewBinding.swipeRefreshEvents
    }

    override fun initToolbarTitle(): String {
        return ResourceHelper.getStringById(getToolbarTitle(EventHelper.hasCommunity()))
    }

    override fun onErrorState() {
        super.onErrorState()
        // The search container is flattened because these states replace the scrolling content.
        viewBinding.linearSearchContainer.elevation = 0f
    }

    override fun onNoDataState() {
        super.onNoDataState()
        viewBinding.linearSearchContainer.elevation = 0f
    }

    override fun onRefresh() {
        super.onRefresh()
        // Pull-to-refresh goes through the presenter, which fetches events again and re-evaluates
        // which lists to show.
        presenter.getEventsAndCommunities()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.cardSearch.setOnClickListener {
            openSearchScreen()
        }
        // Elevation marks when content has scrolled under the search bar. At the top,
        // canScrollVertically(-1) is false, so elevation is 0. One pixel down it is true, so
        // elevation becomes the small-margin dimension.
        viewBinding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            // -1: whether the content can still scroll up
            if (v.canScrollVertically(-1)) {
                viewBinding.linearSearchContainer.elevation = ResourceHelper.getDimensionById(R.dimen.margin_small)
            } else {
                viewBinding.linearSearchContainer.elevation = 0f
            }
        }
        // Initial hint from EventHelper. updateViews replaces it when the presenter reports a
        // change.
        initSearchBarText(EventHelper.hasCommunity())
    }

    override fun openEventOverview(event: Event) {
        Logger.d(TAG, "openEventOverview() called")
        // Passes the event id plus whether EventHelper treats the event as a community, so the
        // overview can tell the two kinds apart.
        EventOverviewActivity.Builder()
                .eventId(event.id)
                .isCommunity(EventHelper.isEventCommunity(event))
                .start(baseActivity)
    }

    /**
     * Keeps the search hint, the no-data text and the toolbar title consistent for one
     * hasCommunity value.
     */
    override fun updateViews(hasCommunity: Boolean) {
        initSearchBarText(hasCommunity)
        updateErrorMessage(hasCommunity)
        setToolbarTitle(getToolbarTitle(hasCommunity))
    }

    class Builder : BaseFragment.CoreBuilder<Builder, EventsHomeToolbarFragment>() {
        /**
         * Tells the base CoreBuilder which fragment class to build.
         */
        override fun initClass(): Class<EventsHomeToolbarFragment> {
            return EventsHomeToolbarFragment::class.java
        }
    }
}

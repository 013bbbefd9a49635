/*
 * Runs the event search screen, which has a search box, a tab strip and a pager holding an
 * upcoming page and a past page. A submitted query goes to the presenter, which posts it on the
 * event bus, and the tabs are then made visible. A speech recognizer result only fills the box and
 * is not submitted. Tapping the event-code row asks the presenter to run a check, and the
 * presenter then calls back here to show the access code dialog or an error. The events and search
 * Dagger subcomponents are created lazily and shared with the child pages and the dialog, and the
 * hasCommunity flag picks the hint text and is passed to each of them.
 */
package com.zalviren.carbon.view.home.pages.events.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent
import com.zalviren.carbon.databinding.FragmentSearchBinding
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class SearchFragment : BaseToolbarFragment<FragmentSearchBinding, SearchFragmentView, SearchFragmentPresenter>(), SearchFragmentView {

    /**
     * Filled by initDagger through the search subcomponent; initPresenter reads this lateinit
     * field, so it throws if asked for before injection has run.
     */
    @Inject
    internal lateinit var presenterSearchFragment: SearchFragmentPresenter

    /**
     * Either set by Builder or created on first use; the search subcomponent below is always
     * derived from it.
     */
    private var eventsSubComponent: EventsSubComponent? = null
    private var searchSubComponent: SearchSubComponent? = null

    /**
     * Set by Builder and carried across state saves by willSaveVariables; it must be correct
     * before postCreateView and setupViewPager read it.
     */
    internal var hasCommunity = false

    override fun initBaseView(): SearchFragmentView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater,
                                    container: ViewGroup,
                                    attachToParent: Boolean): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(inflater, container, attachToParent)
    }

    override fun initPresenter(): SearchFragmentPresenter {
        return presenterSearchFragment
    }

    override fun initBackStackCountLimitOnBackPress(): Int {
        return 2
    }

    /**
     * The base setup runs first, then this fragment is injected from the lazily resolved search
     * subcomponent.
     */
    override fun initDagger() {
        super.initDagger()
        resolveSearchSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return viewBinding.multiStateFrameLayoutSearch
    }

    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initToolbarTitle(): String {
        return ""
    }

    /**
     * Adds the current flag together with a setter that casts the restored value back to Boolean,
     * so a value of any other type would fail the cast.
     */
    override fun willSaveVariables(): List<VariableHolder> {
        val variableHolderList = super.willSaveVariables()

        variableHolderList.add(
                VariableHolder(
                        hasCommunity,
                        object : OnAsyncSetter<Any>() {
                            override fun onObjectResult(input: Any) {
                                hasCommunity = input as Boolean
                            }
                        })
        )

        return variableHolderList
    }

    /**
     * Reuses the instance given to Builder when there is one; otherwise it builds a new one from
     * HomeActivity's home controller component and caches it.
     */
    private fun resolveEventsSubComponent(): EventsSubComponent {
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent().createEventsSubComponent(
                    EventsModule())
        }

        return eventsSubComponent as EventsSubComponent
    }

    /**
     * Built once from the events subcomponent and cached, so injection, both pager pages and the
     * dialog all get the same instance.
     */
    private fun resolveSearchSubComponent(): SearchSubComponent {
        if (searchSubComponent == null) {
            searchSubComponent = resolveEventsSubComponent().createSearchSubComponent(SearchModule())
        }

        return searchSubComponent as SearchSubComponent
    }

    // Search

    private fun setupSearchView() {
        val searchView = viewBinding.searchView

        val searchManager = baseActivity.getSystemService(Context.SEARCH_SERVICE)

        // The type check also covers a null service; without a SearchManager the view simply has
        // no searchable info.
        if (searchManager is SearchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(baseActivity.componentName))
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Sends the query through the presenter, reveals the tabs and drops focus so the
            // keyboard closes; returning false lets SearchView go on with its default submit
            // handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                Logger.d(TAG,
                        "onQueryTextSubmit() called with: query = [" + query + "]")

                presenterSearchFragment.searchQuery(query)

                // Show the tab layout
                showTabLayout()

                // Make sure to clear focus to prevent keyboard from popping up
                searchView.clearFocus()

                return false
            }

            // Typing is only logged, so no search is sent per keystroke.
            override fun onQueryTextChange(newText: String): Boolean {
                Logger.d(TAG,
                        "onQueryTextChange() called with: newText = [" + newText + "]")

                return false
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For this request code with RESULT_OK, the first recognizer result is put into the box
        // without submitting, and super is skipped; any other code, or a non-OK result for this
        // code, falls through to super.
        when (requestCode) {
            // Speech recognition result
            9999 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                        if (results != null && ListUtils.isListNotEmpty(results)) {
                            val result = results[0]

                            // A null or empty first result leaves the current query as it is.
                            if (result != null && TextUtils.isEmpty(result).not()) {
                                viewBinding.searchView.setQuery(result, false)
                            }
                        }
                    }

                    return
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Hides the keyboard that the search box may have opened, so it does not stay up after
        // this view is gone.
        KeyboardUtils.hideSoftKeyboard(baseActivity)

        super.onDestroyView()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()

        // After the base handling, the toolbar back arrow performs the activity back press.
        activityBackPress()
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager gets its adapter before the tab layout is tied to it, so the tabs can be built
        // from the pager's pages; the search view is wired up last.
        setupViewPager()

        setupTabLayout()

        setupSearchView()
    }

    /**
     * Expands the search box permanently, picks the hint from hasCommunity and wires the
     * event-code row to the presenter's access check.
     */
    override fun postCreateView(rootView: View): View {
        val returnView = super.postCreateView(rootView)

        val searchView = viewBinding.searchView

        searchView.setIconifiedByDefault(false)

        if (hasCommunity) {
            searchView.setQueryHint(ResourceHelper.getStringById(R.string.search_events_and_communities_hint))
        } else {
            searchView.setQueryHint(ResourceHelper.getStringById(R.string.search_events_hint))
        }

        viewBinding.constraintEventCode.setOnClickListener { presenterSearchFragment.checkAccessCodeDialog() }

        return returnView
    }

    // View related

    override fun showAccessCodeDialog() {
        // The dialog gets the same subcomponents and outer container id as the pager pages, so it
        // shares their injected graph.
        AccessCodeDialogFragment.Builder()
                .hasCommunity(hasCommunity)
                .eventsSubComponent(resolveEventsSubComponent())
                .searchSubComponent(resolveSearchSubComponent())
                .parentBaseContainerId(R.id.frame_search_outer)
                .show(childFragmentManager)
    }

    override fun showCodeError(title: String, message: String) {
        // Delegates to EventHelper with this fragment's dialog manager.
        EventHelper.showCodeError(dialogManager,
                title,
                message)
    }

    // Viewpager Related

    private fun setupViewPager() {
        // Builds two titled pages, upcoming then past, each sharing the search subcomponent, the
        // outer container id and hasCommunity.
        val baseFragmentPagerTitleAdapter = BaseFragmentPagerTitleAdapter(childFragmentManager)

        val upcomingEventListFragment = SearchUpcomingEventListFragment.Builder()
                .searchSubComponent(resolveSearchSubComponent())
                .parentBaseContainerId(R.id.frame_search_outer)
                .hasCommunity(hasCommunity)
                .build()

        baseFragmentPagerTitleAdapter.addPage(upcomingEventListFragment,
                ResourceHelper.getStringById(R.string.search_upcoming))

        val pastEventListFragment = SearchPastEventListFragment.Builder()
                .searchSubComponent(resolveSearchSubComponent())
                .parentBaseContainerId(R.id.frame_search_outer)
                .hasCommunity(hasCommunity)
                .build()

        baseFragmentPagerTitleAdapter.addPage(pastEventListFragment,
                ResourceHelper.getStringById(R.string.search_past))

        val viewPager = viewBinding.viewPagerSearch

        // Setup the viewpager
        viewPager.offscreenPageLimit = baseFragmentPagerTitleAdapter.count
        viewPager.adapter = baseFragmentPagerTitleAdapter
    }

    private fun setupTabLayout() {
        val tabLayout = viewBinding.tabsSearch

        // Tab switches jump instead of animating the strip.
        tabLayout.isSmoothScrollingEnabled = false

        tabLayout.setupWithViewPager(viewBinding.viewPagerSearch)
    }

    /**
     * Shows the tabs and their divider together; the only caller is query submit.
     */
    private fun showTabLayout() {
        viewBinding.tabsSearch.visibility = View.VISIBLE
        viewBinding.viewTabDivider.visibility = View.VISIBLE
    }

    /**
     * Collects the events subcomponent and flag and copies them onto the fragment after the base
     * build; a null subcomponent leaves the fragment to create its own on first use.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, SearchFragment>() {

        private var eventsSubComponent: EventsSubComponent? = null
        private var hasCommunity = false

        override fun initClass(): Class<SearchFragment> {
            return SearchFragment::class.java
        }

        fun eventsSubComponent(eventsSubComponent: EventsSubComponent?): Builder {
            this.eventsSubComponent = eventsSubComponent
            return this
        }

        fun hasCommunity(hasCommunity: Boolean): Builder {
            this.hasCommunity = hasCommunity
            return this
        }

        override fun build(): SearchFragment {
            val fragment = super.build()

            fragment.eventsSubComponent = eventsSubComponent
            fragment.hasCommunity = hasCommunity

            return fragment
        }
    }
}

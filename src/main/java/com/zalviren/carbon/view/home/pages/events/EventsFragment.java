/*
 * Hosts the events home: a toolbar screen with a tab strip over a view pager, and a search button
 * that starts event search. The isWhiteLabel check chooses the tabs: upcoming and past events in
 * one case, featured and my events in the other. Every page gets the same events subcomponent, and
 * that subcomponent also injects this fragment. initDagger creates the subcomponent from
 * HomeActivity's controller component. The presenter calls back through openEventOverview to start
 * the overview activity for an event.
 */
package com.zalviren.carbon.view.home.pages.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.databinding.FragmentEventsHomeBinding;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.event.overview.EventOverviewActivity;
import com.zalviren.carbon.view.event.search.EventSearchActivity;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.google.android.material.tabs.TabLayout;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class EventsFragment extends BaseToolbarFragment<FragmentEventsHomeBinding, EventsToolbarView, EventsToolbarPresenter>
        implements EventsToolbarView {
    @Inject
    protected EventsToolbarPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    private BaseFragmentPagerTitleAdapter viewPagerTabAdapter;
    /**
     * Created on first access and then reused; every page builder receives this same instance.
     */
    private EventsSubComponent eventsSubComponent;

    @Override
    @NonNull
    public FragmentEventsHomeBinding inflateBindingView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentEventsHomeBinding.inflate(layoutInflater, viewGroup, attachToRoot);
    }

    @Override
    protected EventsToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected EventsToolbarView initBaseView() {
        return this;
    }

    private EventsSubComponent getEventsSubComponent() {
        // Lazy creation keeps one subcomponent for the fragment's lifetime, so later calls return
        // the same object.
        if (eventsSubComponent == null) {
            eventsSubComponent = getHomeControllerComponent().createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    private HomeControllerComponent getHomeControllerComponent() {
        // Depends on the static component held by HomeActivity.
        return HomeActivity.getHomeControllerComponent();
    }

    private void setupTabLayout() {
        TabLayout tabLayout = viewBinding.tabsEventsHome;
        tabLayout.setSmoothScrollingEnabled(false);
        // The tabs take their titles from the pager adapter, which is why onViewCreated runs
        // setupViewPager before this.
        tabLayout.setupWithViewPager(viewBinding.viewPagerTabs);
    }

    private void setupViewPager() {
        // The child fragment manager scopes the pages to this fragment.
        viewPagerTabAdapter = new BaseFragmentPagerTitleAdapter(getChildFragmentManager());

        // Each branch adds exactly two pages.
        if (CarbonAppInfoHelper.isWhiteLabel()) {
            // Reads the field rather than calling getEventsSubComponent(), so it relies on
            // initDagger having already created the subcomponent.
            viewPagerTabAdapter.addPage(new UpcomingEventListFragment.Builder()
                            .eventsSubComponent(eventsSubComponent)
                            .build(),
                    ResourceHelper.getStringById(R.string.events_upcoming));
            viewPagerTabAdapter.addPage(new PastEventListFragment.Builder()
                            .eventsSubComponent(eventsSubComponent)
                            .build(),
                    ResourceHelper.getStringById(R.string.events_past_events));
        } else {
            viewPagerTabAdapter.addPage(new FeaturedEventListFragment.Builder()
                            .eventsSubComponent(eventsSubComponent)
                            .build(),
                    ResourceHelper.getStringById(R.string.events_featured));
            viewPagerTabAdapter.addPage(new MyEventListFragment.Builder()
                            .eventsSubComponent(eventsSubComponent)
                            .build(),
                    ResourceHelper.getStringById(R.string.events_my));
        }

        ViewPager viewPager = viewBinding.viewPagerTabs;
        // The offscreen limit equals the page count, 2 in either branch, so every page stays alive
        // once created and switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(viewPagerTabAdapter.getCount());
        viewPager.setAdapter(viewPagerTabAdapter);
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 2;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Super runs first; the call then creates the events subcomponent and injects presenter
        // and openUriProvider, and the pages reuse that subcomponent later.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutEventsHome;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getStringById(R.string.events_title);
    }

    protected void onSearchEventClick() {
        Logger.d(TAG, "onSearchEventClick() called");

        // Search is always started with hasCommunity set to true.
        new EventSearchActivity.Builder().hasCommunity(true).start(getBaseActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        setupTabLayout();
        // Switches the multi-state layout straight to content, because this fragment has no
        // loading step of its own.
        onContentState();
        viewBinding.buttonSearchEvent.setOnClickListener(v -> onSearchEventClick());
    }

    @Override
    public void openEventOverview(Event event) {
        // Only the id and a community flag derived by EventHelper are passed, not the event
        // object.
        new EventOverviewActivity.Builder()
                .eventId(event.getId())
                .isCommunity(EventHelper.isEventCommunity(event))
                .start(getBaseActivity());
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventsFragment> {
        @Override
        protected Class<EventsFragment> initClass() {
            return EventsFragment.class;
        }
    }
}

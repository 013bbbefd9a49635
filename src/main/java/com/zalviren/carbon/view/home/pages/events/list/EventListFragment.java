/*
 * Base for horizontally laid out event lists. initRecyclerView attaches a snap helper and a scroll
 * listener that sets the isScrolled flag. The other overrides fix the layout to horizontal with no
 * item decoration and report page fetching as inactive. Item clicks hide the soft keyboard and
 * pass the event to the presenter's detail-opening call. The EventsSubComponent can be injected by
 * EventListBuilder at build time; otherwise getEventsSubComponent creates it lazily from
 * HomeActivity's controller component on first use.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment;

/**
 * Abstract base class for fragments that display a list of events.
 *
 * <p>
 * It is important to notice that the list used here is paginated (see {@link BasePaginatedListFragment}).
 * </p>
 */
public abstract class EventListFragment<ViewBindingType extends ViewBinding, EventListAdapterT extends BaseEventListAdapter<?>, EventListViewT extends EventListView, EventListPresenterT extends EventListPresenter<EventListViewT>>
        extends BasePaginatedListFragment<ViewBindingType, Event, RecyclerView, EventListAdapterT, EventListViewT, EventListPresenterT>
        implements EventListView {

    /**
     * Stays null unless the builder supplies it or getEventsSubComponent creates it.
     */
    protected EventsSubComponent eventsSubComponent;
    /**
     * Set to true on the first scroll-state change and never set back to false in this class, so
     * it records whether the list has ever scrolled.
     */
    private boolean isScrolled;

    public EventListFragment() {
    }

    @Override
    protected RecyclerView initRecyclerView() {
        RecyclerView recyclerView = getEventListRecyclerView();
        // Subclasses may override initSnapHelper to return null, which leaves the list without
        // snapping.
        SnapHelper snapHelper = initSnapHelper();
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every state change, including those caused by goToSelectedPosition's
                // smooth scroll, so programmatic scrolling also sets the flag.
                isScrolled = true;
            }
        });
        return recyclerView;
    }

    /**
     * LinearSnapHelper settles the item nearest the list's center after a fling or drag.
     */
    protected SnapHelper initSnapHelper() {
        return new LinearSnapHelper();
    }

    @Override
    public boolean isScrolled() {
        return isScrolled;
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // No item decoration
        return null;
    }

    @Override
    public boolean isPageFetchingActive() {
        return false;
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void goToSelectedPosition(int position) {
        // Ignores positions at or past the item count. With 5 items, position 4 scrolls and
        // position 5 does nothing. Negative positions are not checked here.
        if (listadapter.getItemCount() > position) {
            getEventListRecyclerView().smoothScrollToPosition(position);
        }
    }

    //
    // ITEM CLICK LISTENERS
    //

    protected BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<Event>() {
        @Override
        public void onItemClicked(final Event event) {
            // The keyboard is hidden before the presenter acts, so it is not left over the screen
            // that the opening leads to.
            KeyboardUtils.hideSoftKeyboard(getBaseActivity());
            presenter.executeEventDetailOpening(event);
        }
    };

    protected final EventsSubComponent getEventsSubComponent() {
        // Null here means either no builder value was given or the builder passed null. In both
        // cases a new subcomponent is built with a fresh EventsModule and then cached.
        if (eventsSubComponent == null) {
            eventsSubComponent = HomeActivity.getHomeControllerComponent().createEventsSubComponent(new EventsModule());
        }
        return eventsSubComponent;
    }

    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    //
    // BUILDER PATTERN
    //
    public abstract static class EventListBuilder<BuilderT extends EventListBuilder, EventListFragmentT extends EventListFragment>
            extends BaseFragment.CoreBuilder<BuilderT, EventListFragmentT> {

        private EventsSubComponent eventsSubComponent;

        /**
         * Always calls setEventsSubComponent, even with null when the builder never received one.
         * That leaves the fragment to create the subcomponent lazily.
         */
        @Override
        public EventListFragmentT build() {
            EventListFragmentT fragment = super.build();
            fragment.setEventsSubComponent(eventsSubComponent);
            return fragment;
        }

        @SuppressWarnings("unchecked")
        public BuilderT eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return (BuilderT) this;
        }
    }
}

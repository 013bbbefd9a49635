package com.zalviren.carbon.view.home.pages.events.list;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView;

public interface EventListView extends BasePaginatedListFragmentView<Event> {

    //
    // SETTERS / GETTERS
    //

    /**
     * Gets the {@link RecyclerView} associated to the list of events.
     *
     * @return the {@link RecyclerView} associated
     */
    RecyclerView getEventListRecyclerView();

    /**
     * True once the event list has had any scroll state change.
     */
    boolean isScrolled();

    /**
     * Smoothly scrolls to the given position. The fragment ignores positions past the last item.
     */
    void goToSelectedPosition(int position);
}

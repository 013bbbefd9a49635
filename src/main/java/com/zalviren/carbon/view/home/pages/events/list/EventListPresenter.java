package com.zalviren.carbon.view.home.pages.events.list;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter;

/**
 * Presenter contract for paginated event lists. It adds opening the detail of a selected event.
 */
public interface EventListPresenter<EventListViewT extends EventListView>
        extends BasePaginatedListFragmentPresenter<Event, EventListViewT> {

    /**
     * Executes the {@link Event} opening process.
     *
     * @param event
     *         the {@link Event}
     */
    void executeEventDetailOpening(Event event);
}

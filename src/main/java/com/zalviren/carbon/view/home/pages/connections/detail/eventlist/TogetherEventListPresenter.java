package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface TogetherEventListPresenter extends EventListPresenter<TogetherEventListView> {

    /**
     * Opens the landing of the given event, going through HomeActivity first when the list is
     * shown elsewhere.
     */
    void openEventLandingInHomeActivity(Event event);
}

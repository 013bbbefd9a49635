package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface TogetherEventListView extends EventListView {

    /**
     * Detaches the list adapter from its Realm results.
     */
    void unbindRealm();

    /**
     * Restarts HomeActivity with the task cleared.
     */
    void goToHome();
}

/*
 * Event list presenter bound to UpcomingEventListView, adding no methods of its own.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface UpcomingEventListPresenter extends EventListPresenter<UpcomingEventListView> {
}

/*
 * Event list view with no added methods, used by UpcomingEventListPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface UpcomingEventListView extends EventListView {
}

/*
 * Event list view with no added methods, used by PastEventListPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface PastEventListView extends EventListView {
}

/*
 * Event list view with no added methods, used by MyEventListPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface MyEventListView extends EventListView {
}

/*
 * Event list presenter bound to MyEventListView, adding no methods.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface MyEventListPresenter extends EventListPresenter<MyEventListView> {
}

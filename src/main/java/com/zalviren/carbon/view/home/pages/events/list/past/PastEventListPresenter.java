/*
 * Event list presenter bound to PastEventListView, adding no methods.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface PastEventListPresenter extends EventListPresenter<PastEventListView> {
}

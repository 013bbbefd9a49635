/*
 * Event list presenter bound to FeaturedEventListView, adding no methods of its own.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter;

public interface FeaturedEventListPresenter extends EventListPresenter<FeaturedEventListView> {
}

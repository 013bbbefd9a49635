/*
 * Event list view for featured events, with no added methods.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.view.home.pages.events.list.EventListView;

public interface FeaturedEventListView extends EventListView {
}

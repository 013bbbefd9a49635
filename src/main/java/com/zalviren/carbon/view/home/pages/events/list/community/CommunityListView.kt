/*
 * Event list view for the community list, with no added methods.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.view.home.pages.events.list.EventListView

interface CommunityListView : EventListView

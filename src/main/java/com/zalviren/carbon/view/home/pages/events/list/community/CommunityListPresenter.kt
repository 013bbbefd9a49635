/*
 * Event list presenter bound to CommunityListView, adding no methods.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter

interface CommunityListPresenter : EventListPresenter<CommunityListView>

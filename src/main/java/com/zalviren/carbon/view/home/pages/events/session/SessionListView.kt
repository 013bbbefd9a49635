/*
 * Session list view contract with no methods beyond the base session list view.
 */
package com.zalviren.carbon.view.home.pages.events.session

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListView

interface SessionListView : BaseSessionListView

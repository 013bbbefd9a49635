/*
 * List view contract for SearchHistory entries, adding no methods to the base list view.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.history

import com.zalviren.carbon.model.entity.SearchHistory
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface GlobalSearchHistoryView : BaseListFragmentView<SearchHistory>

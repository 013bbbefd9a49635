/*
 * Adds to the base list view a hook that sets the empty-list text from a component.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.SocialAccount
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface FollowUsListView : BaseListFragmentView<SocialAccount> {
    fun setNoDataText(component: Component)
}

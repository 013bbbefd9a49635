package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.SocialAccount
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

/**
 * Loads the social accounts for a component; the id may be -1 when the fragment was given none.
 */
interface FollowUsListPresenter :
    BaseListFragmentPresenter<SocialAccount, FollowUsListView> {
    /**
     * Execute social media account list
     *
     * @param componentId component id
     */
    fun executeFollowUsList(componentId: Long)
}

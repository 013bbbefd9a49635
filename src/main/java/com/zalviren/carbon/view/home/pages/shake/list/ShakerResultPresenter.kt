/*
 * Presenter contract for the shake result list: the fragment forwards taps to executeShakerUser,
 * and the view's decisions call back into add, remove or open-me.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.ShakerUser
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface ShakerResultPresenter : BaseListFragmentPresenter<ShakerResultItem, ShakerResultView> {
    fun executeShakerUser(shakerUser: ShakerUser, isDetail: Boolean)
    fun addConnection(userId: Long)
    fun removeConnection(userId: Long)
    fun openMeWithEdit()
}

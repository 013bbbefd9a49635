/*
 * Callbacks the presenter makes on the shake result screen: connection flags read from Realm are
 * passed in so the view picks navigation or a connection change. The view also restarts home or
 * releases the adapter's Realm binding.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface ShakerResultView : BaseListFragmentView<ShakerResultItem> {
    fun goToHome()
    fun checkAction(
        attendeeProfile: Profile,
        isFriend: Boolean,
        isPending: Boolean,
        isSourceMyself: Boolean
    )

    fun checkUser(
        shakerUser: ShakerUser,
        isFriend: Boolean,
        isPending: Boolean,
        isSourceMyself: Boolean
    )

    fun unbindRealm()
}

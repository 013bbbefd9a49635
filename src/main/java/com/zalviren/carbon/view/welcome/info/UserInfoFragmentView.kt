/*
 * View contract for the user info screen that also takes upload feedback through UploadingView;
 * initView accepts a profile and two terms-of-service details, each of which may be null.
 */
package com.zalviren.carbon.view.welcome.info

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.view.base.upload.UploadingView
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface UserInfoFragmentView : BaseToolbarFragmentView, UploadingView {

    fun initView(
            profile: Profile?,
            webexEventsTosDetail: TosDetail?,
            brandedAppTosDetail: TosDetail?
    )

    fun setPhotoUrl(photoUrl: String?)

    fun goToSplash()

    fun goBack()
}

/*
 * Presenter contract for the user info step: updating or continuing sign-up with a profile,
 * choosing a photo from camera or library, retrieving LinkedIn data, and handling activity
 * results.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ProviderInfo
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface UserInfoFragmentPresenter :
        BaseToolbarFragmentPresenter<UserInfoFragmentView> {

    fun update(newProfile: Profile)

    fun continueSignUp(newProfile: Profile, providerInfo: ProviderInfo)

    fun takePhoto()

    fun chooseFromLibrary()

    fun retrieveFromLinkedIn()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

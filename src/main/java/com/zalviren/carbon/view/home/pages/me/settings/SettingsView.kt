/*
 * View hooks the presenter calls back into: request a password as a Single, go to splash, and
 * launch a sign-in intent.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.Intent
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Single

interface SettingsView : BaseToolbarFragmentView {
    val passwordFromUser: Single<String>
    fun goToSplash()
    fun signInGooglePlus(signInIntent: Intent)
}

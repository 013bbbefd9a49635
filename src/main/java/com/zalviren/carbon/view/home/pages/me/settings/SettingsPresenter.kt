/*
 * Presenter calls the settings screen makes: deletion check, app review submission, logout, and
 * Google sign-in from a result intent that may be null.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.Intent
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface SettingsPresenter : BaseToolbarFragmentPresenter<SettingsView> {
    fun checkDelete()
    fun sendAppReview(
        positiveResponse: Boolean,
        feedback: String
    )
    fun logout()
    fun signInGoogleWithData(data: Intent?)
}

/*
 * Declares the welcome screen presenter: sign-in by email, Google or LinkedIn, plus hooks for the
 * activity's incoming intent and activity results.
 */
package com.zalviren.carbon.view.welcome

import android.content.Context
import android.content.Intent
import com.drarerex.frame.view.activity.BaseActivityPresenter

interface WelcomePresenter : BaseActivityPresenter<WelcomeView> {
    fun signInWithEmail(context: Context ,email: String)

    fun getGoogleSignInIntent(): Intent
    fun signInGoogleWithData(data: Intent?)
    fun signInWithLinkedIn()

    fun checkIntent(intent: Intent?)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

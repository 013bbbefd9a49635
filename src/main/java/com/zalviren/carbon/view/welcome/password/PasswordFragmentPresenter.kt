/*
 * Presenter contract for the password screen: one call hands over credentials and mode.
 */
package com.zalviren.carbon.view.welcome.password

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PasswordFragmentPresenter : BaseToolbarFragmentPresenter<PasswordFragmentView> {

    fun executeFirebase(email: String, password: String, isSignUp: Boolean)
}

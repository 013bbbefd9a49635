/*
 * Presenter contract for the forgot-password fragment, with one action requesting a password reset
 * for an email.
 */
package com.zalviren.carbon.view.welcome.forgot

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface ForgotPasswordFragmentPresenter : BaseToolbarFragmentPresenter<ForgotPasswordFragmentView> {
    fun executeResetPassword(email : String)
}

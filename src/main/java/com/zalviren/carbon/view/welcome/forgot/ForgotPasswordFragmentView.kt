package com.zalviren.carbon.view.welcome.forgot

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * The presenter reports the reset result through the base calls (snackbar, back press).
 */
interface ForgotPasswordFragmentView : BaseToolbarFragmentView

package com.zalviren.carbon.view.welcome.password

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * The password step needs nothing from its presenter beyond the toolbar fragment's own calls.
 */
interface PasswordFragmentView : BaseToolbarFragmentView

/*
 * Declares the presenter call that takes the typed access code and starts the event lookup.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

interface AccessCodeDialogFragmentPresenter : BaseDialogFragmentPresenter<AccessCodeDialogFragmentView> {
    fun searchWithAccessCode(accessCode: String)
}

/*
 * Lists the callbacks the presenter uses after an access code lookup: to navigate, close screens
 * and show errors in a dialog or under the input.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView

interface AccessCodeDialogFragmentView : BaseDialogFragmentView {
    fun openEventOverview(event: Event)
    fun closeDialog()
    fun closeParentScreen()
    fun showCodeErrorForTimeout(title: String, message: String)
    fun showEditTextError(message: String)
}

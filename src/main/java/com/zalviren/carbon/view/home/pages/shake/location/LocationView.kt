/*
 * Callbacks the shake presenter uses to push result lists (isLast false for interim lists, true
 * for the final one), shake-button state and the title.
 */
package com.zalviren.carbon.view.home.pages.shake.location

import com.zalviren.carbon.model.base.ShakerResultItem
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import java.util.ArrayList

interface LocationView : BaseToolbarFragmentView {
    fun updateStream(shakerSocketList: ArrayList<ShakerResultItem>, isLast: Boolean)
    fun updateShakeStatus(enable: Boolean)
    fun updateTitle(title: String)
}

/*
 * Lets the presenter hand the fragment two optional ToS details: the main one, then the
 * branded-app one.
 */
package com.zalviren.carbon.view.home.pages.me.settings.legal

import com.zalviren.carbon.model.entity.TosDetail
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface LegalView : BaseToolbarFragmentView {

    fun initView(
        webexEventsTosDetail: TosDetail?,
        brandedAppTosDetail: TosDetail?
    )
}

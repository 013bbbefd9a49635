/*
 * A view contract to show an uploading dialog, optionally with a message, and to dismiss it.
 */
package com.zalviren.carbon.view.base.upload

import com.drarerex.frame.view.base.BaseView

interface UploadingView : BaseView {
    fun showUploadingDialog(msg: String?)

    fun dismissUploadingDialog()
}

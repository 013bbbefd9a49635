/*
 * Callbacks QrPresenterImpl uses to show the loaded QR drawable and to leave the screen.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment

import android.graphics.drawable.Drawable

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface QrView : BaseToolbarFragmentView {
    fun fillQr(qrDrawable: Drawable)

    fun onNavigationClick()
}

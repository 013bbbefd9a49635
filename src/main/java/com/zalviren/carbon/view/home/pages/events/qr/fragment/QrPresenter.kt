package com.zalviren.carbon.view.home.pages.events.qr.fragment

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface QrPresenter : BaseToolbarFragmentPresenter<QrView> {

    /**
     * Builds the user's QR badge for the event and hands it to the view.
     */
    fun executeQr(eventId: Long, componentId: Long)
}

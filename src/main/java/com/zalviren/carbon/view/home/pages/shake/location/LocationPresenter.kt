package com.zalviren.carbon.view.home.pages.shake.location

import android.location.Location
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface LocationPresenter : BaseToolbarFragmentPresenter<LocationView> {

    /**
     * Connects to the shake service from this location and streams the users found to the view.
     */
    fun start(location: Location)

    /**
     * Stops the running shake and its timeout.
     */
    fun clearTask()
}

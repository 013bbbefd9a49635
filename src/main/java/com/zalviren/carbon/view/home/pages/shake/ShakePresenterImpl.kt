/*
 * Receives UpdateShakeStatusEvent posts through a Guava event-bus subscription and passes the
 * event's enabled flag to the view. Other code can therefore pause or resume shake detection
 * without holding the fragment.
 */
package com.zalviren.carbon.view.home.pages.shake

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.event.UpdateShakeStatusEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

/**
 * Shake Presenter Implementation
 *
 */
@StabilityInferred(parameters = 1)
class ShakePresenterImpl : BaseToolbarFragmentPresenterImpl<ShakeView>(), ShakePresenter {

    @Subscribe
    @Synchronized
    protected fun handleUpdateShakeStatusEvent(updateShakeStatusEvent: UpdateShakeStatusEvent) {
        Logger.d(TAG, "handleUpdateShakeStatusEvent() called with: updateShakeStatusEvent = [$updateShakeStatusEvent]")
        // true registers the accelerometer listener and false unregisters it.
        view.updateShakeHandling(updateShakeStatusEvent.isEnabled)
    }
}

package com.zalviren.carbon.view.home.pages.events.livestream

import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface LiveStreamDetailToolbarView : BaseToolbarFragmentView {

    fun updateLiveStreamDetail(liveStream: LiveStream)

    /**
     * Where the screen was opened from, or null when the opener gave none.
     */
    fun getTelemetryEventReferrer(): TelemetryEventReferrer?
}

/*
 * Declares the actions the event landing screen asks its presenter for: loading and refreshing an
 * event, badge and consent checks, opening list, web and live-stream components, leaving the event
 * and sending an app review.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

import io.reactivex.rxjava3.core.Completable

interface EventLandingPresenter : BaseToolbarFragmentPresenter<EventLandingView> {

    fun setupEvent(eventId: Long)

    fun sendReview(eventId: Long, response: Boolean, feedback: String)

    fun sendReview(
        eventId: Long,
        response: Boolean,
        feedback: String?,
        isResent: Boolean,
    )

    fun checkBadgeUpdate(eventId: Long, isFirst: Boolean)

    fun exitEvent(eventId: Long)

    fun fetchListItem(eventId: Long, componentId: Long)

    fun fetchWebItem(componentId: Long)

    fun checkBannerExists(eventId: Long): Boolean

    fun refreshEventCompletely(eventId: Long)

    fun checkConsentActionButtonSettings(eventId: Long)

    /**
     * Returns a Completable that the caller must subscribe to for the timestamp to be written.
     */
    fun updateLastConsentActionOpenTimestamp(eventId: Long): Completable

    fun fetchLiveStream(eventId: Long, componentId: Long)
}

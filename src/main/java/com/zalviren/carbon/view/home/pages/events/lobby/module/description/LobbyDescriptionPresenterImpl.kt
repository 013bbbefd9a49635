/*
 * Builds the description block's state from Realm data. It reads the lobby block, its settings and
 * its first content entry, then fetches the component asynchronously. From the component's event
 * it derives the name, the date range, location visibility, the community flag, the description
 * and the event progress. A missing block, settings or content fails the Single. A missing event
 * emits the disabled state instead, which makes the fragment remove itself. Absent values are
 * carried as -1, "-1" or -1f sentinels.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.LobbyBlockSettings
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenterImpl
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionView.ViewState
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single

class LobbyDescriptionPresenterImpl : BaseLobbyModulePresenterImpl<LobbyDescriptionView>(), LobbyDescriptionPresenter {

    /**
     * Emitted when the component has no event. The fragment removes the block whenever a state's
     * isEnabled is false.
     */
    val disabledViewState = ViewState.DISABLED

    /**
     * Fraction of the event elapsed, clamped to 0..1. The division only runs when start < now <
     * end, so the divisor is positive. Example: start 1000, end 2000, now 1250 gives 250 / 1000 =
     * 0.25.
     */
    private fun calculateEventProgress(now: Long, eventStartTime: Long, eventEndTime: Long) = when {
        now <= eventStartTime -> 0f
        now >= eventEndTime -> 1f
        else -> ((now - eventStartTime).toFloat() / (eventEndTime - eventStartTime))
    }

    // The event status is never shown before the event has started
    private fun determineEventStatusVisibility(
        now: Long,
        eventStartTime: Long,
        eventEndTime: Long,
        eventStatusVisibility: String,
    ) = if (now >= eventStartTime) {
        // Example: with "during_event" and now equal to the end, the status shows. With
        // "after_event", now must be strictly past the end. The "-1" fallback and unknown values
        // hide it.
        when (eventStatusVisibility) {
            "during_event" -> eventStartTime <= now && now <= eventEndTime
            "after_event" -> now > eventEndTime
            "always_show" -> true
            else -> false
        }
    } else false

    /**
     * Only in_person and hybrid events can show a location; the "-1" fallback for a missing type
     * hides it.
     */
    private fun determineLocationVisibility(visibilitySetting: Boolean, eventType: String) =
        visibilitySetting && (eventType == "in_person" || eventType == "hybrid")

    /**
     * Keeps the text before the first "-" and after the last "-" of the helper's range string and
     * joins them with " - ", so "A-B-C" becomes "A - C". The !! throws if the helper returns null.
     */
    private fun getEventDays(startTime: Long, endTime: Long, timezone: String) =
        DateHelper.getDateRangeAsString(startTime, endTime, timezone)!!.let {
            "${it.substringBefore("-")} - ${it.substringAfterLast("-")}"
        }

    /**
     * Returns null if the timezone, start or end is missing. A stored start or end equal to -1
     * also counts as missing.
     */
    private fun getTimeFields(eventLocation: EventLocation): Triple<Long, Long, String>? {
        val timezone = eventLocation.timezone ?: "-1"
        val startTime = eventLocation.startTime?.toLong() ?: -1
        val endTime = eventLocation.endTime?.toLong() ?: -1

        return if (startTime != -1L && endTime != -1L && timezone != "-1") {
            Triple(startTime, endTime, timezone)
        } else null
    }

    private fun setEventProgress(
        eventStartTime: Long,
        eventEndTime: Long,
        timezone: String,
        eventStatusVisibilitySetting: String,
    ): Float {
        // now is compared directly with the start and end times, so all three must be in seconds.
        val now = DateHelper.getNowSeconds(timezone)

        // -1f marks the progress as hidden, which differs from 0f, meaning started but with no
        // time elapsed.
        return if (determineEventStatusVisibility(now, eventStartTime, eventEndTime, eventStatusVisibilitySetting)) {
            calculateEventProgress(now, eventStartTime, eventEndTime)
        } else -1f
    }

    private fun initializeViewVariables(
        lobbyBlock: LobbyBlock,
        blockContent: LobbyBlockContent,
        blockSettings: LobbyBlockSettings,
    ) = ComponentHelper.getComponentAsync(lobbyBlock.componentId).flatMap { component ->
        component.event?.let { event ->
            val description = blockContent.data?.descriptionText ?: ""
            // The !! throws inside the flatMap mapper, and RxJava turns that into an error on the
            // returned Single.
            val eventName = event.name!!
            val isEventCommunity = EventHelper.isEventCommunity(event)
            // The "-1" fallback matches no known setting, so the status stays hidden.
            val eventStatusVisibilitySetting = blockSettings.eventStatusVisibility ?: "-1"
            val isEventLocationVisibleSetting = blockSettings.eventLocationVisible ?: false
            val eventType = event.eventType ?: "-1"
            val eventLocationVisible = determineLocationVisibility(isEventLocationVisibleSetting, eventType)
            val eventLocation = event.eventLocation
            // These sentinels remain when the location or any of its time fields is missing.
            var eventDays = "-1"
            var eventProgress = -1f

            eventLocation?.let { getTimeFields(it) }?.let {
                eventDays = getEventDays(it.first, it.second, it.third)
                eventProgress = setEventProgress(it.first, it.second, it.third, eventStatusVisibilitySetting)
            }

            val imageUrlHolder = AccessibilityImageUrlHolder(
                event.pictureUrl,
                event.pictureAltText,
                event.pictureIsDecorative
            )

            Single.just(
                ViewState(
                    isEnabled = true,
                    accessibilityImageUrlHolder = imageUrlHolder,
                    eventName = eventName,
                    eventDays = eventDays,
                    eventLocation = eventLocation,
                    isLocationVisible = eventLocationVisible,
                    isCommunity = isEventCommunity,
                    description = description,
                    eventProgress = eventProgress
                )
            )
        } ?: run {
            // Logged rather than raised, so the block disappears instead of reaching the
            // observer's error path.
            Logger.e(TAG, "initializeViewVariables: ", RuntimeException("Couldn't find event"))
            Single.just(disabledViewState)
        }
    }

    override fun initializeViewState(blockId: Long) {
        // Each missing link, whether block, settings or content, becomes an error Single with its
        // own message. Only the first content entry is used.
        RealmInteractorImpl.getRealmInstanceAsync().flatMap { realmInstance ->
            LobbyHelper.getBlock(realmInstance, blockId)?.let { lobbyBlock ->
                lobbyBlock.settings?.let { blockSettings ->
                    LobbyHelper.getBlockContents(realmInstance, blockId)?.firstOrNull()?.let { lobbyBlockContent ->
                        initializeViewVariables(lobbyBlock, lobbyBlockContent, blockSettings)
                    } ?: Single.error(RuntimeException("Couldn't find block content"))
                } ?: Single.error(RuntimeException("Couldn't find block settings"))
            } ?: Single.error(RuntimeException("Couldn't find block with $blockId"))
        }.subscribeWith(object : WorkerDisposableSingleObserver<ViewState>(view, true) {
            override fun onSuccess(viewState: ViewState) {
                super.onSuccess(viewState)

                // Signals the load to the view before the new state is drawn.
                view.onBlockLoadedCompletely()
                view.updateViewState(viewState)
            }
        }).run { addDisposable(this) }
    }
}

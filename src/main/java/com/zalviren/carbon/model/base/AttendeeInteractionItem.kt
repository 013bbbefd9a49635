package com.zalviren.carbon.model.base

/**
 * A component item the attendee can interact with while watching its stream (a session, a live
 * stream or an item): the players match bus updates against it and show its title.
 */
interface AttendeeInteractionItem {
    /**
     * -1 when the event is not known.
     */
    val eventId: Long

    val interactorId: Long

    val interactorComponentId: Long

    val interactorTitle: String?

    /**
     * Which of the player's tools (chat, Q&A, polls, custom tabs) are on for this item.
     */
    val isChatActive: Boolean

    val isQandAActive: Boolean

    val isPollActive: Boolean

    val isCustomTabActive: Boolean
}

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
     * Which of chat, Q&A, polls and custom tabs the player offers for it; false where it has none.
     */
    val isChatActive: Boolean
        get() = false

    val isQandAActive: Boolean
        get() = false

    val isPollActive: Boolean
        get() = false

    val isCustomTabActive: Boolean
        get() = false
}

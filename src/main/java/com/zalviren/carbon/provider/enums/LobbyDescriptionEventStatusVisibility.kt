/*
 * String values for when a lobby description shows relative to the event: always, during it or
 * after it.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyDescriptionEventStatusVisibility {
    companion object {
        const val ALWAYS_SHOW = "always_show"
        const val DURING_EVENT = "during_event"
        const val AFTER_EVENT = "after_event"

    }
}

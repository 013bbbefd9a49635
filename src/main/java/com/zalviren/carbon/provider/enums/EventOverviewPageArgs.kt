/*
 * Key strings for event overview page arguments; COMPONENT_ID has the same key as in the other
 * page argument groups.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class EventOverviewPageArgs {
    companion object {
        const val EVENT_ID = "eventId"
        const val COMPONENT_ID = "componentId"
        const val IS_COMMUNITY = "isCommunity"
    }
}

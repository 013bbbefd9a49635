/*
 * String values for a filter lane's target: none, an event child or a component child.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class FilterLaneTargetType {
    companion object {
        const val NONE = "none"
        const val EVENT_CHILD = "event_child"
        const val COMPONENT_CHILD = "component_child"
    }
}

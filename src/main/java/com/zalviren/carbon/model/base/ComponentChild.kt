package com.zalviren.carbon.model.base

import com.zalviren.carbon.model.entity.Component

/**
 * Something that belongs to a component of an event, so that lists of it can be grouped and
 * ordered by their components.
 */
interface ComponentChild {
    val componentId: Long

    /**
     * The stored component, or null when it is not stored.
     */
    val component: Component?
}

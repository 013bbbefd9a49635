package com.zalviren.carbon.model.entity

/**
 * Something that links to a target inside the event ("component", "session", "item"), to an
 * outside url ("external") or to nothing ("no_target").
 */
interface InternalLinkItem : OpenUrlItem {
    val targetType: String?
    val targetId: Long
    override val url: String?
}

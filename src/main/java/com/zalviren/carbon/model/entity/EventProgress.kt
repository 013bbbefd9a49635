package com.zalviren.carbon.model.entity

/**
 * How far loading an event has come: index of total steps, and the event once it is known.
 */
class EventProgress(val event: Event?, val total: Int, val index: Int) {

    constructor(total: Int, index: Int) : this(null, total, index)
}

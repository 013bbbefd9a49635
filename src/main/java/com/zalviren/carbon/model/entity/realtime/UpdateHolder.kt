package com.zalviren.carbon.model.entity.realtime

import io.reactivex.rxjava3.core.Completable

/**
 * A realtime change waiting in a queue: the entity class it concerns, its note, the update type
 * (3 a single object, 4 the whole set) and the work for each case.
 */
class UpdateHolder(
    val objectClass: Class<*>,
    val realTime: RealTime,
    val type: Int,
    val completableSingle: Completable?,
    val completableAll: Completable?
)

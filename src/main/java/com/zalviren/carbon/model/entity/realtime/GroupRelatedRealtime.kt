package com.zalviren.carbon.model.entity.realtime

/**
 * The change note of something a group of lists depends on: a category or a track.
 */
open class GroupRelatedRealtime : RealTime()

/*
 * A real enum, unlike its neighbours, so the compiler limits realtime update kinds to these three.
 */
package com.zalviren.carbon.provider.enums

enum class GroupIdRealtimeUpdateType {
    SESSION,
    ITEM,
    BANNER
}

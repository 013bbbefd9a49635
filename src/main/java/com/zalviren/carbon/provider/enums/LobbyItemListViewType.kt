/*
 * String values choosing how a lobby item list is laid out: carousel or grid.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyItemListViewType {
    companion object {
        const val CAROUSEL = "carousel"
        const val GRID = "grid"

    }
}

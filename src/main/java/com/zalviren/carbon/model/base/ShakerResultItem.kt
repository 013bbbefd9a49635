package com.zalviren.carbon.model.base

/**
 * A row of the shake results: a header (1) or a user (2).
 */
interface ShakerResultItem {
    val itemType: Int
}

/*
 * Pagination counts whose @Json annotations give Moshi the snake_case keys total_pages and
 * total_count.
 */
package com.drarerex.frame.model.entity.jsonapi

import com.squareup.moshi.Json

interface PaginationJsonApiModel {
    @Json(name = "total_pages")
    var totalPages: Int?

    @Json(name = "total_count")
    var totalCount: Long?
}

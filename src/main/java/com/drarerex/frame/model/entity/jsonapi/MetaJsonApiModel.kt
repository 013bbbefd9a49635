/*
 * Contract for JSON:API meta content, carrying optional pagination of type P, descriptive fields
 * and the raw meta in a JsonBuffer.
 */
package com.drarerex.frame.model.entity.jsonapi

import moe.banana.jsonapi2.JsonBuffer

interface MetaJsonApiModel<P : PaginationJsonApiModel> {
    var pagination: P?
    var title: String?
    var detail: String?
    var status: Int?
    var code: String?
    var meta: JsonBuffer<*>?
}

/*
 * Contract for a JSON:API links object: nullable navigation strings plus the raw links held in a
 * JsonBuffer.
 */
package com.drarerex.frame.model.entity.jsonapi

import moe.banana.jsonapi2.JsonBuffer

interface LinkJsonApiModel {
    var self: String?
    var first: String?
    var last: String?
    var prev: String?
    var next: String?
    var links: JsonBuffer<*>?
}

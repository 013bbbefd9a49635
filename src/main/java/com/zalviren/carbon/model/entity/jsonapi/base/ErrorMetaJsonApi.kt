package com.zalviren.carbon.model.entity.jsonapi.base

import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi
import com.squareup.moshi.Json
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.JsonBuffer

/**
 * Json format: json:api
 *
 * The meta of a response error: its type (1 is shown to the user as it is) and, for a session
 * join conflict, the conflicting sessions as a document of their own.
 */
class ErrorMetaJsonApi {

    @Json(name = "type")
    var type: Int = 1

    @Json(name = "conflicted_sessions")
    var conflictedSessions: ArrayDocument<SessionJsonApi>? = null

    /**
     * The raw meta this object was read from.
     */
    @Transient
    var meta: JsonBuffer<*>? = null

    /**
     * The conflicting sessions; empty when there are none.
     */
    val arrayDocumentData: List<SessionJsonApi>
        get() = conflictedSessions.orEmpty()
}

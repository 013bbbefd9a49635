package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.response.CarbonObjectDocument
import com.squareup.moshi.Json
import moe.banana.jsonapi2.ObjectDocument

/**
 * Json format: json:api
 *
 * The meta of a new comment's document: the commented post as it is now, as a document of its
 * own.
 */
class PostCommentMeta {

    @Json(name = "post")
    var postDocument: ObjectDocument<PostJsonApi>? = null

    val post: CarbonObjectDocument<PostJsonApi>?
        get() = postDocument?.let { CarbonObjectDocument(it) }
}

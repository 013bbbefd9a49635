package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json

/**
 * Json format: json:api
 *
 * The meta of a deleted comment's document.
 */
class DeleteCommentMeta {

    /**
     * True while the user still has other comments on the post.
     */
    @Json(name = "comment_exists")
    var commentExists: Boolean = false
}

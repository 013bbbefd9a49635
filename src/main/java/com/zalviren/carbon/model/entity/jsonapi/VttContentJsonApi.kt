package com.zalviren.carbon.model.entity.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The captions of a recorded stream in one language. [getDataType] tells which attribute holds
 * them: "content" (the WebVTT text itself, in [getContent]) or "url" (a file to download, in
 * [getUrl]).
 */
@JsonApi(type = "vtt_contents")
open class VttContentJsonApi : Resource() {

    @field:Json(name = "data_type")
    private var dataType: String? = null

    @field:Json(name = "content")
    private var content: String? = null

    @field:Json(name = "url")
    private var url: String? = null

    fun getDataType(): String? = dataType

    fun getContent(): String? = content

    fun getUrl(): String? = url
}

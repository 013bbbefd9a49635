package com.zalviren.carbon.model.entity.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 *
 * The stream info of a session, item or live stream. The players only wait for it; they read no
 * attribute, and an empty instance stands for a failed request.
 */
@JsonApi(type = "stream_infos")
open class StreamInfoJsonApi : Resource()

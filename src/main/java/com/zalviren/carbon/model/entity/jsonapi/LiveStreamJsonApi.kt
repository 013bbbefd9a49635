/*
 * Holds one "live_streams" resource: the component it belongs to, the stream's nested data, and
 * flags that switch chat, Q&A, polling and custom tabs on.
 */
package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.CustomTab
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Json format: json:api
 */
@JsonApi(type = "live_streams")
open class LiveStreamJsonApi : Resource() {

    @field:Json(name = "component_id")
    var componentId: Long = -1

    @field:Json(name = "stream_data")
    var streamData: StreamInnerDataJsonApi? = null

    @field:Json(name = "is_chat_enabled")
    var isChatEnabled: Boolean = false

    @field:Json(name = "is_qa_enabled")
    var isQaEnabled: Boolean = false

    @field:Json(name = "is_polling_enabled")
    var isPollingEnabled: Boolean = false

    /**
     * The flag and the customTabs list arrive separately and nothing here ties them, so a true
     * flag may come with a null list.
     */
    @field:Json(name = "is_custom_tab_enabled")
    var isCustomTabEnabled: Boolean = false

    @field:Json(name = "custom_tabs")
    var customTabs: List<CustomTab>? = null
}

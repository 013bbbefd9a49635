package com.zalviren.carbon.model.entity.realtime

import com.zalviren.carbon.model.entity.CustomTab
import com.google.gson.annotations.SerializedName

/**
 * The change note of a session's stream options; id is the session's id.
 */
open class SessionDetailRealtime : RealTime() {

    @SerializedName("is_chat_enabled")
    var isChatEnabled: Boolean = false

    @SerializedName("is_qa_enabled")
    var isQaEnabled: Boolean = false

    @SerializedName("is_polling_enabled")
    var isPollingEnabled: Boolean = false

    @SerializedName("is_custom_tab_enabled")
    var isCustomTabEnabled: Boolean = false

    @SerializedName("custom_tab_data")
    var customTabData: List<CustomTab>? = null
}

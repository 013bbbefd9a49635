package com.zalviren.carbon.model.response

/**
 * The viewer count service's user for a topic.
 */
data class VCSUserResponse(
    val guid: String?,
    val group: Long?,
    val timestamp: Long?
)

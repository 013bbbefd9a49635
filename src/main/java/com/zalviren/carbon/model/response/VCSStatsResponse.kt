package com.zalviren.carbon.model.response

/**
 * The viewer count service's answer to an alive event: how many viewers watch the topic now.
 */
data class VCSStatsResponse(val liveStats: Long?)

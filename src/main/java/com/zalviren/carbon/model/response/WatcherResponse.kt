package com.zalviren.carbon.model.response

/**
 * The viewer count of a stream and whether it is shown. Without an answer both stay off: 0 and
 * false.
 */
data class WatcherResponse(
    val viewerCount: Long = 0,
    val isViewerCountEnabled: Boolean = false
) : BaseResponse()

/*
 * Wraps a single user id string, which defaults to empty.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class VideoChatBanMessage(
        var userId: String = "",
)

/*
 * Holds a cell's width and height, both -1 by default, plus two dummy flags.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class VideoChatCell constructor(
        var width: Int = -1,
        var height: Int = -1,
        var isDummy: Boolean = false,
        var isScreenShareDummy: Boolean = false
)

/*
 * Wraps one immutable Long, minCreatedAt, set only through the constructor.
 */
package com.zalviren.carbon.provider.helper

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ConversationOpener(val minCreatedAt: Long)

/*
 * Pairs an optional attendee interaction item and stream item with an sse token list, empty by
 * default.
 */
package com.zalviren.carbon.model.amazon

import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import java.util.ArrayList

data class StreamHolder(val attendeeInteractionItem: AttendeeInteractionItem?, val streamItem: StreamItem?, val sseTokenArrayList : ArrayList<String> = ArrayList())

/*
 * Response carrying event and community lists, both typed as Event and both empty by default.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Event

data class EventAndCommunityListResponse(
    val events: List<Event> = mutableListOf(),
    val communities: List<Event> = mutableListOf()
) : BaseResponse()

package com.zalviren.carbon.model.entity.jsonapi

import moe.banana.jsonapi2.JsonApi

/**
 * Json format: json:api
 *
 * An "events" resource, as the lists, the detail and the search send it.
 */
@JsonApi(type = "events")
open class EventJsonApi : MidiEventJsonApi()

package com.zalviren.carbon.model.entity.jsonapi

import com.zalviren.carbon.model.entity.jsonapi.base.BaseProfileJsonApiModel
import moe.banana.jsonapi2.JsonApi

/**
 * Json format: json:api
 */
@JsonApi(type = "profiles")
open class ProfileJsonApi : BaseProfileJsonApiModel()

package com.zalviren.carbon.model.response

/**
 * Base of the paged list responses; each subclass adds its own list.
 */
open class BasePageDataResponse : BaseResponse()

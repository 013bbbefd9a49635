/*
 * Backend answer carrying a single poll, which may be null.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.Poll

data class PollResponse(val poll: Poll?) : BaseResponse()

/*
 * Poll answers list, which starts as an empty ArrayList when built in Kotlin.
 */
package com.zalviren.carbon.model.response

import com.zalviren.carbon.model.entity.PollAnswer

data class PollAnswersResponse(val answers: ArrayList<PollAnswer> = arrayListOf()) : BaseResponse()

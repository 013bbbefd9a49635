package com.drarerex.frame.provider.network.converter.holder

import java.lang.reflect.Type
import okhttp3.ResponseBody

/**
 * Holder of [Response] information needed for conversion.
 */
data class ResponseHolder(
    val type: Type,
    val responseBody: ResponseBody?,
    val response: Any
)

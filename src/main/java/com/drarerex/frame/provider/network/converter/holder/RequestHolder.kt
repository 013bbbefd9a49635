package com.drarerex.frame.provider.network.converter.holder

import java.lang.reflect.Type
import okhttp3.RequestBody

/**
 * Holder of [Request] information needed for conversion.
 */
data class RequestHolder<R>(
    val type: Type,
    val requestBody: RequestBody?,
    val request: R
)

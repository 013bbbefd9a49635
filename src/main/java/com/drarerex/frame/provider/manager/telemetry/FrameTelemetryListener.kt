/*
 * Declares callbacks for reporting backend error responses and frontend error messages, plus a
 * displayMessenger hook.
 */
package com.drarerex.frame.provider.manager.telemetry

import retrofit2.Response

interface FrameTelemetryListener {
    fun logBackendError(response: Response<Any>)
    fun logFrontendError(message: String?)
    fun displayMessenger()
}

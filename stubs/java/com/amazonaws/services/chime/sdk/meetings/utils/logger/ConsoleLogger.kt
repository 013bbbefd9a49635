// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

/**
 * Writes to the Android log the messages at its level or above.
 */
class ConsoleLogger(private var level: LogLevel = LogLevel.WARN) : Logger {

    override fun verbose(tag: String, msg: String) {
        if (level.priority <= LogLevel.VERBOSE.priority) Log.v(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        if (level.priority <= LogLevel.DEBUG.priority) Log.d(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        if (level.priority <= LogLevel.INFO.priority) Log.i(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        if (level.priority <= LogLevel.WARN.priority) Log.w(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        if (level.priority <= LogLevel.ERROR.priority) Log.e(tag, msg)
    }

    override fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    override fun getLogLevel(): LogLevel = level
}

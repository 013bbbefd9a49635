// Stand-in for the Amazon Chime SDK com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

/**
 * Where the meeting session writes its log.
 */
interface Logger {
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String)
    fun setLogLevel(level: LogLevel)
    fun getLogLevel(): LogLevel
}

/**
 * The least important level a logger writes.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    OFF(5)
}

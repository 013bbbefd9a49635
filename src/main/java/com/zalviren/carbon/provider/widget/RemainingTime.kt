/*
 * Holds a countdown split into day, hour, minute and second parts; isZero is true only when all
 * four parts are zero.
 */
package com.zalviren.carbon.provider.widget

data class RemainingTime(
    val day: Long,
    val hour: Long,
    val minute: Long,
    val second: Long
) {
    companion object {
        val ZERO = RemainingTime(0, 0, 0, 0)
    }

    fun isZero(): Boolean {
        return listOf(day, hour, minute, second).all { it == 0L }
    }
}

/*
 * Integer codes 0 to 2 for calendar views, ordered day, month, year; PresetAgendaViewState names
 * the same three as strings.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class CalendarViewState {
    companion object {
        const val DAY = 0
        const val MONTH = 1
        const val YEAR = 2
    }
}

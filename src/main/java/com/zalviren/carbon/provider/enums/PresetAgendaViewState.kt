/*
 * Lowercase string names for the preset agenda view, naming the same three views as
 * CalendarViewState's integer codes.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class PresetAgendaViewState {
    companion object {
        const val DAY = "day"
        const val MONTH = "month"
        const val YEAR = "year"
    }
}

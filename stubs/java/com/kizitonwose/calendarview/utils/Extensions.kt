// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.utils extensions (yearMonth).
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

/**
 * The month the date is in.
 */
val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)

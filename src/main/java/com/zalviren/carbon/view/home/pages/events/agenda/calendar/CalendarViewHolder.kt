/*
 * Keeps the day and weekday text views of a calendar cell and makes the day view a size-by-size
 * square with left and right margins equal to padding.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class CalendarViewHolder(size : Int, padding : Int, itemView: View) : BaseRecyclerViewHolder(itemView) {
    val textDay: TextView
    val textWeekDay: TextView

    init {
        textWeekDay = itemView.findViewById(R.id.text_week_day)
        textDay = itemView.findViewById(R.id.text_day)

        // Margins are changed on the view's existing layout params; the cast fails if its parent
        // does not supply MarginLayoutParams.
        with((textDay.layoutParams as ViewGroup.MarginLayoutParams)) {
            setMargins(padding, 0, padding, 0)
        }

        textDay.width = size
        textDay.height = size
    }
}

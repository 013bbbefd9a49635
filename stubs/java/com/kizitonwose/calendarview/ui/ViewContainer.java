// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.ui.ViewContainer.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/**
 * Holds the views of a day cell, month header or footer; made once per view and bound many times.
 */
public class ViewContainer {

    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

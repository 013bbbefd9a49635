// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.utils.Size.
package com.kizitonwose.calendarview.utils;

/**
 * A day cell's size in pixels; CalendarView.DAY_SIZE_SQUARE in a dimension makes the cell square
 * (or, for the width, a seventh of the calendar's width).
 */
public final class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}

// Stand-in for kizitonwose CalendarView 1.x month adapter (com.kizitonwose.calendarview.ui.CalendarAdapter).
package com.kizitonwose.calendarview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.util.List;

/**
 * One item per month: header, six week rows of seven day cells (rows a month does not need are
 * hidden) and footer. Containers are made once per view by the binders and kept in the view.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthViewHolder> {

    private static final int MAX_WEEKS = 6;
    private static final int DAYS_PER_WEEK = 7;

    private final CalendarView calendarView;

    CalendarAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        boolean horizontal = calendarView.getCalendarOrientation() == CalendarView.HORIZONTAL;

        LinearLayout monthLayout = new LinearLayout(parent.getContext());
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        monthLayout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (horizontal) {
            monthLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        View header = null;
        if (calendarView.getMonthHeaderResource() != 0) {
            header = inflater.inflate(calendarView.getMonthHeaderResource(), monthLayout, false);
            monthLayout.addView(header);
        }

        Size daySize = calendarView.getDaySize();
        DayCell[][] cells = new DayCell[MAX_WEEKS][DAYS_PER_WEEK];
        LinearLayout[] weekRows = new LinearLayout[MAX_WEEKS];
        for (int week = 0; week < MAX_WEEKS; week++) {
            LinearLayout weekRow = new LinearLayout(parent.getContext());
            weekRow.setOrientation(LinearLayout.HORIZONTAL);
            monthLayout.addView(weekRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            weekRows[week] = weekRow;
            for (int day = 0; day < DAYS_PER_WEEK; day++) {
                DayCell cell = new DayCell(parent.getContext(), daySize.getHeight() == CalendarView.DAY_SIZE_SQUARE);
                LinearLayout.LayoutParams params = daySize.getWidth() == CalendarView.DAY_SIZE_SQUARE
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(daySize.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                if (daySize.getHeight() != CalendarView.DAY_SIZE_SQUARE) {
                    params.height = daySize.getHeight();
                }
                weekRow.addView(cell, params);
                if (calendarView.getDayViewResource() != 0) {
                    View dayView = inflater.inflate(calendarView.getDayViewResource(), cell, false);
                    cell.addView(dayView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    cell.dayView = dayView;
                }
                cells[week][day] = cell;
            }
        }

        View footer = null;
        if (calendarView.getMonthFooterResource() != 0) {
            footer = inflater.inflate(calendarView.getMonthFooterResource(), monthLayout, false);
            monthLayout.addView(footer);
        }
        return new MonthViewHolder(monthLayout, header, weekRows, cells, footer);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        CalendarMonth month = calendarView.getMonths().get(position);

        MonthHeaderFooterBinder headerBinder = calendarView.getMonthHeaderBinder();
        if (holder.header != null && headerBinder != null) {
            if (holder.headerContainer == null) {
                holder.headerContainer = headerBinder.create(holder.header);
            }
            headerBinder.bind(holder.headerContainer, month);
        }

        List<List<CalendarDay>> weeks = month.getWeekDays();
        DayBinder dayBinder = calendarView.getDayBinder();
        for (int week = 0; week < MAX_WEEKS; week++) {
            boolean weekShown = week < weeks.size();
            holder.weekRows[week].setVisibility(weekShown ? View.VISIBLE : View.GONE);
            if (!weekShown) {
                continue;
            }
            List<CalendarDay> days = weeks.get(week);
            // A first row shorter than a week ends at the row's end; a last one starts at its start.
            int offset = week == 0 && days.size() < DAYS_PER_WEEK ? DAYS_PER_WEEK - days.size() : 0;
            for (int i = 0; i < DAYS_PER_WEEK; i++) {
                DayCell cell = holder.cells[week][i];
                int dayIndex = i - offset;
                boolean hasDay = dayIndex >= 0 && dayIndex < days.size();
                cell.setVisibility(hasDay ? View.VISIBLE : View.INVISIBLE);
                if (!hasDay || cell.dayView == null || dayBinder == null) {
                    continue;
                }
                if (cell.container == null) {
                    cell.container = dayBinder.create(cell.dayView);
                }
                dayBinder.bind(cell.container, days.get(dayIndex));
            }
        }

        MonthHeaderFooterBinder footerBinder = calendarView.getMonthFooterBinder();
        if (holder.footer != null && footerBinder != null) {
            if (holder.footerContainer == null) {
                holder.footerContainer = footerBinder.create(holder.footer);
            }
            footerBinder.bind(holder.footerContainer, month);
        }
    }

    @Override
    public int getItemCount() {
        return calendarView.getMonths().size();
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final View header;
        final LinearLayout[] weekRows;
        final DayCell[][] cells;
        final View footer;
        ViewContainer headerContainer;
        ViewContainer footerContainer;

        MonthViewHolder(View itemView, View header, LinearLayout[] weekRows, DayCell[][] cells, View footer) {
            super(itemView);
            this.header = header;
            this.weekRows = weekRows;
            this.cells = cells;
            this.footer = footer;
        }
    }

    /**
     * A day cell: holds the day view and its container; square when the day size asks for it.
     */
    static class DayCell extends FrameLayout {
        private final boolean square;
        View dayView;
        ViewContainer container;

        DayCell(android.content.Context context, boolean square) {
            super(context);
            this.square = square;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (square && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}

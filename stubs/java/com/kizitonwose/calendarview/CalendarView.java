// Stand-in for kizitonwose CalendarView 1.x com.kizitonwose.calendarview.CalendarView.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A calendar of whole months, one RecyclerView item per month from the start month to the end
 * month: an optional header, the week rows of day cells (days of the months before and after fill
 * the first and last rows) and an optional footer. The views come from the layouts set in the
 * attributes (R.styleable.CalendarView) and are bound by the day and month binders.
 */
public class CalendarView extends RecyclerView {

    /**
     * In a day size: square cells (for the width, a seventh of the calendar's width).
     */
    public static final int DAY_SIZE_SQUARE = Integer.MIN_VALUE;

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    static final int SCROLL_MODE_CONTINUOUS = 0;
    static final int SCROLL_MODE_PAGED = 1;

    static final int IN_DATES_ALL_MONTHS = 0;
    static final int IN_DATES_FIRST_MONTH = 1;
    static final int IN_DATES_NONE = 2;

    static final int OUT_DATES_END_OF_ROW = 0;
    static final int OUT_DATES_END_OF_GRID = 1;
    static final int OUT_DATES_NONE = 2;

    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private MonthHeaderFooterBinder<?> monthFooterBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private Size daySize = new Size(DAY_SIZE_SQUARE, DAY_SIZE_SQUARE);

    private int dayViewResource;
    private int monthHeaderResource;
    private int monthFooterResource;
    private int orientation = VERTICAL;
    private int scrollMode = SCROLL_MODE_CONTINUOUS;
    private int inDateStyle = IN_DATES_ALL_MONTHS;
    private int outDateStyle = OUT_DATES_END_OF_ROW;

    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek;
    private final List<CalendarMonth> months = new ArrayList<>();
    private PagerSnapHelper pagerSnapHelper;
    private CalendarMonth lastScrolledMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyle, 0);
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0);
        monthFooterResource = a.getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0);
        orientation = a.getInt(R.styleable.CalendarView_cv_orientation, VERTICAL);
        scrollMode = a.getInt(R.styleable.CalendarView_cv_scrollMode, SCROLL_MODE_CONTINUOUS);
        inDateStyle = a.getInt(R.styleable.CalendarView_cv_inDateStyle, IN_DATES_ALL_MONTHS);
        outDateStyle = a.getInt(R.styleable.CalendarView_cv_outDateStyle, OUT_DATES_END_OF_ROW);
        a.recycle();

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyMonthScrollListenerIfNeeded();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    notifyMonthScrollListenerIfNeeded();
                }
            }
        });
    }

    /**
     * A day size whose width is a seventh of the calendar's and whose height is given.
     */
    public static Size sizeAutoWidth(int height) {
        return new Size(DAY_SIZE_SQUARE, height);
    }

    // ------------------------------------------------------------------ binders and looks

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        invalidateViewHolders();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        invalidateViewHolders();
    }

    public MonthHeaderFooterBinder<?> getMonthFooterBinder() {
        return monthFooterBinder;
    }

    public void setMonthFooterBinder(MonthHeaderFooterBinder<?> monthFooterBinder) {
        this.monthFooterBinder = monthFooterBinder;
        invalidateViewHolders();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    /**
     * Hears the month at the start of the calendar each time scrolling settles on another one.
     */
    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public Size getDaySize() {
        return daySize;
    }

    public void setDaySize(Size daySize) {
        if (!daySize.equals(this.daySize)) {
            this.daySize = daySize;
            invalidateViewHolders();
        }
    }

    public int getDayViewResource() {
        return dayViewResource;
    }

    public void setDayViewResource(int dayViewResource) {
        this.dayViewResource = dayViewResource;
        invalidateViewHolders();
    }

    public int getMonthHeaderResource() {
        return monthHeaderResource;
    }

    public void setMonthHeaderResource(int monthHeaderResource) {
        this.monthHeaderResource = monthHeaderResource;
        invalidateViewHolders();
    }

    public int getMonthFooterResource() {
        return monthFooterResource;
    }

    public void setMonthFooterResource(int monthFooterResource) {
        this.monthFooterResource = monthFooterResource;
        invalidateViewHolders();
    }

    // ------------------------------------------------------------------ setup and scrolling

    /**
     * Shows the months from startMonth to endMonth (both included), weeks starting on
     * firstDayOfWeek.
     */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        lastScrolledMonth = null;
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(new CalendarMonth(month, weeksOf(month)));
        }

        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        if (scrollMode == SCROLL_MODE_PAGED && pagerSnapHelper == null) {
            pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(this);
        }
        setAdapter(new CalendarAdapter(this));
        post(this::notifyMonthScrollListenerIfNeeded);
    }

    /**
     * Shows the month at the start of the calendar.
     */
    public void scrollToMonth(YearMonth month) {
        int position = monthPosition(month);
        if (position >= 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            post(this::notifyMonthScrollListenerIfNeeded);
        }
    }

    /**
     * Scrolls smoothly until the month shows.
     */
    public void smoothScrollToMonth(YearMonth month) {
        int position = monthPosition(month);
        if (position >= 0) {
            smoothScrollToPosition(position);
        }
    }

    public void smoothScrollToDate(LocalDate date) {
        smoothScrollToDate(date, DayOwner.THIS_MONTH);
    }

    /**
     * Scrolls smoothly until the month with the date's cell shows.
     */
    public void smoothScrollToDate(LocalDate date, DayOwner owner) {
        int position = monthPosition(monthShowing(date, owner));
        if (position >= 0) {
            smoothScrollToPosition(position);
        }
    }

    /**
     * Binds the date's cell again (in the month it belongs to, for THIS_MONTH).
     */
    public void notifyDateChanged(LocalDate date) {
        notifyDateChanged(date, DayOwner.THIS_MONTH);
    }

    public void notifyDateChanged(LocalDate date, DayOwner owner) {
        int position = monthPosition(monthShowing(date, owner));
        if (position >= 0 && getAdapter() != null) {
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Binds every month again.
     */
    public void notifyCalendarChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyItemRangeChanged(0, months.size());
        }
    }

    /**
     * The first month (partly) showing, or null before setup.
     */
    @Nullable
    public CalendarMonth findFirstVisibleMonth() {
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        return position >= 0 && position < months.size() ? months.get(position) : null;
    }

    // ------------------------------------------------------------------ used by the adapter

    List<CalendarMonth> getMonths() {
        return months;
    }

    int getCalendarOrientation() {
        return orientation;
    }

    // ------------------------------------------------------------------ private

    private void invalidateViewHolders() {
        if (startMonth != null && getAdapter() != null) {
            setAdapter(new CalendarAdapter(this));
        }
    }

    private void notifyMonthScrollListenerIfNeeded() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && !month.equals(lastScrolledMonth)) {
            lastScrolledMonth = month;
            if (monthScrollListener != null) {
                monthScrollListener.invoke(month);
            }
        }
    }

    private int monthPosition(YearMonth month) {
        if (startMonth == null || month == null || month.isBefore(startMonth) || month.isAfter(endMonth)) {
            return -1;
        }
        return (int) ChronoUnit.MONTHS.between(startMonth, month);
    }

    /**
     * The month whose grid holds the date's cell with that owner.
     */
    private static YearMonth monthShowing(LocalDate date, DayOwner owner) {
        YearMonth month = YearMonth.from(date);
        switch (owner) {
            case PREVIOUS_MONTH:
                return month.plusMonths(1);
            case NEXT_MONTH:
                return month.minusMonths(1);
            default:
                return month;
        }
    }

    /**
     * The week rows of a month: its days, after the days of the previous month that fill the first
     * week (in-dates) and before those of the next month that fill the last week or, for
     * end-of-grid, six rows (out-dates).
     */
    private List<List<CalendarDay>> weeksOf(YearMonth month) {
        List<CalendarDay> days = new ArrayList<>();
        LocalDate first = month.atDay(1);
        int inDays = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        boolean withInDates = inDateStyle == IN_DATES_ALL_MONTHS
                || (inDateStyle == IN_DATES_FIRST_MONTH && month.equals(startMonth));
        if (withInDates) {
            for (int i = inDays; i > 0; i--) {
                days.add(new CalendarDay(first.minusDays(i), DayOwner.PREVIOUS_MONTH));
            }
        }
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            days.add(new CalendarDay(month.atDay(day), DayOwner.THIS_MONTH));
        }

        List<List<CalendarDay>> weeks = new ArrayList<>();
        if (!withInDates && inDays > 0) {
            // The first row starts at the month's first day; it is shorter than a week.
            weeks.add(new ArrayList<>(days.subList(0, Math.min(7 - inDays, days.size()))));
            days = new ArrayList<>(days.subList(Math.min(7 - inDays, days.size()), days.size()));
        }
        for (int i = 0; i < days.size(); i += 7) {
            weeks.add(new ArrayList<>(days.subList(i, Math.min(i + 7, days.size()))));
        }

        if (outDateStyle != OUT_DATES_NONE) {
            LocalDate next = month.atEndOfMonth().plusDays(1);
            List<CalendarDay> lastWeek = weeks.get(weeks.size() - 1);
            while (lastWeek.size() < 7) {
                lastWeek.add(new CalendarDay(next, DayOwner.NEXT_MONTH));
                next = next.plusDays(1);
            }
            if (outDateStyle == OUT_DATES_END_OF_GRID) {
                while (weeks.size() < 6) {
                    List<CalendarDay> week = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        week.add(new CalendarDay(next, DayOwner.NEXT_MONTH));
                        next = next.plusDays(1);
                    }
                    weeks.add(week);
                }
            }
        }
        return weeks;
    }
}

/*
 * Shows a horizontally scrolling strip of calendar days that snaps to an item, with each day sized
 * to one seventh of the strip's width. The calendar list and click listener are staged first, and
 * init() then builds the CalendarAdapter in a task posted to the RecyclerView, because the item
 * size depends on its measured width. The selection methods mark a position in the adapter and
 * scroll it to the middle. They change no adapter selection until that posted task has created the
 * adapter.
 */
package com.zalviren.carbon.provider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.LayoutHorizontalDateViewBinding;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.provider.helper.CalendarHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public class HorizontalDateView extends FrameLayout {
    /**
     * Seven days fit across the visible width, which sets both the item width and the centering
     * offset.
     */
    private static final int DAY_COUNT_IN_WEEK = 7;
    private final ArrayList<CalendarItem> calendarItemList = new ArrayList<>();
    private final LayoutHorizontalDateViewBinding viewBinding;
    private final LinearLayoutManager linearLayoutManager;
    private CalendarAdapter calendarAdapter;
    private BaseRecyclerAdapter.ItemClickListener<CalendarItem> itemClickListener;

    public HorizontalDateView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        viewBinding = LayoutHorizontalDateViewBinding.inflate(LayoutInflater.from(context), this, true);

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewBinding.recyclerCalendar.setLayoutManager(linearLayoutManager);

        // After a fling, the snap helper settles the strip on the item nearest its center.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(viewBinding.recyclerCalendar);
    }

    private void setAndScrollToItem(int selectedItemPosition) {
        setAndScrollToItem(selectedItemPosition, getCalendarOffset());
    }

    /**
     * Ignores -1 and any position past the end of the list. The offset is measured from the
     * strip's start edge to the item's start edge.
     */
    private void setAndScrollToItem(int selectedItemPosition, int offset) {
        if (selectedItemPosition != -1 && selectedItemPosition < calendarItemList.size()) {
            // update selection
            if (calendarAdapter != null) {
                calendarAdapter.updateSelection(selectedItemPosition, true);
            }
            // scroll to selected
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(selectedItemPosition, offset);
            }
        }
    }

    private int getCalendarOffset() {
        // Centers one day: a 700 px width gives a 100 px item and (700 - 100) / 2 = 300, so the
        // item spans 300 to 400. Before layout the width is 0, giving an offset of 0.
        return (viewBinding.recyclerCalendar.getWidth() - (viewBinding.recyclerCalendar.getWidth() / DAY_COUNT_IN_WEEK)) / 2;
    }

    @LayoutRes
    protected int initLayoutId() {
        return R.layout.layout_horizontal_date_view;
    }

    /**
     * Sets up the calendar adapter; call after the list of calendar items is set
     */
    public void init() {
        // Uses the "Etc/UTC" zone id, and like the one-argument overload selects nothing.
        init("Etc/UTC");
    }

    public void init(String viewTimeZoneId) {
        init(viewTimeZoneId, -1);
    }

    public void init(String viewTimeZoneId, int selectedItemPosition) {
        RecyclerView recyclerView = viewBinding.recyclerCalendar;
        // Posted so the RecyclerView has a measured width. setCalendarList and
        // setItemClickListener must be called before this task runs, since it reads them here.
        recyclerView.post(() -> {
            // calculate the width of each day of the week
            int recyclerWidth = recyclerView.getWidth();
            int itemWidth = recyclerWidth / DAY_COUNT_IN_WEEK;
            int itemMargin = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big);
            // make calendar container according to the item width of each day
            ViewGroup.LayoutParams containerLayoutParams = recyclerView.getLayoutParams();
            // Makes the strip as tall as one day's width minus the spacing dimension. A 700 px
            // width gives 100 px minus that spacing.
            containerLayoutParams.height = itemWidth - ResourceHelper.getDimensionPixelSizeById(R.dimen.space_between_content_areas);
            recyclerView.setLayoutParams(containerLayoutParams);
            // create adapter with item calendar item width
            calendarAdapter = new CalendarAdapter(viewTimeZoneId, itemWidth, itemMargin, itemClickListener);
            // put data to adapter
            calendarAdapter.swapItems(calendarItemList);
            // register adapter to recycler view
            recyclerView.setAdapter(calendarAdapter);
            // scroll to selected position
            setAndScrollToItem(selectedItemPosition, (recyclerWidth - itemWidth) / 2);
        });
    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list are not
     * seen. Returns this so calls can be chained.
     */
    public HorizontalDateView setCalendarList(ArrayList<CalendarItem> list) {
        this.calendarItemList.clear();
        this.calendarItemList.addAll(list);

        return this;
    }

    public HorizontalDateView setItemClickListener(BaseRecyclerAdapter.ItemClickListener<CalendarItem> itemClickListener) {
        this.itemClickListener = itemClickListener;

        return this;
    }

    public void setSelectedDay(Day selectedDay) {
        // Finds the day's position through CalendarHelper. A -1 result is ignored by
        // setAndScrollToItem.
        setSelectedDay(CalendarHelper.findSelectedDay(calendarItemList, selectedDay));
    }

    public void setSelectedDay(int selectedItemPosition) {
        setAndScrollToItem(selectedItemPosition);
    }

    /**
     * Does nothing before init's posted task has created the adapter. The item is found in a copy
     * of the list, but the copy holds the same objects, so the stored item gets the new selection
     * flag before the adapter is told.
     */
    public synchronized void updateItemSelectionActivation(CalendarItem updateItem) {
        if (calendarAdapter != null) {
            ArrayList<CalendarItem> tempItems = new ArrayList<>(calendarItemList);
            int position = ListUtils.findItemPosition(tempItems, updateItem);
            if (position > -1) {
                CalendarItem calendarItem = tempItems.get(position);
                calendarItem.setSelectionActive(updateItem.isSelectionActive());
                calendarAdapter.updateItem(calendarItem);
            }
        }
    }
}

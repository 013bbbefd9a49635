package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * Attendee adapter for lists that arrive page by page. The list only holds the pages loaded so
 * far, so the header shows the total the server reported instead of the loaded count.
 */
public class BasePaginatedAttendeeAdapter<AttendeeItemType extends AttendeeItem> extends BaseAttendeeAdapter<AttendeeItemType> {

    /**
     * The server's total; 0 until the first page reports it.
     */
    private long totalParticipantCount;

    public BasePaginatedAttendeeAdapter(String timezone, ArrayList<AttendeeItemType> items, BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> itemClickListener, BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> addClickListener) {
        super(timezone, items, itemClickListener, addClickListener);
    }

    @Override
    public synchronized long getTotalParticipantCount() {
        return totalParticipantCount;
    }

    public synchronized void setTotalParticipantCount(long totalParticipantCount) {
        this.totalParticipantCount = totalParticipantCount;
    }
}

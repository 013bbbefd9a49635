/*
 * Holds the views of one event row, looked up by ID once at construction so that each bind reuses
 * them.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;

public class EventListViewHolder extends BaseRecyclerViewHolder {

    public ImageView imageEvent;
    public TextView textName;
    public TextView textDate;
    public TextView textLocation;

    /**
     * Marked nullable because findViewById returns null when the inflated layout has no calendar
     * image.
     */
    @Nullable
    public ImageView imageCalendar;

    public EventListViewHolder(View itemView) {
        super(itemView);
        imageEvent = itemView.findViewById(R.id.image_event);
        textName = itemView.findViewById(R.id.text_event_name);
        textDate = itemView.findViewById(R.id.text_event_date);
        textLocation = itemView.findViewById(R.id.text_event_location);
        imageCalendar = itemView.findViewById(R.id.image_calendar);
    }
}

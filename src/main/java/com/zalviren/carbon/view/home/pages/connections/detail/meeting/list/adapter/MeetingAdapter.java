/*
 * Binds each Meeting in the list to an item_meeting row. All rows are formatted in one timezone,
 * fixed when the adapter is constructed.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Meeting;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;

public class MeetingAdapter
        extends BaseRecyclerAdapter<Meeting, MeetingViewHolder> {

    /**
     * Final, so every row uses the same zone. Showing another zone needs a new adapter.
     */
    private final String timezone;

    @Override
    protected MeetingViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new MeetingViewHolder(inflateHolderView(parent, R.layout.item_meeting));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        // position indexes itemList directly, so it must lie within the list's current size.
        holder.onBind(itemList.get(position), timezone);
    }

    public MeetingAdapter(BaseRecyclerAdapter.ItemClickListener<Meeting> itemClickListener, String timezone) {
        super(itemClickListener);
        this.timezone = timezone;
    }
}

/*
 * Adapts connection requests for a swipeable attendee-style list. Pending requests get one action
 * background and all others get the sent background. The pending icon and label are always the add
 * icon and the add text. A swipe dismiss forwards the item at that position to a separate dismiss
 * listener, kept apart from the click and friend-request listeners.
 */
package com.zalviren.carbon.view.home.pages.connections.requests.adapter;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

public class RequestAdapter extends BaseAttendeeAdapter<Connection> {
    private final BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener;

    public RequestAdapter(String name, ArrayList<Connection> items, BaseRecyclerAdapter.ItemClickListener<Connection> listener, BaseRecyclerAdapter.ItemClickListener<Connection> friendRequestListener, BaseRecyclerAdapter.ItemClickListener<Connection> itemDismissListener) {
        super(name, items, listener, friendRequestListener);
        this.itemDismissListener = itemDismissListener;
    }

    @Override
    protected int initActionIconBackgroundResId(Connection item) {
        // For example, a pending request gets bg_rounded_attendee_action, and anything else gets
        // bg_rounded_attendee_action_sent.
        return item.isPending() ? R.drawable.bg_rounded_attendee_action : R.drawable.bg_rounded_attendee_action_sent;
    }

    @Override
    protected int initPendingDrawableRes(Connection item) {
        return R.drawable.ic_add_dark_grey;
    }

    @Override
    protected int initPendingTextRes(Connection item) {
        return R.string.add;
    }

    @Override
    public boolean onItemDismiss(int position) {
        // The shared helper finds the item at position in itemList and passes it to
        // itemDismissListener; the swipe is then always reported as handled.
        ListUtils.makeOnItemClickForList(position, itemDismissListener, itemList);
        return true;
    }
}

// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.messages.MessagesList.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.stfalcon.chatkit.commons.models.IMessage;

/**
 * A RecyclerView of messages laid out from the bottom, newest last, that asks its adapter for
 * older messages as it is scrolled up. Its attributes (R.styleable.MessagesList) style the rows.
 */
public class MessagesList extends RecyclerView {

    private MessagesListStyle messagesListStyle;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        messagesListStyle = MessagesListStyle.parse(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // This stub sends a MessagesListAdapter to the typed overload and hands any other adapter
        // to RecyclerView, whereas ChatKit's MessagesList throws on this overload and accepts only
        // a MessagesListAdapter through setAdapter(MessagesListAdapter).
        if (adapter instanceof MessagesListAdapter) {
            setAdapter((MessagesListAdapter<?>) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        setAdapter(adapter, true);
    }

    /**
     * @param reverseLayout newest message at the bottom
     */
    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter, boolean reverseLayout) {
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reverseLayout);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setStyle(messagesListStyle);

        addOnScrollListener(new RecyclerScrollMoreListener(layoutManager, adapter));
        super.setAdapter(adapter);
    }
}
